/*
 * Receives preview frames from the older Camera API. For frames of the expected size, it logs the
 * length and hands controller.callbackBuffer back to the camera for the next frame.
 */
package camera;

import android.hardware.Camera;
import android.util.Log;

public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraPreviewHolder controller;

    public PreviewFrameCallback(CameraPreviewHolder controller) {
        this.controller = controller;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Only whole 1280x720 frames at 12 bits per pixel are handled
        if (data == null || data.length != 1280 * 720 * 3 / 2) {
            return;
        }

        Log.d("Camera1", "onPreviewFrame: " + data.length);
        camera.addCallbackBuffer(controller.callbackBuffer);
    }
}
