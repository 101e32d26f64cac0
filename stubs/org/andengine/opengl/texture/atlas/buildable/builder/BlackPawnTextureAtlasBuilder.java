// Stands in for AndEngine's BlackPawnTextureAtlasBuilder: it packs the sources in rows, left to right,
// with the given border, spacing and padding, and fails when they do not fit.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas>
        implements ITextureAtlasBuilder<S, T> {
    private final int borderSpacing;
    private final int sourceSpacing;
    private final int sourcePadding;

    public BlackPawnTextureAtlasBuilder(int pTextureAtlasBorderSpacing, int pTextureAtlasSourceSpacing,
            int pTextureAtlasSourcePadding) {
        this.borderSpacing = pTextureAtlasBorderSpacing;
        this.sourceSpacing = pTextureAtlasSourceSpacing;
        this.sourcePadding = pTextureAtlasSourcePadding;
    }

    @Override
    public void build(int pAtlasWidth, int pAtlasHeight, List<S> pSources) throws TextureAtlasBuilderException {
        // Sources are placed in list order, row by row, with no sorting; AndEngine's builder sorts
        // them by size and splits free space in a binary tree, so the positions it gives differ.
        int x = borderSpacing;
        int y = borderSpacing;
        int rowHeight = 0;
        for (S source : pSources) {
            int width = source.getTextureWidth() + 2 * sourcePadding;
            int height = source.getTextureHeight() + 2 * sourcePadding;
            if (x + width > pAtlasWidth - borderSpacing) {
                x = borderSpacing;
                y += rowHeight + sourceSpacing;
                rowHeight = 0;
            }
            if (x + width > pAtlasWidth - borderSpacing || y + height > pAtlasHeight - borderSpacing) {
                throw new TextureAtlasBuilderException("Could not build the atlas: a source does not fit");
            }
            source.setTextureX(x + sourcePadding);
            source.setTextureY(y + sourcePadding);
            x += width + sourceSpacing;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
