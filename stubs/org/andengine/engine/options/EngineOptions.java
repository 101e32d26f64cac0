// Stands in for AndEngine's EngineOptions: only the camera, as the surface is stretched over it.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {
    private final Camera camera;

    public EngineOptions(Camera pCamera) {
        this.camera = pCamera;
    }

    public Camera getCamera() {
        return camera;
    }
}
