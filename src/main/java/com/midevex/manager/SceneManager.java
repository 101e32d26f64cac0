/*
 * Keeps one shared manager that creates the flower scene, gives it to the engine and records it as
 * the current scene. createMenuScene loads resources unless the fromActivity preference is set,
 * then installs the scene through setScene before it reports the scene to the engine's callback.
 */
package com.midevex.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.midevex.neonflowerslivewallpaper.FlowerScene;
import com.midevex.neonflowerslivewallpaper.MainActivity;
import com.midevex.scene.BaseScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

public class SceneManager {
    private static final SceneManager instance = new SceneManager();
    public SharedPreferences preferences;
    private SceneType currentSceneType = SceneType.SCENE_PREVIEW;

    private BaseScene currentScene;
    private BaseScene menuScene;

    /**
     * Read only once, when the singleton is created, so ResourceManager.prepareManager must run
     * before SceneManager is first used, or setScene will call a null engine.
     */
    private Engine engine = ResourceManager.getInstance().engine;

    public enum SceneType {
        SCENE_MENU,
        SCENE_LOADING,
        SCENE_PREVIEW;
    }

    public static SceneManager getInstance() {
        return instance;
    }

    public void createMenuScene(OnCreateSceneCallback onCreateSceneCallback) {
        if (ResourceManager.getInstance() != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.mainContext);
            // When fromActivity is true, the textures and font are not reloaded and keep whatever
            // an earlier load assigned.
            if (!preferences.getBoolean("fromActivity", false)) {
                ResourceManager.getInstance().loadMenuResources();
            }
            menuScene = new FlowerScene();
            SceneManager.getInstance().setScene(menuScene);
            onCreateSceneCallback.onCreateSceneFinished(menuScene);
        }
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    public void setScene(BaseScene scene) {
        this.engine.setScene(scene);
        this.currentScene = scene;
        this.currentSceneType = scene.getSceneType();
    }

}
