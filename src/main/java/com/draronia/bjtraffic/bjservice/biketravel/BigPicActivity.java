/*
 * Shows the image file whose path arrives in the launching intent and lets the user ask for it to
 * be deleted. onCreate checks that the path extra is present, then sets up the title bar and
 * decodes the file through CameraTools into the ImageView. Confirming the delete dialog only sets
 * RESULT_OK and finishes; the file itself is not touched here.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.utils.CameraTools;
import com.draronia.ablib.widget.OnActionClickListener;
import com.draronia.bjtraffic.R;

import junit.framework.Assert;

public class BigPicActivity extends BaseActivity {

	/**
	 * Intent extra key for the file path to display; the launcher must supply it or assertData
	 * fails.
	 */
	public static final String IMAGE_PATH = "IMAGE_PATH";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_pic);
		// Runs before initView so a missing path stops with an AssertionFailedError instead of
		// reaching the decoder as null.
		assertData();
		initView();
	}

	private void initView() {
		initTitle();
		initImageView();
	}

	private void initImageView() {
		String path = getIntent().getStringExtra(IMAGE_PATH);
		Bitmap bitmap = new CameraTools(this, null)
				.compressImageFromFile(path);
		ImageView picView = (ImageView) bindView(R.id.pic);
		picView.setImageBitmap(bitmap);
	}

	private void initTitle() {
		setTitle("照片");
		addActionBarButton("del_pic", R.drawable.ic_del_pic);
		setOnActionClickListener(new OnActionClickListener() {

			@Override
			public void onClickAction(String type, int index) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						BigPicActivity.this);
				builder.setMessage("确定要删除这张图片吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								rebackOkIfDelPic();
							}

							private void rebackOkIfDelPic() {
								// RESULT_OK is the only result this activity sets; cancelling the
								// dialog or leaving with back keeps Android's default
								// RESULT_CANCELED.
								setResult(RESULT_OK);
								finish();
							}
						});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});
	}

	private void assertData() {
		String imagePath = getIntent().getStringExtra(IMAGE_PATH);
		Assert.assertNotNull(imagePath);
	}
}
