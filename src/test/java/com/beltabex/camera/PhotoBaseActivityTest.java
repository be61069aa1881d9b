package com.beltabex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The photo base screen (explicit intent only): opening it asks for the camera and storage, and a refusal is told. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBaseActivityTest {

    @Test
    public void itAsksForTheCameraAndStorageAndSaysWhenRefused() {
        PhotoBaseActivity photo = Robolectric.buildActivity(PhotoBaseActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        // the user's answer, as the system hands it back
        int[] answers = new int[asked.requestedPermissions.length];
        Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        photo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        assertEquals("未开启相机或存储权限，拍照和选图将无法使用", ShadowToast.getTextOfLatestToast());
    }
}
