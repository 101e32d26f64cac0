// Stands in for AndEngine's IEntityModifier: changes an entity over time on each update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Returns the seconds it used of those given. */
    float onUpdate(float pSecondsElapsed, IEntity pItem);

    boolean isFinished();

    void reset();

    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);
}
