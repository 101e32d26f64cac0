// Stands in for AndEngine's TouchEvent: a touch in scene coordinates.
package org.andengine.input.touch;

public class TouchEvent {
    private final float x;
    private final float y;

    /**
     * No action is kept, unlike AndEngine's TouchEvent, so down, move and up cannot be told apart.
     */
    public TouchEvent(float pX, float pY) {
        this.x = pX;
        this.y = pY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
