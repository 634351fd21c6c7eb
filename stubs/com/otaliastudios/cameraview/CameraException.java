// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): an error reported to CameraListener.onCameraError.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
