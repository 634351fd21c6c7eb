// Stand-in for CameraView 1.x (com.otaliastudios.cameraview): a camera preview view; there is no camera here, a picture is read from an image file.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link #capturePicture()} reads the image file named by the system property
 * {@value #PICTURE_PROPERTY} and hands its bytes to onPictureTaken; when the camera is not
 * started or the file is unset or unreadable, listeners get onCameraError instead. Callbacks run
 * on the main thread, after the call returns.
 */
public class CameraView extends FrameLayout {

    public static final String PICTURE_PROPERTY = "camera.stub.picture";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private boolean started;
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Stops the camera and drops all listeners. */
    public void destroy() {
        stop();
        listeners.clear();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Only stored here: capturePicture reads the same file whatever the facing or flash, unlike
     * the library, where these switch the lens and the flash mode of the real camera.
     */
    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void capturePicture() {
        mainHandler.post(() -> {
            byte[] picture = null;
            CameraException error = null;
            String path = System.getProperty(PICTURE_PROPERTY);
            if (!started) {
                error = new CameraException("camera is not started", null);
            } else if (path == null || path.isEmpty()) {
                error = new CameraException("no camera: property " + PICTURE_PROPERTY + " is not set", null);
            } else {
                try {
                    picture = readFile(new File(path));
                } catch (IOException e) {
                    error = new CameraException("cannot read picture " + path, e);
                }
            }
            for (CameraListener listener : new ArrayList<>(listeners)) {
                if (error != null) {
                    listener.onCameraError(error);
                } else {
                    listener.onPictureTaken(picture);
                }
            }
        });
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    throw new IOException("file shrank while reading: " + file);
                }
                read += n;
            }
            return bytes;
        }
    }
}
