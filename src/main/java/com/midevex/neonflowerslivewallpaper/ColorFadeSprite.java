/*
 * A sprite that fades in once when it is created. The constructor registers a one-second alpha
 * modifier from 0 to 1 and sets it to unregister itself when done, so the sprite then stays fully
 * opaque.
 */
package com.midevex.neonflowerslivewallpaper;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ColorFadeSprite extends Sprite {

	public ColorFadeSprite(float pX, float pY, ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		 AlphaModifier fadeModifier = new AlphaModifier(1.0f, 0.0f, 1.0f);
         this.registerEntityModifier(fadeModifier);

		fadeModifier.setAutoUnregisterWhenFinished(true);
	}
}
