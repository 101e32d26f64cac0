// Stands in for AndEngine's IEntity: what handlers and modifiers change on an entity.
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getRotation();

    void setRotation(float pRotation);

    void setScale(float pScale);

    void setAlpha(float pAlpha);
}
