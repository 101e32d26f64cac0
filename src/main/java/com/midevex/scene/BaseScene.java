/*
 * Abstract base for scenes that copies the engine, wallpaper service, vertex buffer manager and
 * camera from ResourceManager at construction, then calls createScene so each subclass builds its
 * content right away.
 */
package com.midevex.scene;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
    protected ResourceManager resourceManager = ResourceManager.getInstance();
    protected Engine engine = resourceManager.engine;
    protected BaseLiveWallpaperService wallpaperService = resourceManager.activity;
    protected VertexBufferObjectManager vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
    protected Camera camera = resourceManager.camera;

    public BaseScene() {
        // The fields above are already set here, but a subclass's own field initializers run only
        // after this constructor returns, so createScene must not depend on them.
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();
}
