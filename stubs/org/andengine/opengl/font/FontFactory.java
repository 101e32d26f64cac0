// Stands in for AndEngine's FontFactory: this project makes its font from a typeface, so no asset path is read.
package org.andengine.opengl.font;

public class FontFactory {
    /**
     * The path is ignored, unlike AndEngine, which prefixes font asset paths with it.
     */
    public static void setAssetBasePath(String pAssetBasePath) {
    }
}
