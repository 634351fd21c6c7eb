// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): which camera lens is used.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
