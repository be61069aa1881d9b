/*
 * Gets a photo for an Activity. A dialog offers gallery or camera, and each choice starts a system
 * intent with its own request code. When the host forwards onActivityResult to
 * calledOnActivityResult, the image's file path is resolved and passed to the listener. The host
 * must also forward permission results to onRequestPermissionsResult, which restarts the chosen
 * action. Static helpers decode files as downsampled bitmaps, and instance helpers shrink a photo
 * to JPEG bytes scaled to the screen.
 */
package com.beldatro.citybike.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.utils.FilePathResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 封装拍照与下图片的功能
 * 
 */
public class CameraTools {

	// sd卡路径
	public static final String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static final String SAVE_PATH_IN_SDCARD = "/examplecorp/";

	public static final String IMAGE_CAPTURE_NAME = "cameraTmp.jpg";

	/**
	 * Computed once at class load. Every camera shot is written to this same file and read back
	 * from it, so each new photo replaces the previous one.
	 */
	public static final String IMAGE_PATH = SDCARD_ROOT_PATH + SAVE_PATH_IN_SDCARD + IMAGE_CAPTURE_NAME;

	public static final String CROP_IMAGE_PATH = SDCARD_ROOT_PATH + SAVE_PATH_IN_SDCARD + "crop.jpg";

	private static final String TAG = "CameraTools";

	/**
	 * These codes are used both to start activities and to route permission results, so they must
	 * stay distinct.
	 */
	public static final int CAMERA_WITH_DATA = 100;// 通过系统API拍照的requestCode

	public static final int PHOTO_PICKED_WITH_DATA = 200;// 通过api选择图片活动的requestCode

	public static final int CAMERA_WITH_CROP = 300;// 剪切

	/**
	 * 接收图片结果接口
	 */
	public interface OnReceiverBmpListener {

		/**
		 * Receives the image's file path as a string, not a bitmap.
		 */
		public void onReceivedData(String bmp);
		
	}

	private Activity mActivity;

	private OnReceiverBmpListener mOnReceiverBmpListener;

	public CameraTools(Activity activity, OnReceiverBmpListener onReceiverBmpListener) {
		mActivity = activity;
		mOnReceiverBmpListener = onReceiverBmpListener;
	}

	/**
	 * bitmap转byte[]
	 * 
	 * @param bitmap
	 * @return
	 */
	public static byte[] bitMapToBytes(Bitmap bitmap) {
		// A null bitmap or any exception during compression gives null. Otherwise the result is
		// JPEG bytes at quality 70.
		if (bitmap == null) {
			return null;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
			byte[] tmpBs = baos.toByteArray();
			baos.close();
			return tmpBs;
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return null;

	}

	/**
	 * 用于检查并创建存放图片路径
	 */
	private void checkAndCreateImageFolder() {
		// Only the parent folder is created; mkdirs also creates any missing ancestors.
		File file = new File(IMAGE_PATH);
		if (!(file.getParentFile().exists()))
			file.getParentFile().mkdirs();
	}

	/**
	 * 创建文件夹
	 * 
	 * @param dirPath
	 * @return
	 */
	public static boolean createPath(String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			// mkdir creates only the last path component, so this returns false when a parent is
			// missing. When anything already exists at the path, it returns true.
			return dir.mkdir();
		}
		return true;
	}

	/**
	 * @param path
	 *            图片路径
	 * @param reqWidth
	 *            期望图片宽度
	 * @param reqHeight
	 *            期望图片高度
	 * @return
	 */
	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass reads only the width and height into options; no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = getSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 计算Bitmap适当的缩放比例
	 * 
	 * @param options
	 *            必须不能为空，且已经设置好了outHeight和outWidth
	 * @param reqWidth
	 *            期望图片宽度
	 * @param reqHeight
	 *            期望图片高度
	 * @return
	 */
	private static int getSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		// Picks the smaller rounded ratio. A 3000x4000 image with a 1000x1000 request gives ratios
		// 4 and 3, so 3; a 1400 px side against 1000 rounds to 1.
		final int width = options.outWidth;
		int inSampleSize = 1;

		// 计算期望大小与图片大小的比例，单位dip，都是原始也比较的比例
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	public static Bitmap getImageByPath(String imagePath, int maxLength) {

		Bitmap bitmap = null;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeFile(imagePath, options);

			int outWidth = options.outWidth;
			int outHeight = options.outHeight;
			// The longer side sets the factor, rounded half up. A 2500 px side with maxLength 1000
			// gives 2 with a remainder ratio of 0.5, so 3.
			int dimension = outWidth;
			if (outWidth < outHeight) {
				dimension = outHeight;
			}

			int inSampleSize = (int) (dimension / (float) maxLength);
			if (dimension % maxLength / (float) maxLength >= 0.5) {
				inSampleSize += 1;
			}
			// An image shorter than half of maxLength yields 0, which is raised to 1, meaning full
			// size.
			if (inSampleSize <= 0) {
				inSampleSize = 1;
			}
			options.inSampleSize = inSampleSize;
			options.inJustDecodeBounds = false;

			bitmap = BitmapFactory.decodeFile(imagePath, options);

		} catch (Exception e) {
			// If maxLength is 0, the int remainder throws and is caught here. bitmap then still
			// holds the result of the bounds-only decode, which carries no pixels.
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 得到图片的路径
	 * 
	 * @param requestCode
	 * @param data
	 */
	public static String getImagePath(int requestCode, Intent data, Context context) {
		if (requestCode == PHOTO_PICKED_WITH_DATA) {
			try {

				// A missing intent makes getData throw; the exception is caught and null is
				// returned.
				Uri chosenImageUri = data.getData();

				String path = FilePathResolver.getFilePathFromUri(context, chosenImageUri);

				return path;
			} catch (Exception e) {
				System.err.println("未获取图片数据");
			}

		} else if (requestCode == CAMERA_WITH_DATA) {
			// The camera wrote to EXTRA_OUTPUT, so the fixed path is used and the intent is
			// ignored.
			return IMAGE_PATH;
		}
		return null;
	}

	/**
	 * 处理activity的回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void calledOnActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("result code = " + resultCode);
		// Results that are not OK are dropped. For any other request code, such as
		// CAMERA_WITH_CROP, the listener is called with an empty path.
		if (resultCode == Activity.RESULT_OK) {
			String imagePath = "";
			// 点击相机
			if (requestCode == CAMERA_WITH_DATA) {
				imagePath = IMAGE_PATH;
			}
			if (requestCode == PHOTO_PICKED_WITH_DATA) {

				imagePath = getImagePath(requestCode, data, mActivity);

				if (TextUtils.isEmpty(imagePath)) {
					Log.e(TAG, "获取图片出错:" + imagePath);
					return;
				}
				System.out.println(imagePath);
			}

			if (mOnReceiverBmpListener != null) {
				mOnReceiverBmpListener.onReceivedData(imagePath);
			}
		}
	}

	/**
	 * 压缩图片
	 */
	public byte[] compressImage(String filename) {
		if (TextUtils.isEmpty(filename)) {
			return null;
		}
		// 初步解析图片
		Bitmap image = compressImageFromFile(filename);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// The first pass uses quality 100; later passes use 99, 89, 79 and so on. The loop
		// continues while the whole-kilobyte size is above 512, so 525,000 bytes (512 KB after
		// integer division) stops it.
		int options = 99;

		// 循环判断如果压缩后图片是否大于512kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 512) {
			// 重置baos即清空baos
			baos.reset();
			// 每次都减少10
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}

		return baos.toByteArray();
	}

	/**
	 * 给定宽度和高度以高效压缩解析图片
	 */
	public Bitmap compressImageFromFile(String filename) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只解析图片边沿，获取宽高
		BitmapFactory.decodeFile(filename, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		new DevicesUtil(mActivity);
		// 想要缩放的目标尺寸
		float hh = DevicesUtil.getDisplayHeight(mActivity.getApplication());// 获取屏幕的高度
		float ww = DevicesUtil.getDisplayWidth(mActivity.getApplication());// 获取屏幕的宽度

		// 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Scaling uses whichever side is longer, compared to the screen. Square images are scaled
		// by width. For example, a 4000 px wide image on a 1080 px screen gives a factor of 3.
		if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			// The factor is truncated, so a 2000 px wide image on a 1080 px screen gives 1,
			// meaning no downsampling.
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例

		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		newOpts.inPurgeable = true;// 同时设置才会有效
		newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收

		// 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
		Bitmap bitmap = BitmapFactory.decodeFile(filename, newOpts);
		return bitmap;
	}

	/**
	 * 选择从相册中取照片
	 */
	public void doPickPhotoFromGallery() {
		try {
			// Launch picker to choose photo
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			mActivity.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			UIUtils.showShortToastInCenter(mActivity, "图片未取到");
		}
	}

	/**
	 * 选择拍照的图片
	 */
	public void doTakePhoto() {

		// The folder must exist before the camera app writes to IMAGE_PATH.
		checkAndCreateImageFolder();

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(IMAGE_PATH)));

		mActivity.startActivityForResult(intent, CAMERA_WITH_DATA);

	}

	private void log(String msg) {
	}

	/**
	 * Continues a photo request after the user answered the permission prompt: request code
	 * CAMERA_WITH_DATA takes a photo, PHOTO_PICKED_WITH_DATA opens the gallery. A refusal only
	 * tells the user.
	 */
	public void onRequestPermissionsResult(int requestCode, String permission, int[] grantResults) {
		// Only the first result is checked, and a null or empty array counts as a refusal.
		boolean granted = grantResults != null && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED;
		if (!granted) {
			UIUtils.showShortToastInCenter(mActivity, "未获得权限：" + permission);
			return;
		}
		if (requestCode == CAMERA_WITH_DATA) {
			doTakePhoto();
		} else if (requestCode == PHOTO_PICKED_WITH_DATA) {
			doPickPhotoFromGallery();
		}
	}

	/**
	 * 选择修正图片对话框
	 */
	public void showCorrectDialog() {

		String[] correctTypes = { "选择照片", "拍照" };

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mActivity);
		alertBuilder.setTitle("图片");
		alertBuilder.setItems(correctTypes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 opens the gallery and index 1 the camera. The camera also requires
				// mounted external storage.
				if (which == 0) {
					doPickPhotoFromGallery();
				} else if (which == 1) {

					// 判断sd卡是否存在
					if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
						doTakePhoto();
					} else {
						UIUtils.showShortToastInCenter(mActivity, "请插入sd卡");
					}

				}

			}
		});

		AlertDialog dialog = alertBuilder.create();
		dialog.show();
	}

	/**
	 * 调用系统裁剪照片
	 */
	private void startPhotoZoom(Uri uri) {

		log("要进行裁剪的图片:" + uri.toString());
		// Asks a system crop activity for a square 160x160 crop returned inside the result intent,
		// under CAMERA_WITH_CROP.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("return-data", true);
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 160); // 输出图片大小
		intent.putExtra("outputY", 160);
		mActivity.startActivityForResult(intent, CAMERA_WITH_CROP);
	}
}
