/*
 * Converts dp to whole pixels using the system density, so 10 dp at 2.75 rounds to 28.
 */
package com.midevex.neonflowerslivewallpaper;

import android.content.res.Resources;

public class SplashScreen {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
