// Stands in for AndEngine's Scene: the root entity, with a background and touch areas.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<Sprite> touchAreas = new ArrayList<>();
    private SpriteBackground background;
    private boolean backgroundEnabled = true;

    public Scene() {
        super(0, 0);
    }

    public SpriteBackground getBackground() {
        return background;
    }

    public void setBackground(SpriteBackground pBackground) {
        this.background = pBackground;
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public void setBackgroundEnabled(boolean pEnabled) {
        this.backgroundEnabled = pEnabled;
    }

    public void registerTouchArea(Sprite pTouchArea) {
        touchAreas.add(pTouchArea);
    }

    public void unregisterTouchArea(Sprite pTouchArea) {
        touchAreas.remove(pTouchArea);
    }

    public List<Sprite> getTouchAreas() {
        return touchAreas;
    }

    /**
     * Hands the touch to the topmost area whose box holds it, in coordinates local to that area
     * (origin at its bottom-left corner), until one handles it.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            Sprite area = touchAreas.get(i);
            // The hit box ignores the area's scale and rotation and any parent's position, unlike
            // AndEngine, which tests the touch against the area's transformed shape.
            float localX = x - (area.getX() - area.getWidth() / 2);
            float localY = y - (area.getY() - area.getHeight() / 2);
            if (localX >= 0 && localX <= area.getWidth() && localY >= 0 && localY <= area.getHeight()
                    && area.onAreaTouched(pSceneTouchEvent, localX, localY)) {
                return true;
            }
        }
        return false;
    }
}
