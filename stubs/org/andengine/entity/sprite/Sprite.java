// Stands in for AndEngine's Sprite: an entity the size of its texture region (or the size given),
// centred on its position. Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
    private final ITextureRegion textureRegion;
    private final float width;
    private final float height;

    public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
    }

    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        this.width = pWidth;
        this.height = pHeight;
        this.textureRegion = pTextureRegion;
    }

    public ITextureRegion getTextureRegion() {
        return textureRegion;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Nothing is drawn, so the blend function is not kept. */
    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
    }

    /** Called by the scene for a touch inside this sprite once it is a registered touch area. */
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
