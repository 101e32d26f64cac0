// Stands in for AndEngine's IUpdateHandler: called on each update of the entity it is registered on.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
