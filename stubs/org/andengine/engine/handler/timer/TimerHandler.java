// Stands in for AndEngine's TimerHandler: fires at most once per update; repeating, it starts again.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float timerSeconds;
    private final boolean autoReset;
    private final ITimerCallback timerCallback;
    private float secondsElapsed;
    private boolean triggered;

    public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
        this.timerSeconds = pTimerSeconds;
        this.autoReset = pAutoReset;
        this.timerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (triggered) {
            return;
        }
        secondsElapsed += pSecondsElapsed;
        if (secondsElapsed >= timerSeconds) {
            // Only one callback runs per update even when several periods have passed, unlike
            // AndEngine's TimerHandler, which calls back once for each period that has elapsed.
            if (autoReset) {
                secondsElapsed -= timerSeconds;
            } else {
                triggered = true;
            }
            timerCallback.onTimePassed(this);
        }
    }
}
