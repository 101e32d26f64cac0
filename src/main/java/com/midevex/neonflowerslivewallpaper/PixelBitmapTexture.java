/*
 * Serves a fixed 320 by 480 block of pixels to AndEngine as a bitmap texture source. The
 * constructor copies the top-left 320x480 pixels of the given bitmap into an int array. Every
 * onLoadBitmap call builds a fresh bitmap from that array.
 */
package com.midevex.neonflowerslivewallpaper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class PixelBitmapTexture extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {

    // ===========================================================
    // Fields
    // ===========================================================

    private Bitmap bitmap;
    public int width,height;
    private int[] pixels;

    // ===========================================================
    // Constructors
    // ===========================================================

    @SuppressLint("NewApi")
    public PixelBitmapTexture(Bitmap bitmap) {
        // Declares the source at texture offset (0, 0) with a size of 320x480, matching the buffer
        // below.
        super(0, 0, 320, 480);
        this.bitmap = bitmap;
        // Fixed 320x480 pixel buffer copied from the source bitmap
        height = 480;
        width = 320;
        pixels =  new int[width*height];
        // Bitmap.getPixels throws IllegalArgumentException if the bitmap is smaller than 320x480.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public PixelBitmapTexture clone() {
        // Copies the bitmap last produced or passed in, and reads its pixels again.
        return new PixelBitmapTexture(Bitmap.createBitmap(bitmap));
    }

    @Override
    public Bitmap onLoadBitmap(android.graphics.Bitmap.Config pBitmapConfig) {
       // The requested config is ignored, and the result is always ARGB_8888. It also replaces the
       // bitmap field that clone copies.
       bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return bitmap;
    }
}
