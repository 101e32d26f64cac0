// Stands in for AndEngine's ITextureAtlasBuilder: gives each source a position in an atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

public interface ITextureAtlasBuilder<S, T> {
    /**
     * AndEngine's build takes the atlas itself, not its size.
     */
    void build(int pAtlasWidth, int pAtlasHeight, List<S> pSources) throws TextureAtlasBuilderException;

    class TextureAtlasBuilderException extends Exception {
        public TextureAtlasBuilderException(String pMessage) {
            super(pMessage);
        }
    }
}
