// Stands in for AndEngine's TextureOptions: filtering and blending choices that only a renderer uses.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
