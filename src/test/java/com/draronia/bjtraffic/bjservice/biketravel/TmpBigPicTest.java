package com.draronia.bjtraffic.bjservice.biketravel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.draronia.bjtraffic.HostSupport;
import com.draronia.bjtraffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TmpBigPicTest {
    @Test
    public void run() throws Exception {
        File f = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "p.jpg");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        BigPicActivity a = Robolectric.buildActivity(BigPicActivity.class,
                new Intent().putExtra(BigPicActivity.IMAGE_PATH, f.getPath())).setup().get();
        System.out.println("TMP " + HostSupport.visibleTexts(a.getWindow().getDecorView()));
        a.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog d = (android.app.AlertDialog) HostSupport.shownDialog();
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TMP finishing=" + a.isFinishing() + " result=" + shadowOf(a).getResultCode());
    }
}
