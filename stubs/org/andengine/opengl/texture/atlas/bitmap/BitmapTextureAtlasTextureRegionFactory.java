// Stands in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions from asset images, as big as the images.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
            Context pContext, String pAssetPath) {
        AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext.getAssets(),
                assetBasePath + pAssetPath);
        pBuildableBitmapTextureAtlas.addTextureAtlasSource(source);
        // The region always starts at 0,0, unlike AndEngine, where building moves each region to
        // the place the builder gives its source.
        return new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, source.getTextureWidth(),
                source.getTextureHeight());
    }
}
