/*
 * Runs a capture screen that returns an image to whoever started it: either the file at the path
 * passed in the OUT_PUT extra, which the camera view is given, or an image picked from the system
 * gallery. Each result carries a "rotation" extra taken from the image's EXIF orientation.
 * RESULT_OK returns the file, RESULT_GALLERY a picked image and RESULT_CANCLE no data.
 */
package com.beltabex.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.exifinterface.media.ExifInterface;

import com.ralralia.parking.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CameraActivity extends Activity {

	/**
	 * Intent extra key for the output path; the starting intent must supply extras, since initView
	 * reads them through getExtras() without a null check.
	 */
	public static final String OUT_PUT = "output";
	/**
	 * Used both as the request code for the gallery picker and as the result code returned to the
	 * caller after a pick.
	 */
	public static final int RESULT_GALLERY = 202;
	public static final int RESULT_CANCLE = 201;

	private CustomCameraView cameraView = null;
	private Button captureButton;
	private Button saveButton;
	private Button galleryButton;
	private Button cancleButton;
	private Button recaptureButton;



	private String outFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);

		initView();
	}

	private void initView() {

		// The same path goes to the camera view next and is later returned by the save handler as
		// the result Uri.
		outFile = getIntent().getExtras().getString(OUT_PUT);

		cameraView = (CustomCameraView) findViewById(R.id.customCameraView);
		cameraView.outFile = outFile;

		// capture
		captureButton = (Button) findViewById(R.id.capture);
		captureButton.setTag("capture");
		captureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Acts only while the tag reads "capture"; the buttons switch to the
				// save/recapture pair only if the view's mode is NONE once takePicture returns.
				if (captureButton.getTag().equals("capture")) {
					cameraView.takePicture();
					if (cameraView.mode == CustomCameraView.MODE.NONE) {
						cancleButton.setVisibility(View.GONE);
						captureButton.setVisibility(View.GONE);
						recaptureButton.setVisibility(View.VISIBLE);
						saveButton.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// save
		saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setData(Uri.fromFile(new File(outFile)));
				// If the file cannot be read, readPictureDegree catches the IOException and the
				// rotation is 0.
				intent.putExtra("rotation", readPictureDegree(outFile));
				// 设置返回码和返回携带的数据
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// open gallery
		galleryButton = (Button) findViewById(R.id.gallery);
		galleryButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {
				//打开系统图库的intent
				Intent intent = new Intent();
				// Below API 19 the GET_CONTENT picker is used; from 19 on, OPEN_DOCUMENT with
				// CATEGORY_OPENABLE, so the returned Uri can be opened as a stream.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) { 
	        		intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					//系统会返回实际选择文件的大图
					intent.putExtra("return-data", true);
	        	} else { 
	        		intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("image/*");
					intent.putExtra("return-data", true);
	        	} 
				//回调
	        	startActivityForResult(intent, RESULT_GALLERY);
			}
		});

		// cancle 
		cancleButton = (Button) findViewById(R.id.cancle);
		cancleButton.setTag("cancle");
		cancleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				if (cancleButton.getTag().equals("cancle")) {
					// Finishes with the custom code 201 and no data, which is distinct from
					// Activity.RESULT_CANCELED (0).
					setResult(RESULT_CANCLE, null);                                   
					finish();
				}
			}
		});

		// recapture
		recaptureButton = (Button) findViewById(R.id.recapture);
		recaptureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Asks the view to retake, then restores the initial button state, mirroring the
				// capture handler.
				cameraView.reTakePhoto();
				saveButton.setVisibility(View.GONE);
				recaptureButton.setVisibility(View.GONE);
				cancleButton.setVisibility(View.VISIBLE);
				captureButton.setVisibility(View.VISIBLE);
			}
		});

	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 is Activity.RESULT_CANCELED; returning here leaves this screen open, so backing out of
		// the gallery does not end the camera screen.
		if (resultCode == 0){//表示没有选择图片直接返回了
			return;
		}else{
			//判断是否是选中图片来获取返回数据
			if (requestCode == RESULT_GALLERY){
				//获得图片的uri
				Uri uri = data.getData();
				// The degree comes from the image's EXIF data, read through the content resolver for
				// content Uris; if the image cannot be read, the degree is 0.
				int rotation = readUriDegree(uri);
				//返回图片方向
				data.putExtra("rotation", rotation);

				// The picker's own Intent, carrying its Uri and the added rotation, goes back to
				// the caller under RESULT_GALLERY.
				setResult(RESULT_GALLERY, data);
				finish();
			}

		}
	}


	private int readUriDegree(Uri uri) {
		// Non-content Uris, such as file Uris, are read through their path; content Uris need a
		// stream from the resolver.
		if (!"content".equals(uri.getScheme())) {
			return readPictureDegree(uri.getPath());
		}
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			// A null stream gives 0, and try-with-resources closes the stream on both the success
			// path and the IOException path.
			return in == null ? 0 : readPictureDegree(new ExifInterface(in));
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 读取图片属性：旋转的角度
	 * @param path 图片绝对路径
	 * @return degree 旋转的角度
	 */
	public static int readPictureDegree(String path) {
		try {
			return readPictureDegree(new ExifInterface(path));
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	private static int readPictureDegree(ExifInterface exifInterface) {
		int degree = 0;
		int orientation = exifInterface.getAttributeInt(
				ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
		// Only the three pure rotations map to degrees, for example ROTATE_90 gives 90; a missing
		// tag, NORMAL, flipped or transposed orientations all leave 0.
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degree = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degree = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degree = 270;
			break;
		}
		return degree;
	}
}
