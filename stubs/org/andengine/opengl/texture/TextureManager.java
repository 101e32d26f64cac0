// Stands in for AndEngine's TextureManager: a texture it loads is written to "hardware" at once.
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
    public void loadTexture(BitmapTextureAtlas pTexture) {
        // The texture is written at once, unlike AndEngine, which queues it and writes it on the
        // next GL frame.
        pTexture.writeTextureToHardware();
    }
}
