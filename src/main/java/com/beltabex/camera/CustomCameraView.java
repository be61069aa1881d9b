/*
 * A SurfaceView that shows the default camera's preview and saves one still. The camera is opened
 * when the surface is created and released when it is destroyed. takePicture works only in
 * PREVIEW: it switches mode to NONE and writes the JPEG bytes to outFile, which must be set
 * beforehand. reTakePhoto restarts the preview for another shot.
 */
package com.beltabex.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview that takes one JPEG into outFile. mode is PREVIEW while the live picture shows and
 * NONE once a shot is taken (the picture stays frozen until reTakePhoto); without a camera it stays
 * PREVIEW and takePicture does nothing.
 */
@SuppressWarnings("deprecation")
public class CustomCameraView extends SurfaceView implements SurfaceHolder.Callback {

    public enum MODE {
        NONE, PREVIEW
    }

    /**
     * If this is null, the shot is still taken but nothing is saved, and mode stays NONE until
     * reTakePhoto.
     */
    public String outFile;
    public MODE mode = MODE.PREVIEW;

    private Camera camera;

    public CustomCameraView(Context context) {
        this(context, null);
    }

    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void takePicture() {
        if (camera == null || mode != MODE.PREVIEW) {
            return;
        }
        // Set before the asynchronous capture, so a second tap while it runs stops at the guard
        // above.
        mode = MODE.NONE;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                if (data == null || outFile == null) {
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    out.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partly written file is removed and the preview restarted, so the user can
                    // shoot again.
                    new File(outFile).delete();
                    reTakePhoto();
                }
            }
        });
    }

    public void reTakePhoto() {
        if (camera != null) {
            camera.startPreview();
            mode = MODE.PREVIEW;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera. A busy camera throws
            // RuntimeException, which is caught below and leaves camera null.
            camera = Camera.open();
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                mode = MODE.PREVIEW;
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so that takePicture and reTakePhoto see no camera and do nothing.
            camera = null;
        }
    }
}
