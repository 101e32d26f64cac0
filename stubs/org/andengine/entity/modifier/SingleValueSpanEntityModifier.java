// Stands in for AndEngine's SingleValueSpanEntityModifier: moves one value from a start to an end over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Unlike AndEngine's, this stub takes no ease function or modifier listener, so the value always
 * moves in a straight line from start to end.
 */
public abstract class SingleValueSpanEntityModifier extends BaseEntityModifier {
    private float duration;
    private float fromValue;
    private float toValue;
    private float secondsElapsed;

    public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue) {
        this.duration = pDuration;
        this.fromValue = pFromValue;
        this.toValue = pToValue;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        float used = Math.max(0, Math.min(pSecondsElapsed, duration - secondsElapsed));
        secondsElapsed += used;
        onSetValue(pItem, duration > 0 ? fromValue + (toValue - fromValue) * secondsElapsed / duration : toValue);
        if (secondsElapsed >= duration) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        secondsElapsed = 0;
        mFinished = false;
    }

    public void reset(float pDuration, float pFromValue, float pToValue) {
        this.duration = pDuration;
        this.fromValue = pFromValue;
        this.toValue = pToValue;
        reset();
    }

    public float getDuration() {
        return duration;
    }

    protected abstract void onSetValue(IEntity pItem, float pValue);
}
