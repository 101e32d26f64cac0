// Stands in for AndEngine's BaseModifier: a finished modifier is taken off its entity unless told otherwise.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class BaseEntityModifier implements IEntityModifier {
    protected boolean mFinished;
    private boolean autoUnregisterWhenFinished = true;

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return autoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
        this.autoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    /** Called once the modifier has run its whole duration; a reset here makes it run on. */
    protected void onModifierFinished(IEntity pItem) {
    }
}
