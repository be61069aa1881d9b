/*
 * Starts the camera screen with an explicit intent naming an output file in the cache directory,
 * then checks what the screen hands back. One test fakes the preview surface, takes a shot and
 * saves it. The other picks an image from the gallery and then, on a second instance, cancels.
 */
package com.beltabex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.ralralia.parking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The camera screen (explicit intent only): a shot saved to the asked file, or a gallery pick. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Output file in the app cache; the shot must end up here.
     */
    private final File out = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "shot.jpg");

    private CameraActivity open() {
        // OUT_PUT carries the output path.
        return Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra(CameraActivity.OUT_PUT, out.getPath())).setup().get();
    }

    @Test
    public void aShotIsSavedToTheAskedFileAndHandedBack() {
        CameraActivity camera = open();
        CustomCameraView preview = camera.findViewById(R.id.customCameraView);
        // Robolectric's fake holder creates no surface of its own, so each registered callback is
        // told by hand.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // Save stays hidden until a shot exists.
        assertEquals(View.GONE, camera.findViewById(R.id.save).getVisibility());
        camera.findViewById(R.id.capture).performClick();
        assertEquals(View.GONE, camera.findViewById(R.id.capture).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.save).getVisibility());

        camera.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(Uri.fromFile(out), shadowOf(camera).getResultIntent().getData());
        // A default of -1 tells a missing rotation apart from 0.
        assertEquals(0, shadowOf(camera).getResultIntent().getIntExtra("rotation", -1));
        assertTrue(out.exists());
    }

    @Test
    public void aGalleryPickIsHandedBackAsSuchAndCancelSaysCancelled() {
        CameraActivity camera = open();
        camera.findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(camera).getNextStartedActivity();
        // The gallery goes through the document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        Uri picked = Uri.fromFile(new File(out.getParentFile(), "album.jpg"));
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // A gallery pick returns its own result code, not RESULT_OK.
        assertEquals(CameraActivity.RESULT_GALLERY, shadowOf(camera).getResultCode());
        assertEquals(picked, shadowOf(camera).getResultIntent().getData());

        // A fresh screen is needed because the first one has already returned a result.
        CameraActivity again = open();
        again.findViewById(R.id.cancle).performClick();
        assertEquals(CameraActivity.RESULT_CANCLE, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }
}
