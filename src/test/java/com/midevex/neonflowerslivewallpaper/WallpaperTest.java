/*
 * Robolectric tests of the wallpaper service. Each test writes the default shared preferences,
 * starts MainActivity as a service, and drives its wallpaper engine through create, surface
 * creation, a 1080x1920 surface change and visibility. Advancing the main looper's clock is what
 * runs scene updates and spawn timers here. The tests then check FlowerScene's children, Flower
 * fields, touch response and background against settings for flower types, colour effect, traffic,
 * flower size, touch and background image.
 */
package com.midevex.neonflowerslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private MainActivity service;
    private WallpaperService.Engine wallpaperEngine;

    /** Sets the preferences as a settings screen would, then starts the wallpaper as its host does. */
    private FlowerScene start(Consumer<SharedPreferences.Editor> settings) throws Exception {
        // Written and committed synchronously before the service starts, so startup reads these
        // values.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        settings.accept(editor);
        editor.commit();
        service = Robolectric.setupService(MainActivity.class);
        // Each test stands for a fresh process, while these singletons keep what an earlier test set.
        ResourceManager.getInstance().customBackgroundTextureRegion = null;
        // The field is private, hence reflection; it points SceneManager at this service's engine
        // rather than one from an earlier test.
        Field engine = SceneManager.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(SceneManager.getInstance(), service.getEngine());
        // The calls follow the order a wallpaper host uses: create, surface created, surface
        // sized, then shown.
        wallpaperEngine = service.onCreateEngine();
        SurfaceHolder holder = wallpaperEngine.getSurfaceHolder();
        wallpaperEngine.onCreate(holder);
        wallpaperEngine.onSurfaceCreated(holder);
        // The 1080x1920 surface is exactly twice the 540x960 camera, which touchUpperRight relies
        // on.
        wallpaperEngine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 1080, 1920);
        wallpaperEngine.onVisibilityChanged(true);
        // Any scene other than FlowerScene fails here with a ClassCastException.
        return (FlowerScene) service.getEngine().getScene();
    }

    private static void runFor(double seconds) {
        // Seconds become milliseconds by truncation, so 2.2 becomes 2200.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static List<Flower> flowers(FlowerScene scene) {
        List<Flower> flowers = new ArrayList<>();
        // Children keep the order they were added in, so index 0 is the earliest flower.
        for (int i = 0; i < scene.getChildCount(); i++) {
            if (scene.getChildByIndex(i) instanceof Flower) {
                flowers.add((Flower) scene.getChildByIndex(i));
            }
        }
        return flowers;
    }

    private void assertAssetSize(String asset, ITextureRegion region) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded; the region must match the asset's size exactly, with a
        // delta of 0.
        options.inJustDecodeBounds = true;
        try (InputStream in = service.getAssets().open("gfx/" + asset)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals(asset, options.outWidth, region.getWidth(), 0);
        assertEquals(asset, options.outHeight, region.getHeight(), 0);
    }

    @Test
    public void startShowsFlowerSceneAndSpawnsFlowers() throws Exception {
        FlowerScene scene = start(settings -> { });
        assertTrue(SceneManager.getInstance().getCurrentScene() == scene);
        ResourceManager resources = ResourceManager.getInstance();
        assertEquals(540, resources.camera.getWidth(), 0);
        assertEquals(960, resources.camera.getHeight(), 0);
        assertAssetSize("flower1.png", resources.flower1TextureRegion);
        assertAssetSize("flower2bw.png", resources.flower2BwTextureRegion);
        assertAssetSize("outline.png", resources.outlineTextureRegion);

        // Before any spawn the scene holds only its 36 decorations, in the same 5, 15, 10 and 6
        // groups as the missing-background test.
        assertEquals(36, scene.getChildCount());

        // Traffic 1 spawns every 0.8 s.
        runFor(3);
        List<Flower> flowers = flowers(scene);
        // Spawns at 0.8, 1.6 and 2.4 s give three by 3 s.
        assertEquals(3, flowers.size());
        assertTrue(flowers.get(0).isVisible());
        assertEquals("flower1_color", flowers.get(0).getUserData());
        // A flower made with default settings is tagged flower1_color and drawn with
        // flower2TextureRegion.
        assertTrue(flowers.get(0).getTextureRegion() == resources.flower2TextureRegion);
    }

    @Test
    public void enabledTypesAndColorEffectPickTheFlowers() throws Exception {
        // Flower1 is turned off, flower2 and flower3 on, with colour effect 1, traffic 0 and
        // flower size 2.
        FlowerScene scene = start(settings -> settings.putBoolean("flower1", false).putBoolean("flower2", true)
                .putBoolean("flower3", true).putInt("colorEffect", 1).putInt("traffic", 0).putInt("flower_size", 2));
        ResourceManager resources = ResourceManager.getInstance();
        // Colour effect 1 gives the first decoration a red channel of 222/255.
        assertEquals(222 / 255f, scene.getChildByIndex(0).getRed(), 1e-6);

        // Traffic 0 spawns every 0.5 s.
        runFor(2.2);
        List<Flower> flowers = flowers(scene);
        // Spawns at 0.5, 1.0, 1.5 and 2.0 s give four by 2.2 s.
        assertEquals(4, flowers.size());
        for (Flower flower : flowers) {
            Object kind = flower.getUserData();
            // Each kind tag pairs with one black-and-white region: flower2_bw with flower3Bw, and
            // flower3_bw with flower1Bw.
            assertTrue(kind + " from its pool", "flower2_bw".equals(kind) && flower.getTextureRegion() == resources.flower3BwTextureRegion
                    || "flower3_bw".equals(kind) && flower.getTextureRegion() == resources.flower1BwTextureRegion);
        }
        // The first has faded in and pulses between flower_size 2's low and max scales.
        assertEquals(1, flowers.get(0).getAlpha(), 0);
        float scale = flowers.get(0).getScaleX();
        // Flower size 2 keeps the pulsing scale between 0.5 and 0.8.
        assertTrue(String.valueOf(scale), scale >= 0.5f && scale <= 0.8f);
    }

    @Test
    public void flowerFadesOutAfterItsLifeAndIsReused() throws Exception {
        FlowerScene scene = start(settings -> { });
        // At 0.9 s only the flower spawned at 0.8 s exists.
        runFor(0.9);
        Flower first = flowers(scene).get(0);

        // Spawned at 0.8 s, it fades out from 5.8 s to 7.8 s and goes back to its pool.
        runFor(6.8);
        // At 7.7 s it is still fading, so it is still shown.
        assertTrue(first.isVisible());
        runFor(0.2);
        // At 7.9 s the spawns at 0.8 up to 7.2 s make nine, and the pooled flower stays a child of
        // the scene though hidden.
        assertEquals(9, flowers(scene).size());
        assertTrue(!first.isVisible());
        assertEquals(0, first.getAlpha(), 0);
        float x = first.getX();
        runFor(0.05);
        // A pooled flower no longer moves.
        assertEquals(x, first.getX(), 0);

        // The spawn at 8 s takes it from the pool instead of making a tenth flower.
        runFor(0.15);
        assertEquals(9, flowers(scene).size());
        assertTrue(first.isVisible());
        // It holds only its new fade-in, scale loop and spin; the scene keeps the spawn timer and the
        // timers of the nine shown flowers, which are its touch areas.
        assertEquals(3, first.getEntityModifierCount());
        assertEquals(10, scene.getUpdateHandlerCount());
        assertEquals(9, scene.getTouchAreas().size());
    }

    @Test
    public void noEnabledFlowerTypeSpawnsNoFlowers() throws Exception {
        // Only flower1 is turned off, so flower2 and flower3 must be off by default for nothing to
        // spawn.
        FlowerScene scene = start(settings -> settings.putBoolean("flower1", false));
        runFor(2);
        assertEquals(0, flowers(scene).size());
    }

    /** Touches the flower's upper-right quarter on the 1080x1920 surface, whose y axis points down. */
    private void touchUpperRight(Flower flower) {
        float x = flower.getX() + flower.getWidth() / 4;
        float y = flower.getY() + flower.getHeight() / 4;
        // Scene to surface: x doubles, and y is flipped against 960 and then doubled, so scene
        // point (100,700) becomes (200,520).
        wallpaperEngine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * 2, (960 - y) * 2, 0));
    }

    @Test
    public void touchSendsFlowerAwayAndShortensItsSpin() throws Exception {
        FlowerScene scene = start(settings -> { });
        runFor(1);
        Flower flower = flowers(scene).get(0);
        touchUpperRight(flower);

        // Both speeds fall between -130 and -101, moving the flower away from the touched corner.
        assertTrue(flower.velocityX <= -101 && flower.velocityX >= -130);
        assertTrue(flower.velocityY <= -101 && flower.velocityY >= -130);
        // A touch shortens the spin to 25 s from the 30 s an untouched flower keeps.
        assertEquals(25, flower.rotationModifier.getDuration(), 0);
        float x = flower.getX();
        float y = flower.getY();
        runFor(0.5);
        // The flower moves in a straight line at its velocity, within 3 units after 0.5 s.
        assertEquals(x + flower.velocityX * 0.5f, flower.getX(), 3);
        assertEquals(y + flower.velocityY * 0.5f, flower.getY(), 3);
    }

    @Test
    public void touchDoesNothingWhenTouchIsOff() throws Exception {
        FlowerScene scene = start(settings -> settings.putBoolean("isTouch", false));
        runFor(1);
        Flower flower = flowers(scene).get(0);
        int velocityX = flower.velocityX;
        touchUpperRight(flower);

        assertEquals(velocityX, flower.velocityX);
        assertEquals(30, flower.rotationModifier.getDuration(), 0);
    }

    @Test
    public void missingBackgroundFileGivesDecorationsInTheGroupColours() throws Exception {
        // A path that does not exist leaves the decorations in place of a background.
        FlowerScene scene = start(settings -> settings.putString("background_image", "/nowhere/background.png"));

        assertEquals(36, scene.getChildCount());
        // Each row gives a group's count, then red, green and blue: children 5 to 19 are
        // FadeInSprites in 244, 117, 78.
        int[][] counts = {{5, 255, 216, 0}, {15, 244, 117, 78}, {10, 0, 255, 225}, {6, 244, 117, 78}};
        Class<?>[] kinds = {ColorFadeSprite.class, FadeInSprite.class, BasicSprite.class, PlainSprite.class};
        int index = 0;
        for (int group = 0; group < 4; group++) {
            for (int i = 0; i < counts[group][0]; i++, index++) {
                Entity decoration = scene.getChildByIndex(index);
                assertEquals(kinds[group], decoration.getClass());
                assertEquals(counts[group][1] / 255f, decoration.getRed(), 1e-6);
                assertEquals(counts[group][2] / 255f, decoration.getGreen(), 1e-6);
                assertEquals(counts[group][3] / 255f, decoration.getBlue(), 1e-6);
            }
        }
    }

    @Test
    public void backgroundImageFileIsShownThroughPixelBitmapTexture() throws Exception {
        File file = File.createTempFile("background", ".png");
        // The 600x900 source has one colour, so any pixel shows whether the file was used.
        BufferedImage image = new BufferedImage(600, 900, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 900; y++) {
                image.setRGB(x, y, 0xFF3366CC);
            }
        }
        ImageIO.write(image, "png", file);
        FlowerScene scene = start(settings -> settings.putString("background_image", file.getAbsolutePath()));

        assertTrue(scene.isBackgroundEnabled());
        ITextureRegion region = scene.getBackground().getSprite().getTextureRegion();
        // The region is 320x480, whatever the source's size.
        assertEquals(320, region.getWidth(), 0);
        assertEquals(480, region.getHeight(), 0);
        // The pixel at the region's centre keeps the file's colour.
        assertEquals(0xFF3366CC, region.getTexture().getPixel(160, 240));
        // With a background image no decorations are added.
        assertEquals(0, scene.getChildCount());

        // Started again, the wallpaper loads the image anew and unloads the texture it showed.
        start(settings -> { });
        // The texture the first start showed is no longer loaded after the restart.
        assertTrue(!region.getTexture().isLoadedToHardware());
    }
}
