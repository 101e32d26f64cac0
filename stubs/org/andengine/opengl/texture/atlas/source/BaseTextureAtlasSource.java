// Stands in for AndEngine's BaseTextureAtlasSource: the position and size of a source in its atlas.
package org.andengine.opengl.texture.atlas.source;

public abstract class BaseTextureAtlasSource {
    protected int mTextureX;
    protected int mTextureY;
    protected int mTextureWidth;
    protected int mTextureHeight;

    public BaseTextureAtlasSource(int pTextureX, int pTextureY, int pTextureWidth, int pTextureHeight) {
        this.mTextureX = pTextureX;
        this.mTextureY = pTextureY;
        this.mTextureWidth = pTextureWidth;
        this.mTextureHeight = pTextureHeight;
    }

    public int getTextureX() {
        return mTextureX;
    }

    public int getTextureY() {
        return mTextureY;
    }

    public void setTextureX(int pTextureX) {
        this.mTextureX = pTextureX;
    }

    public void setTextureY(int pTextureY) {
        this.mTextureY = pTextureY;
    }

    public int getTextureWidth() {
        return mTextureWidth;
    }

    public int getTextureHeight() {
        return mTextureHeight;
    }
}
