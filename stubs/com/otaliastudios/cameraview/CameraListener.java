// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): callbacks of a CameraView; override the ones wanted.
package com.otaliastudios.cameraview;

import android.graphics.PointF;

import java.io.File;

public abstract class CameraListener {

    public void onCameraError(CameraException exception) {
    }

    /** The picture as encoded image bytes (JPEG/PNG). */
    public void onPictureTaken(byte[] picture) {
    }

    public void onVideoTaken(File video) {
    }

    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
    }
}
