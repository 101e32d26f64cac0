// Stands in for AndEngine's Engine: it holds the scene and the managers, and updates the scene on each frame.
package org.andengine.engine;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    private final Camera camera;
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private Scene scene;

    public Engine(EngineOptions pEngineOptions) {
        this.camera = pEngineOptions.getCamera();
    }

    public Camera getCamera() {
        return camera;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene pScene) {
        this.scene = pScene;
    }

    /**
     * Only the scene is updated; AndEngine's Engine also updates its own handlers and the camera.
     */
    public void onUpdate(float pSecondsElapsed) {
        if (scene != null) {
            scene.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * AndEngine first converts surface coordinates through the camera; this stub passes the event
     * on unchanged.
     */
    public void onTouchEvent(TouchEvent pTouchEvent) {
        if (scene != null) {
            scene.onSceneTouchEvent(pTouchEvent);
        }
    }
}
