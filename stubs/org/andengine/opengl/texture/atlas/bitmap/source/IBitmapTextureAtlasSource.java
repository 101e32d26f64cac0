// Stands in for AndEngine's IBitmapTextureAtlasSource: a bitmap placed at a position in an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
    int getTextureX();

    int getTextureY();

    void setTextureX(int pTextureX);

    void setTextureY(int pTextureY);

    int getTextureWidth();

    int getTextureHeight();

    Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
