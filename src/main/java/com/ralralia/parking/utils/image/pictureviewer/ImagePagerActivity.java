/*
 * Full-screen image pager built in code: startActivity puts a PictureConfig into the Intent, and
 * onCreate reads it back, builds a black FrameLayout holding a ViewPager and a counter TextView,
 * and moves the pager to the configured page. Each page is an ImageView loaded by Glide that
 * closes the screen on tap. When downloading is on, a long press copies Glide's file into the
 * pictures folder on a worker thread and posts a toast back to the main thread.
 */
package com.ralralia.parking.utils.image.pictureviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 多图查看：全屏左右滑动查看图片，可显示“i/n”下标；开启下载时长按图片保存到
 * Pictures/&lt;downloadPath&gt;。
 */
public class ImagePagerActivity extends Activity {
    private static final String CONFIG = "PICTURE_CONFIG";

    private PictureConfig config;
    private TextView tv_number;

    public static void startActivity(Activity activity, PictureConfig config) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // PictureConfig goes in as a Serializable extra, matching the getSerializableExtra read in
        // onCreate.
        intent.putExtra(CONFIG, config);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PictureConfig) getIntent().getSerializableExtra(CONFIG);
        // A missing config or list is replaced by an empty one, so the adapter and the counter
        // never read a null list.
        if (config == null || config.list == null) {
            config = new PictureConfig.Builder().setListData(new ArrayList<String>()).build();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_number = new TextView(this);
        tv_number.setTextColor(Color.WHITE);
        tv_number.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.topMargin = 60;
        root.addView(tv_number, lp);
        // The counter text is always kept up to date but is shown only when isShowNumber is set.
        tv_number.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        setContentView(root);

        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        // Clamps the start page into the list: with 3 images, 5 becomes 2 and -1 becomes 0; an
        // empty list gives min(p, -1), which then becomes 0.
        int position = Math.max(0, Math.min(config.position, config.list.size() - 1));
        pager.setCurrentItem(position);
        showNumber(position);
    }

    private void showNumber(int position) {
        // Shows a one-based index, so page 0 of 4 reads "1/4".
        tv_number.setText((position + 1) + "/" + config.list.size());
    }

    private void download(final String url) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // submit().get() blocks until Glide has the image as a local file, so this
                    // call must stay off the main thread.
                    File source = Glide.with(ImagePagerActivity.this).asFile().load(url).submit().get();
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), config.downloadPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Named by the current time in milliseconds, so repeated saves of one image
                    // make separate files; the .jpg suffix is fixed whatever the source format is.
                    File target = new File(dir, System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new FileInputStream(source);
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    message = "图片已保存至" + dir.getAbsolutePath();
                } catch (Exception e) {
                    // Any failure, from loading through writing, ends in the same failure toast.
                    message = "图片保存失败";
                }
                final String text = message;
                // Toasts must be shown from the main thread, hence the post through the
                // main-looper Handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ImagePagerActivity.this, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return config.list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself, so a page matches by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final String url = config.list.get(position);
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A resId of 0 means no placeholder, so Glide then loads with no placeholder or error
            // image.
            if (config.resId != 0) {
                Glide.with(ImagePagerActivity.this).load(url).placeholder(config.resId).error(config.resId).into(imageView);
            } else {
                Glide.with(ImagePagerActivity.this).load(url).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The long press is wired only when downloading is enabled; otherwise a long press
            // does nothing.
            if (config.needDownload) {
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        download(url);
                        return true;
                    }
                });
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view the pager no longer keeps; a new ImageView is built if the
            // page comes back.
            container.removeView((View) object);
        }
    }
}
