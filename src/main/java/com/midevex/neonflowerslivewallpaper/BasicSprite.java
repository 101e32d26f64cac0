/*
 * A Sprite subclass that adds no behaviour. Its constructor passes the position, texture region
 * and vertex buffer manager straight to Sprite.
 */
package com.midevex.neonflowerslivewallpaper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BasicSprite extends Sprite {

	public BasicSprite(float pX, float pY, ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

	}
}
