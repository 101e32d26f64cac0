// Stands in for AndEngine's TextureRegion; its position in the texture is not kept, as nothing draws from it.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
    private final BitmapTextureAtlas texture;
    private final float width;
    private final float height;

    public TextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pTextureWidth,
            float pTextureHeight) {
        this.texture = pTexture;
        this.width = pTextureWidth;
        this.height = pTextureHeight;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public BitmapTextureAtlas getTexture() {
        return texture;
    }
}
