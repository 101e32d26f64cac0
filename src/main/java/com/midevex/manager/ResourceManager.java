/*
 * Holds the app's graphics resources in one shared instance: the engine, activity, camera and
 * vertex buffer manager that prepareManager stores, plus the texture regions and font that the
 * load methods fill in. loadMenuResources packs ten PNG assets into one 1024x1024 atlas and
 * creates a bold white font. loadBackgroundImage then adds either a bundled asset to that same
 * atlas or a file from storage to an atlas of its own. prepareManager must run before any load
 * method, because every load method reads the activity or engine fields.
 */
package com.midevex.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;

import com.midevex.neonflowerslivewallpaper.MainActivity;
import com.midevex.neonflowerslivewallpaper.PixelBitmapTexture;

import java.io.File;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourceManager {
    /**
     * Created eagerly at class load, so getInstance never returns null, but every other field
     * stays null until prepareManager and the load methods assign it.
     */
    private static final ResourceManager instance = new ResourceManager();
    public Engine engine;
    public MainActivity activity;
    public Camera camera;
    public VertexBufferObjectManager vertexBufferObjectManager;
    public ITextureRegion backgroundTextureRegion;
    public ITextureRegion customBackgroundTextureRegion;
    public ITextureRegion flower2TextureRegion;
    public ITextureRegion flower3TextureRegion;
    public ITextureRegion flower1TextureRegion;
    public ITextureRegion flower2BwTextureRegion;
    public ITextureRegion flower3BwTextureRegion;
    public ITextureRegion flower1BwTextureRegion;
    public ITextureRegion starTextureRegion;
    public ITextureRegion circleTextureRegion;
    public ITextureRegion glowDotTextureRegion;
    public ITextureRegion outlineTextureRegion;
    public Font font;
    BitmapTextureAtlas backgroundTextureAtlas;
    private BuildableBitmapTextureAtlas buildableTextureAtlas;
    public BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> textureAtlasBuilder = new BlackPawnTextureAtlasBuilder<>(0, 1, 0);
    public BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> spareTextureAtlasBuilder = new BlackPawnTextureAtlasBuilder<>(0, 1, 0);

    public static ResourceManager getInstance() {
        return instance;
    }

    /**
     * Only stores references and loads nothing, so a later call replaces the earlier engine,
     * activity, camera and manager.
     */
    public static void prepareManager(Engine engine, MainActivity activity, Camera camera, VertexBufferObjectManager vertexBufferObjectManager) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
    }

    public void loadMenuResources() {
        loadFlowerTextures();
        loadFonts();
    }

    private void loadFlowerTextures() {
        // The base path is global to the factory, so every later createFromAsset call, including
        // the asset branch of loadBackgroundImage, looks up names under gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // The regions below only register their sources, and build decides where each one sits, so
        // all ten must be added before build and load run.
        buildableTextureAtlas = new BuildableBitmapTextureAtlas(this.activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.flower2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "flower2.png");
        this.flower3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "flower3.png");
        this.flower1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "flower1.png");
        this.flower2BwTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "flower2bw.png");
        this.flower3BwTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "flower3bw.png");
        this.flower1BwTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "flower1bw.png");
        this.starTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "star.png");
        this.circleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "circle.png");
        this.glowDotTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "glowdot.png");
        this.outlineTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, "outline.png");
        try {
            // Packs the sources with one pixel between neighbours and no border or padding; if
            // they do not fit, the exception is logged and load is skipped.
            this.buildableTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            this.buildableTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadFonts() {
        FontFactory.setAssetBasePath("font/");
        // The 32-pixel, anti-aliased, bold white font draws its glyphs into this 256x256 texture.
        BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.font = new Font(this.activity.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32.0f, true, Color.WHITE);
        this.font.load();
    }

    /**
     * Picks the source by path length: fewer than ten characters is treated as an asset name under
     * gfx/ and more than ten as a file path, while exactly ten characters matches neither branch
     * and changes nothing.
     */
    public void loadBackgroundImage(String path, BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> spareTextureAtlasBuilder) {
        if (path.length() < 10) {
            // Adds the region to the flower atlas, so loadMenuResources must have created that
            // atlas first; this branch sets backgroundTextureRegion, not
            // customBackgroundTextureRegion.
            this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.buildableTextureAtlas, this.activity, path);
        }
        if (path.length() > 10) {
            File image = new File(path);
            if (this.backgroundTextureAtlas != null) {
                this.backgroundTextureAtlas.unload();
            }
            if (image.exists()) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Whatever size is decoded is scaled to 512x512 with filtering, so it fits in the
                // top-left quarter of the 1024x1024 atlas at offset 0,0.
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(image.getAbsolutePath(), bmOptions), 512, 512, true);
                BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
                this.backgroundTextureAtlas = bitmapTextureAtlas;
                PixelBitmapTexture texture = new PixelBitmapTexture(bitmap);
                bitmapTextureAtlas.addTextureAtlasSource(texture,0,0);
                this.engine.getTextureManager().loadTexture(bitmapTextureAtlas);
                // The region starts at the origin and spans the texture's own width and height,
                // and backgroundTextureRegion is left as it was.
                this.customBackgroundTextureRegion = new TextureRegion(bitmapTextureAtlas,0f,0f, texture.width,texture.height);
            }
        }
    }
}
