// Stands in for AndEngine's BitmapTextureAtlas: its sources' bitmaps are written, when it is loaded,
// into a pixel array that stands for the texture in video memory.
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas {
    private final TextureManager textureManager;
    protected final int width;
    protected final int height;
    protected final List<IBitmapTextureAtlasSource> sources = new ArrayList<>();
    private int[] pixels;

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
        this.textureManager = pTextureManager;
        this.width = pWidth;
        this.height = pHeight;
    }

    public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pTextureX, int pTextureY) {
        // The position is not checked against the atlas size, unlike AndEngine, which throws
        // IllegalArgumentException when the source would not fit.
        pSource.setTextureX(pTextureX);
        pSource.setTextureY(pTextureY);
        sources.add(pSource);
    }

    public void load() {
        textureManager.loadTexture(this);
    }

    public void unload() {
        pixels = null;
    }

    public boolean isLoadedToHardware() {
        return pixels != null;
    }

    /** Loads each source's bitmap at its position, as its own size. */
    public void writeTextureToHardware() {
        pixels = new int[width * height];
        for (IBitmapTextureAtlasSource source : sources) {
            Bitmap bitmap = source.onLoadBitmap(Bitmap.Config.ARGB_8888);
            bitmap.getPixels(pixels, source.getTextureY() * width + source.getTextureX(), width, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /** The colour at a texture position, once loaded. */
    public int getPixel(int pX, int pY) {
        return pixels[pY * width + pX];
    }
}
