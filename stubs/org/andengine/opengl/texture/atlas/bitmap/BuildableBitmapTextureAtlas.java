// Stands in for AndEngine's BuildableBitmapTextureAtlas: sources are added without a position, which build gives.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
    public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
            TextureOptions pTextureOptions) {
        super(pTextureManager, pWidth, pHeight, pTextureOptions);
    }

    /**
     * Unlike AndEngine's, this stub takes no callback to report where the source is placed.
     */
    public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource) {
        sources.add(pSource);
    }

    public BuildableBitmapTextureAtlas build(
            ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
            throws TextureAtlasBuilderException {
        pTextureAtlasBuilder.build(width, height, sources);
        return this;
    }
}
