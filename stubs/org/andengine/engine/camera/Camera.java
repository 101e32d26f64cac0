// Stands in for AndEngine's Camera: the visible part of the scene, in scene units.
package org.andengine.engine.camera;

public class Camera {
    private final float width;
    private final float height;

    /**
     * The position is ignored here, unlike AndEngine's Camera, which keeps it as the lower-left
     * corner of the visible area.
     */
    public Camera(float pX, float pY, float pWidth, float pHeight) {
        this.width = pWidth;
        this.height = pHeight;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
