// Stands in for AndEngine's Font: a typeface over a glyph texture; no glyph is drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
    private final BitmapTextureAtlas texture;

    public Font(FontManager pFontManager, BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize,
            boolean pAntiAlias, int pColor) {
        // The typeface, size, antialiasing and colour are ignored, unlike AndEngine's Font, which
        // renders glyphs with them.
        this.texture = pTexture;
    }

    public void load() {
        texture.load();
    }
}
