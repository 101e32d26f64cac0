// Stands in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends BaseEntityModifier {
    private final IEntityModifier[] modifiers;
    private int current;

    public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
        // An empty array is accepted and fails only at the first update, unlike AndEngine, whose
        // constructor throws IllegalArgumentException for an empty array.
        this.modifiers = pEntityModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = 0;
        while (!mFinished) {
            IEntityModifier modifier = modifiers[current];
            used += modifier.onUpdate(pSecondsElapsed - used, pItem);
            if (!modifier.isFinished()) {
                break;
            }
            if (++current == modifiers.length) {
                mFinished = true;
                onModifierFinished(pItem);
            }
        }
        return used;
    }

    @Override
    public void reset() {
        current = 0;
        mFinished = false;
        for (IEntityModifier modifier : modifiers) {
            modifier.reset();
        }
    }
}
