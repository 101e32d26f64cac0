/*
 * A Sprite subclass that adds nothing. Its constructor forwards the position, texture region and
 * vertex buffer manager unchanged to Sprite.
 */
package com.midevex.neonflowerslivewallpaper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlainSprite extends Sprite {

	public PlainSprite(float pX, float pY, ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

	}
}
