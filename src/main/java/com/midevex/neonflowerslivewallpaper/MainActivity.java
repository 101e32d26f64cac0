/*
 * Runs the wallpaper on the engine. It builds a fixed 540x960 camera, hands the engine, this
 * service, the camera and the buffer manager to ResourceManager, and lets SceneManager build the
 * first scene. Each engine callback must report that it has finished before the next stage starts.
 */
package com.midevex.neonflowerslivewallpaper;

import android.content.Context;
import android.content.res.Configuration;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

/**
 * The live wallpaper service. Its game shows FlowerScene on a 540x960 camera.
 */
public class MainActivity extends BaseLiveWallpaperService {

    /**
     * Static and set to this service in onCreateEngineOptions, so it is null until the engine
     * options are made.
     */
    public static Context mainContext;

    public int cameraWidth = 540;
    public int cameraHeight = 960;
    public boolean landscape;

    private Camera camera;

    @Override
    public EngineOptions onCreateEngineOptions() {
        mainContext = this;
        // Read only once, here; the camera below keeps 540x960 whatever the orientation.
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        camera = new Camera(0, 0, cameraWidth, cameraHeight);
        return new EngineOptions(camera);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // Runs before onCreateScene, so ResourceManager holds the engine and camera by the time
        // SceneManager builds a scene.
        ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        // The callback is handed on, so createMenuScene must report the finished scene itself.
        SceneManager.getInstance().createMenuScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }
}
