// Stands in for AndEngine's AssetBitmapTextureAtlasSource: an image from the app's assets, sized from its file.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class AssetBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
    private final AssetManager assetManager;
    private final String assetPath;

    public AssetBitmapTextureAtlasSource(AssetManager pAssetManager, String pAssetPath) {
        super(0, 0, 0, 0);
        this.assetManager = pAssetManager;
        this.assetPath = pAssetPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        this.mTextureWidth = options.outWidth;
        this.mTextureHeight = options.outHeight;
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = pBitmapConfig;
        return decode(options);
    }

    private Bitmap decode(BitmapFactory.Options pOptions) {
        try (InputStream in = assetManager.open(assetPath)) {
            return BitmapFactory.decodeStream(in, null, pOptions);
        } catch (IOException e) {
            // A missing or unreadable asset throws here, unlike AndEngine's source, which logs the
            // error and returns null.
            throw new IllegalArgumentException("Failed loading asset " + assetPath, e);
        }
    }
}
