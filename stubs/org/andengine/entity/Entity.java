// Stands in for AndEngine's Entity: a node of the scene that is updated each frame, with nothing drawn.
// Its position is its centre (AnchorCenter), in scene units with the origin bottom-left and y up.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    private float rotation;
    private float scale = 1;
    private float alpha = 1;
    private float red = 1;
    private float green = 1;
    private float blue = 1;
    private boolean visible = true;
    private boolean ignoreUpdate;
    private Object userData;
    private Entity parent;
    private final List<Entity> children = new ArrayList<>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final List<IEntityModifier> entityModifiers = new ArrayList<>();

    public Entity(float pX, float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    /**
     * Runs the update handlers, then the modifiers, then the children, unless updates are ignored.
     */
    public void onUpdate(float pSecondsElapsed) {
        if (ignoreUpdate) {
            return;
        }
        for (IUpdateHandler handler : new ArrayList<>(updateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        for (IEntityModifier modifier : new ArrayList<>(entityModifiers)) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                entityModifiers.remove(modifier);
            }
        }
        for (Entity child : new ArrayList<>(children)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setPosition(float pX, float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(float pRotation) {
        this.rotation = pRotation;
    }

    public float getScaleX() {
        return scale;
    }

    @Override
    public void setScale(float pScale) {
        this.scale = pScale;
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float pAlpha) {
        this.alpha = pAlpha;
    }

    public void setColor(float pRed, float pGreen, float pBlue) {
        this.red = pRed;
        this.green = pGreen;
        this.blue = pBlue;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean pVisible) {
        this.visible = pVisible;
    }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        this.ignoreUpdate = pIgnoreUpdate;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object pUserData) {
        this.userData = pUserData;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public void attachChild(Entity pEntity) {
        // Nothing checks for an existing parent, so the parent is replaced and the entity can sit
        // in two child lists; AndEngine's attachChild throws IllegalStateException when the entity
        // already has a parent.
        pEntity.parent = this;
        children.add(pEntity);
    }

    public int getChildCount() {
        return children.size();
    }

    public Entity getChildByIndex(int pIndex) {
        return children.get(pIndex);
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        updateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        updateHandlers.remove(pUpdateHandler);
    }

    public int getUpdateHandlerCount() {
        return updateHandlers.size();
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        entityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        entityModifiers.clear();
    }

    public int getEntityModifierCount() {
        return entityModifiers.size();
    }
}
