// Stands in for AndEngine's live-wallpaper extension: a real WallpaperService whose engine creates the game
// when its surface is first made, runs frames on the main looper while visible, and hands touches to the scene.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
    private static final long FRAME_MILLIS = 16;

    protected org.andengine.engine.Engine mEngine;
    private boolean gameCreated;

    @Override
    public void onCreate() {
        super.onCreate();
        mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
    }

    public org.andengine.engine.Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    @Override
    public Engine onCreateEngine() {
        return new GameWallpaperEngine();
    }

    private void createGame() {
        onCreateResources(() -> onCreateScene(scene -> onPopulateScene(scene, () -> {
        })));
    }

    private class GameWallpaperEngine extends Engine {
        /**
         * Frames run on the main looper, unlike AndEngine, where the engine updates on its own
         * update thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int surfaceWidth;
        private int surfaceHeight;
        private long lastFrameMillis;

        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                mEngine.onUpdate((now - lastFrameMillis) / 1000f);
                lastFrameMillis = now;
                handler.postDelayed(this, FRAME_MILLIS);
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (!gameCreated) {
                gameCreated = true;
                createGame();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceWidth = width;
            surfaceHeight = height;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            handler.removeCallbacks(frame);
            if (visible) {
                lastFrameMillis = SystemClock.uptimeMillis();
                handler.postDelayed(frame, FRAME_MILLIS);
            }
        }

        /** The surface is stretched over the camera; the scene's y axis points up. */
        @Override
        public void onTouchEvent(MotionEvent event) {
            Camera camera = mEngine.getCamera();
            float x = event.getX() * camera.getWidth() / surfaceWidth;
            float y = camera.getHeight() - event.getY() * camera.getHeight() / surfaceHeight;
            mEngine.onTouchEvent(new TouchEvent(x, y));
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(frame);
            super.onDestroy();
        }
    }
}
