// Stands in for AndEngine's PhysicsHandler: moves its entity by velocity times the seconds elapsed.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Unlike AndEngine's, this stub keeps only velocity: no acceleration or angular velocity.
 */
public class PhysicsHandler implements IUpdateHandler {
    private final IEntity entity;
    private float velocityX;
    private float velocityY;

    public PhysicsHandler(IEntity pEntity) {
        this.entity = pEntity;
    }

    public void setVelocity(float pVelocityX, float pVelocityY) {
        this.velocityX = pVelocityX;
        this.velocityY = pVelocityY;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        entity.setPosition(entity.getX() + velocityX * pSecondsElapsed, entity.getY() + velocityY * pSecondsElapsed);
    }
}
