/*
 * Shows one image from the file path passed in the IMAGE_PATH intent extra, with a title and a
 * delete action in the action bar. Confirming the delete dialog finishes the activity with
 * RESULT_OK. This code deletes no file itself; it only reports the result.
 */
package com.beldatro.walking.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.beldatro.walking.R;
import com.beldatro.walking.base.BaseActivity;
import com.beldatro.citybike.utils.CameraTools;

import com.beltabex.base.OnActionClickListener;

public class BigPicActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_pic);
		// With an empty or missing path the layout is shown but nothing else is set up, so there
		// is no title, no delete button and no image.
		if(TextUtils.isEmpty(getIntent().getStringExtra("IMAGE_PATH"))){
			return;
		}
		initView();
	}

	public final void initView() {
		setupActions();
		loadImage();
	}
	
	public final void loadImage(){
		String imagePath = getIntent().getStringExtra("IMAGE_PATH");
		// The bitmap is decoded through CameraTools.compressImageFromFile, which is given the path
		// from the intent extra.
		CameraTools cameraTools = new CameraTools(this, null);
		Bitmap bitmap = cameraTools.compressImageFromFile(imagePath);
		ImageView mImageView = (ImageView) bindView(R.id.pic);
		
		mImageView.setImageBitmap(bitmap);
	}
	public final void setupActions(){
		this.setTitle("照片");
		this.addActionBarButton("del_pic", R.drawable.ic_del_pic);
		this.setOnActionClickListener(new OnActionClickListener() {

			@Override
			public void onClickAction(String action, int position) {
				// Any action click opens the confirmation dialog, whatever the action name or
				// position, and only the del_pic action is added.
				AlertDialog.Builder builder = new AlertDialog.Builder(BigPicActivity.this);
				builder.setMessage("确定要删除这张图片吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        dialog.dismiss();
				        setResult(Activity.RESULT_OK);
				    	BigPicActivity.this.finish();
				    }

				});
				// Cancel only dismisses the dialog. The activity stays open and no result is set.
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
}
