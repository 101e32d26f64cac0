// Stands in for AndEngine's SpriteBackground: a sprite shown behind the scene.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
    private final Sprite sprite;

    public SpriteBackground(Sprite pSprite) {
        this.sprite = pSprite;
    }

    public Sprite getSprite() {
        return sprite;
    }
}
