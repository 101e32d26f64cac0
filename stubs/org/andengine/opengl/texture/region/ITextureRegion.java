// Stands in for AndEngine's ITextureRegion: a part of a texture, by its size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureRegion {
    float getWidth();

    float getHeight();

    BitmapTextureAtlas getTexture();
}
