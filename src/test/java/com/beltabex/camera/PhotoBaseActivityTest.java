package com.beltabex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The photo base screen (explicit intent only, design D9): it asks for its permissions, offers camera or album, and keeps a compressed copy of the pick. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBaseActivityTest {

    @Test
    public void anAlbumPickIsCompressedIntoTheCameraCache() throws Exception {
        // the copy goes to the camera cache on external storage (with none, to "null/" of the working folder)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoBaseActivity photo = Robolectric.buildActivity(PhotoBaseActivity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(photo).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        photo.chosePic(photo);
        ShadowAlertDialog sources = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("图片来源", sources.getTitle().toString());
        sources.clickOnItem(1);
        Intent album = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals("image/*", album.getType());

        File picked = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String path = photo.getImagePath(photo.GET_PIC_FROM_LOCAL, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(path, path.startsWith("file://") && path.endsWith(".jpg"));
        File copy = new File(path.substring("file://".length()));
        assertTrue(copy.getPath(), copy.isAbsolute() && copy.length() > 0);
    }
}
