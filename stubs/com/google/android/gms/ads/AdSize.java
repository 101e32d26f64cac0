// Stands in for Google Mobile Ads' AdSize: the standard banner.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Unlike the library's BANNER, which is 320x50, this one has no size.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
