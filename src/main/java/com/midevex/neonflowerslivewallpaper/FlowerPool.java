/*
 * Recycles Flower sprites that share one texture region. When the pool is empty, GenericPool calls
 * onAllocatePoolItem, which creates a Flower at (0, 0) that Flower.init later moves. Obtaining an
 * item makes it visible and lets it update again. Recycling hides it and freezes its updates,
 * while it stays attached to the scene.
 */
package com.midevex.neonflowerslivewallpaper;

import com.midevex.manager.ResourceManager;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class FlowerPool extends GenericPool<Flower> {

    // ===========================================================
    // Fields
    // ===========================================================

    private ITextureRegion textureRegion;

    // ===========================================================
    // Constructors
    // ===========================================================

    public FlowerPool(ITextureRegion pTextureRegion) {
        // Checked at construction, because every Flower this pool allocates is drawn with this
        // region.
        if (pTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        }

        this.textureRegion = pTextureRegion;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected Flower onAllocatePoolItem() {
        return new Flower(0, 0, this.textureRegion, ResourceManager.getInstance().vertexBufferObjectManager);
    }

    @Override
    protected void onHandleObtainItem(Flower pFlower) {
        pFlower.setVisible(true);
        pFlower.setIgnoreUpdate(false);
    }

    @Override
    protected void onHandleRecycleItem(Flower pFlower) {
        pFlower.setVisible(false);
        pFlower.setIgnoreUpdate(true);
    }
}
