// Stands in for AndEngine's LoopEntityModifier: restarts its modifier whenever it finishes, forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Unlike AndEngine's, this stub takes no loop count or listener, so it loops forever.
 */
public class LoopEntityModifier extends BaseEntityModifier {
    private final IEntityModifier modifier;

    public LoopEntityModifier(IEntityModifier pEntityModifier) {
        this.modifier = pEntityModifier;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = modifier.onUpdate(pSecondsElapsed, pItem);
        if (modifier.isFinished()) {
            modifier.reset();
            modifier.onUpdate(pSecondsElapsed - used, pItem);
        }
        return pSecondsElapsed;
    }

    @Override
    public void reset() {
        modifier.reset();
    }
}
