/*
 * Provides bitmap helpers for Android. They decode images from bytes, streams, files and URIs, and
 * scale them by factor, by target size or by encoded size. They rotate images using EXIF or
 * MediaStore orientation, composite badges, thumbnails and rounded or circular masks, and render
 * QR codes with a centred logo. The Fresco loaders build an ImageRequest with resize options and
 * replace the view's controller, passing the old one in for reuse. An instance built around an
 * Activity runs a pick-or-capture-then-crop flow: onActivityResult sends the image to startCrop,
 * which writes into tempDir, and the crop result is shown in the given ImageView.
 * correctOrientation recycles its input when it rotates, so callers must keep only the bitmap it
 * returns.
 */
package com.zenvidex.dhbplugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenvidex.dhbplugin.image.crop.CropBuilder;
import com.zenvidex.dhbplugin.util.file.FileCleaner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Static members need no instance; the instance state (activity, tempDir, capturePath) is used
 * only by the crop flow.
 */
public class BitmapHelper {

	/**
	 * 角标
	 * 
	 * @param badgeText
	 * @param bitmapDrawable
	 * @param badgeDrawable
	 * @return
	 */
	public static Bitmap overlayBadge(Context context, int badgeText, Drawable bitmapDrawable, Drawable badgeDrawable) {
		// The base icon is rendered at the drawable's intrinsic size; a count of zero or less
		// returns that icon unbadged.
		Bitmap bitmap = drawableToBitmap(bitmapDrawable);
		if (bitmap == null)
			return bitmap;
		if (badgeText <= 0) {
			return bitmap;
		}
		Bitmap badgeBitmap = drawableToBitmap(badgeDrawable);
		if (badgeBitmap == null)
			return bitmap;
		// 角标
		int width = badgeBitmap.getWidth();
		int height = badgeBitmap.getHeight();
		// The badge layer matches the badge drawable's size. The badge image is drawn 5 px down,
		// leaving room above it.
		Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
		Canvas cv = new Canvas(newb);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		cv.drawBitmap(badgeBitmap, 0.0f, 5.0f, mPaint);// 在 0，5坐标开始画入src
		String text;
		// Counts above 99 get a trailing "+" (150 becomes "150+") and no ring. Smaller counts get
		// an orange outline circle of radius width/2, centred on the layer.
		if (badgeText > 99) {
			text = String.valueOf(badgeText) + "+";
		} else {
			text = String.valueOf(badgeText);
			mPaint.setColor(Color.parseColor("#fe4600"));
			mPaint.setStyle(Paint.Style.STROKE); // 空心
			mPaint.setStrokeWidth(2); // 空心宽度
			cv.drawCircle((float) (width * 0.5), (float) (height * 0.5), (float) (width * 0.5), mPaint);
		}
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.parseColor("#fe4600"));
		mPaint.setStyle(Paint.Style.FILL); // 实心
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float baseX = width / 2;
		// The font ascent is negative, so subtracting it moves the baseline below the centre and
		// roughly centres the glyphs vertically; baseX is width/2 in integer division.
		float baseY = (height - fm.ascent) / 2;
		cv.drawText(String.valueOf(text), baseX, baseY, mPaint);

		int padding = 10;
		int waterMaskWidth = 0;
		int waterMaskHeight = 0;
		Bitmap b;
		// The result is the icon enlarged by 10 px in both directions, with the icon drawn 10 px
		// down. For a 60x60 icon and a 24x24 badge the canvas is 70x70, and the badge sits at x =
		// 60 - 24 + 6 = 42, y = 0, overhanging the icon's top-right corner.
		waterMaskWidth = bitmap.getWidth() + 10;
		waterMaskHeight = bitmap.getHeight() + padding;
		b = Bitmap.createBitmap(waterMaskWidth, waterMaskHeight, Bitmap.Config.ARGB_8888);
		Canvas cv1 = new Canvas(b);
		Paint mPaint1 = new Paint();
		mPaint1.setAntiAlias(true);
		cv1.drawBitmap(bitmap, 0, padding, mPaint1);
		int waterX = bitmap.getWidth() - newb.getWidth() + 6;
		cv1.drawBitmap(newb, waterX, 0, mPaint1);

		return b;
	}

	/**
	 * A private request code for camera captures; onActivityResult matches it to read the photo
	 * from capturePath.
	 */
	private static final int CAPTURE_REQUEST_CODE = 1458;
	private Activity activity;
	private File tempDir;
	/**
	 * Path of the file a camera capture was written to; when it is null, a capture result starts
	 * no crop.
	 */
	private String capturePath;

	public BitmapHelper(Activity activity) {
		this.activity = activity;
	}

	public void onActivityResult(int requestCode, final int resultCode, Intent result, ImageView imageView) {
		System.out.println(" onActivityResult result.getData() " + (result == null ? "null" : result.getData()));
		if (resultCode == Activity.RESULT_OK) {
			// Requests are told apart by code: 9162 is the picked image, REQUEST_CROP the crop result, and
			// CAPTURE_REQUEST_CODE a camera capture saved at capturePath; each is passed on to
			// cropping or display.
			if (requestCode == 9162) { // 选择图片返回
				// The picked image's URI comes from the result Intent's data and goes straight to
				// cropping.
				startCrop(result.getData());
			} else if (requestCode == CropBuilder.REQUEST_CROP) { // 裁剪返回
				handleCropResult(resultCode, result, imageView);
			} else if (requestCode == CAPTURE_REQUEST_CODE) {
				System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + capturePath);
				if (capturePath != null) {
					// The capture result carries no URI to use, so the crop source is built from
					// the saved file path.
					Uri fromFile = Uri.fromFile(new File(capturePath));
					startCrop(fromFile);
				}
			}
		}

	}

	/**
	 * 删除临时文件
	 */
	public void clearTempFiles() {
		// tempDir is never assigned in this class; while it is unset this cleans nothing, and
		// startCrop needs it set first.
		if (tempDir != null && tempDir.exists()) {
			FileCleaner.clean(tempDir);
		}
	}

	/**
	 * Only the three pure rotation values map to degrees; normal, unknown and mirrored
	 * orientations all return 0.
	 */
	public static float exifOrientationToDegrees(int exifOrientation) {
		float degrees = 0;
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			degrees = 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			degrees = 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			degrees = 270;
		}
		return degrees;
	}

	/**
	 * 旋转正确的角度
	 * 
	 * path 路径
	 * 
	 * bitmap 要旋转的位图
	 */
	public static Bitmap correctOrientation(String path, Bitmap bitmap) {
		// Empty path or null bitmap yields null, not the input bitmap.
		if (TextUtils.isEmpty(path) || bitmap == null) {
			return null;
		}
		try {
			int exifOrientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			float degrees = exifOrientationToDegrees(exifOrientation);
			if (degrees != 0) {
				Matrix m = new Matrix();
				m.postRotate(degrees);
				// filter is false, so the rotation resamples without bilinear filtering. Multiples
				// of 90 degrees map pixels one to one anyway.
				Bitmap rotatedBitmap = Bitmap
						.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
				if (rotatedBitmap == null) {
					return bitmap;
				}
				// The source is recycled once a rotated copy exists, so the caller's original
				// reference becomes unusable after a rotation.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				return rotatedBitmap;
			} else {
				return bitmap;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/*************************************************************************
	 * Function:bitmap 图片旋转角度
	 * 
	 * @param: degrees 图片顺时针旋转角度
	 * @param: bitmap Bitmap 源图片
	 * 
	 * @return: rotateBitmap 旋转后图片
	 ************************************************************************/
	public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		System.out.println("angle2=" + degrees);
		// Rotating by a non-multiple of 90 enlarges the result to the rotated bounding box;
		// filter=true smooths the resampled edges.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	/**
	 * 把bitmap保存到文件夹中
	 * 
	 * @param imgPath
	 *            文件名
	 * @param bitmap
	 *            要保存的图片
	 */
	public static void saveBitmapAsPng(File folder, Bitmap bitmap, String imgPath) {
		File imgFile = new File(folder, imgPath);
		// 创建文件对象
		try {
			// Any existing file of that name is deleted first, so the save always replaces it. PNG
			// is lossless, so the quality value 90 has no effect.
			if (imgFile.exists()) {
				imgFile.delete();
			}
			FileOutputStream out = new FileOutputStream(imgFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取图片旋转角度
	 * 
	 * @return 旋转角度
	 */
	public static int getImageOrientation(Context context, String imgPath, Uri conentUri) {
		boolean catched = false;
		// MediaStore's orientation column is read first; it already holds degrees (0, 90, 180,
		// 270), so no mapping is needed on that path.
		String[] imagelocationArray = { MediaStore.Images.ImageColumns.ORIENTATION };
		int targetOrientation = 0;
		try {
			// A null cursor, a bad URI or a missing column throws into the silent outer catch,
			// which leaves catched false and forces the EXIF fallback.
			Cursor cursor = context.getContentResolver().query(conentUri, imagelocationArray, null, null, null);
			if (cursor.moveToFirst()) {
				targetOrientation = cursor.getInt(0);
				catched = true;
			}
			try {
				cursor.close();
			} catch (Exception e) {
			}
		} catch (Exception e) {
		}

		// 若是通过三方应用拍摄的图片，contentUri会无效，则在通过exifInterface 获取
		if (!catched) {
			ExifInterface exifInterface;
			try {
				exifInterface = new ExifInterface(imgPath);
				// Defaults to 1 (normal) when the tag is absent. Values not listed keep
				// targetOrientation at 0, and an IOException here also returns 0.
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					targetOrientation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					targetOrientation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					targetOrientation = 270;
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return targetOrientation;
	}

	/**
	 * 读取流转为byte[]
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		// Copies in 1 KB chunks until read returns -1. The passed stream is closed here, so the
		// caller must not reuse or close it.
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inputStream.close();
		return data;
	}

	/**
	 * 加载图片 网络图片
	 */
	@SuppressWarnings("unchecked")
	public static void loadImageToView(DraweeView image, Uri uri) {
		try {

			// measure(0, 0) passes UNSPECIFIED specs for both axes, so the size comes from the
			// view's own content and minimums rather than its parent. If either dimension is 0, no
			// request is made and the view keeps its current image.
			image.measure(0, 0);
			if (image.getMeasuredWidth() > 0 && image.getMeasuredHeight() > 0) {
				// ResizeOptions makes Fresco decode near the view's size instead of full
				// resolution; progressive rendering shows coarse passes of progressive JPEGs while
				// they load.
				ImageRequest resizeRequest = ImageRequestBuilder.newBuilderWithSource(uri)
						.setResizeOptions(new ResizeOptions(image.getMeasuredWidth(), image.getMeasuredHeight())).setProgressiveRenderingEnabled(true).build();
				DraweeController controller = Fresco.newDraweeControllerBuilder()
						.setOldController(image.getController()).setImageRequest(resizeRequest).setCallerContext(uri)
						.build();
				image.setController(controller);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 加载图片 网络图片
	 */
	@SuppressWarnings("unchecked")
	public static void loadImageResized(DraweeView image, Uri uri, int width, int height) {
		try {
			// A non-positive width or height returns early and leaves the view's controller
			// untouched.
			if (height <= 0 || width <= 0) {
				return;
			} else {
				ImageRequest resizeRequest = ImageRequestBuilder.newBuilderWithSource(uri)
						.setResizeOptions(new ResizeOptions(width, height)).setProgressiveRenderingEnabled(true).build();
				DraweeController controller = Fresco.newDraweeControllerBuilder()
						.setOldController(image.getController()).setImageRequest(resizeRequest).setCallerContext(uri)
						.build();
				image.setController(controller);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void startCrop(Uri uri) {
		// The millisecond timestamp gives each crop output a distinct file name inside tempDir.
		String name = "Temp_" + String.valueOf(System.currentTimeMillis());
		Uri destinationUri = Uri.fromFile(new File(tempDir, name));
		new CropBuilder(uri).output(destinationUri).setFixed(true)
				.start(activity);
	}

	/**
	 * Reached only through onActivityResult for CropBuilder.REQUEST_CROP; the output URI is read
	 * back from the result Intent and shown directly.
	 */
	private void handleCropResult(int resultCode, Intent result, ImageView imageView) {
		if (resultCode == Activity.RESULT_OK) {
			System.out.println(" handleCrop: Crop.getOutput(result) " + CropBuilder.getOutput(result));
			imageView.setImageURI(CropBuilder.getOutput(result));
		}
	}

	/**** 压缩图片长宽 ***/
	public static Bitmap scaleBitmapByDimensions(Bitmap b, double newWidth, double newHeight) {
		float width = b.getWidth();
		float height = b.getHeight();
		// Per-axis factors let the aspect ratio change. Example: 200x100 to 100x80 gives
		// scaleWidth 0.5 and scaleHeight 0.8.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(b, 0, 0, (int) width, (int) height, matrix, true);
		return resizedBitmap;
	}

	/**** 压缩图片大小 ***/
	public static Bitmap scaleBitmap(Bitmap b, float scaleWidth, float scaleHeight) {
		// 设置图片大小
		Matrix matrix = new Matrix();
		// Factors are multipliers, not target sizes; 0.5, 0.5 turns 400x300 into 200x150.
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap processedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
		return processedBitmap;
	}

	/** 图片转字节 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG ignores the quality argument, so the bytes are always lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] targetBytes = baos.toByteArray();
		return targetBytes;
	}

	/**
	 * 字节压缩
	 * 
	 * @param bitmap
	 * @param maxSize
	 *            KB
	 * @return 超过 maxSize 时按比例缩小后的图片，否则原图
	 */
	public static Bitmap shrinkToSize(Bitmap bitmap, double maxSize) {
		double size = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Size is measured as a quality-100 JPEG; integer division truncates to whole KB before
		// the comparison.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();

		size = b.length / 1024;
		if (size > maxSize) {
			double a = size / maxSize;
			bitmap = scaleBitmapByDimensions(bitmap, bitmap.getWidth() / Math.sqrt(a), bitmap.getHeight()
					/ Math.sqrt(a));
		}
		return bitmap;
	}

	public static Bitmap appendThumbnail(Bitmap array, Bitmap thumbnailImage) {
		Matrix matrix = new Matrix();
		// The thumbnail is shrunk to 70% before layout; filter is false, so no smoothing is
		// applied.
		matrix.postScale(0.7f, 0.7f);
		thumbnailImage = Bitmap.createBitmap(thumbnailImage, 0, 0, thumbnailImage.getWidth(), thumbnailImage.getHeight(),
				matrix, false);
		// Width leaves room for the base image, a 5 px gap and two thumbnail widths; height adds
		// half a thumbnail so the thumbnail can rise above the base. Example: base 100x100 and
		// thumbnail 40x40 scaled to 28x28 give a 161x114 canvas.
		int widthBM = array.getWidth() + 5 + thumbnailImage.getWidth() * 2;
		Bitmap dstbmp = Bitmap.createBitmap(widthBM, array.getHeight() + thumbnailImage.getHeight() / 2,
				Bitmap.Config.ARGB_8888); // 图片合成，不丢失质量
		float j = array.getWidth() - 1;// 缩略图起始位置
		float i = 0;
		Paint paint = new Paint();
		Canvas canvas = new Canvas(dstbmp);
		canvas.drawColor(0);

		// The base image sits thumbHeight/2 px down (integer division); the thumbnail starts at y
		// = 0 and x = base width - 1, overlapping the base's right edge by one pixel.
		canvas.drawBitmap(array, i, thumbnailImage.getHeight() / 2, paint);
		canvas.drawBitmap(thumbnailImage, j, i, paint);
		canvas.save();
		canvas.restore();
		return dstbmp;
	}

	// 小图片缩放后，绘制到大图片的右上角
	public static Bitmap overlayCornerImage(Bitmap bitmap, Bitmap imgThumb) {
		// A mutable ARGB copy is drawn on, so the caller's bitmap is left as it was.
		Bitmap newBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      // Scale factors make the thumbnail a quarter of the base in each dimension, whatever its own
      // shape. Example: base 400x200 and thumb 50x50 give factors 2 and 1, a 100x50 thumb drawn at
      // x = 300, y = 0.
      float scalx = newBmp.getWidth()*1.0f/(imgThumb.getWidth() *4.0f);
      float scaly = newBmp.getHeight()*1.0f/(imgThumb.getHeight() *4.0f);
      Bitmap thumbBmp = scaleBitmap(imgThumb, scalx, scaly);

       float gapx = newBmp.getWidth() - thumbBmp.getWidth(); 
       float gapy = 0;
       
      Paint paint = new Paint();
       Canvas canvas = new Canvas(newBmp);
       canvas.drawBitmap(thumbBmp, gapx, gapy, paint);
       canvas.save();
      canvas.restore();
      return newBmp;
   }

	/**
	 * 获取 bitmap 大小
	 * 
	 * @param bitmap
	 * @return
	 */
	public static int getBitmapSize(Bitmap bitmap) {

		// Reports the allocated buffer on API 19+, which can exceed the pixel data when a bitmap
		// is reused. API 12+ gives the pixel byte count, and older versions compute it as row
		// stride times height. An ARGB_8888 100x100 bitmap gives 40000 on either newer path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// API
																	// 19
			return bitmap.getAllocationByteCount();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {// API
																			// 12
			return bitmap.getByteCount();
		}
		// Pre HC-MR1
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	public static Bitmap captureView(View view) {
		// The view must already be laid out; zero width or height makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));

		return bitmap;
	}

	public static Bitmap decodeBytes(byte[] imageBytes) {
		// Only a non-empty array is decoded; an empty one returns null. Undecodable bytes also
		// produce null from BitmapFactory.
		if (imageBytes.length != 0) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
			return bitmap;
		}
		return null;
	}

	// 根据宽高计算缩放比例
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Stays 1 unless an edge exceeds its target. Each ratio is rounded to the nearest integer,
		// and the smaller one wins. Example: 4000x3000 against 480x800 gives heightRatio
		// round(3.75) = 4 and widthRatio round(8.33) = 8, so inSampleSize is 4.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 图像压缩，不是质量压缩，如尺寸
	 * 
	 * @param bitmap
	 *            图片
	 * @return 图片
	 */
	public static Bitmap compressToSize(Bitmap bitmap, float newWidth, float newHeight) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		// Above 1024 KB at quality 100, the data is re-encoded at quality 50 before decoding,
		// which lowers JPEG quality but not pixel size.
		int baosLength = baos.toByteArray().length / 1024;
		if (baosLength > 1024) { // 大于1M时降低质量
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
		// allocated.
		Bitmap bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int outWidth = newOpts.outWidth;
		int outHeight = newOpts.outHeight;
		int currentWidth, currentHeight;
		float bili = 0;
		// Only the longer edge is checked against its own target; the float ratio is truncated to
		// an int. Example: 3000x2000 with newWidth 1000 gives bili 3.0 and inSampleSize 3. A
		// square image takes the else branch and decodes at full size.
		if (outWidth > outHeight && outWidth > newWidth) {
			currentWidth = outWidth;
			bili = currentWidth / newWidth;
			newOpts.inSampleSize = (int) bili;
		} else if (outWidth < outHeight && outHeight > newHeight) {
			currentHeight = outHeight;
			bili = newOpts.outHeight / newHeight;
			newOpts.inSampleSize = (int) bili;
		} else {
			newOpts.inSampleSize = 1;
		}
		// 比率不为正时不缩放
		newOpts.inSampleSize = newOpts.inSampleSize > 0 ? newOpts.inSampleSize : 1;
		// The first decode consumed the stream, so a fresh stream over the same bytes is needed
		// for the real decode.
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);// 这里才是真正的有数据的bitmap，并作了压缩
		return bitmap1;
	}

	/**
	 * 将图片按照某个压缩比率压缩 图像质量压缩
	 * 
	 * @param image
	 * @param KB
	 * @return
	 */
	public static Bitmap compressToMaxKb(Bitmap image, long KB) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 若改参数是PNG则忽略此参数设置，并默认使用100不会压缩
		int options = 100;
		// Quality steps down by integer truncation of options * 0.9: the first pass re-encodes at
		// 100, then 90, 81, 72, 64, and so on down to 1. The loop stops once the data fits KB or
		// options reaches 0. The last encoding made is the one decoded, so the result may still
		// exceed KB.
		while (baos.toByteArray().length / 1024 > KB && options > 0) { // 循环判断如果压缩后图片是否大于KB,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options *= 0.90;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	/**
	 * 生成二维码图，并且可以自定义大小<br>
	 * 根据用宽高确定二维码的大小，logo占用正中心（长/8，高/8）
	 * 
	 * @param content
	 *            二维码包含的字符串
	 * @param newWidth
	 *            二维码图宽
	 * @param newHeight
	 *            二维码图高
	 * @param logo
	 *            二维码logo
	 * @return
	 */
	public static Bitmap createQrCode(String content, int newWidth, int newHeight, Bitmap logo) {
		try {
			// 缩放logo
			logo = scaleForQrCode(logo, newWidth, newHeight);

			Bitmap bm = null;

			// 计算二维码图片要添加logo图片的左上角
			// 保证logo在正中心
			int x = logo == null ? 0 : (newWidth - logo.getWidth()) / 2;
			int y = logo == null ? 0 : (newHeight - logo.getHeight()) / 2;
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint makes non-ASCII content encode predictably; the BitMatrix is produced
			// at exactly newWidth x newHeight.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");// 设置编码格式utf-8
			QRCodeWriter writer = new QRCodeWriter();
			// 设置宽高
			BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,
					newWidth, newHeight, hst);
			// Row-major ARGB buffer: pixel (j, i) lives at index i * newWidth + j, which matches
			// the stride passed to setPixels.
			int[] a = new int[newWidth * newHeight];
			for (int i = 0; i < newHeight; i++) {
				for (int j = 0; j < newWidth; j++) {
					if (logo != null && j >= x && j < x + logo.getWidth() && i >= y && i < y + logo.getHeight()) {
						int pixel = logo.getPixel(j - x, i - y);
						// A fully transparent logo pixel (value 0) falls back to the QR module
						// colour, so the code shows through transparent parts of the logo. Any
						// other logo pixel, including partly transparent ones, replaces the
						// module.
						if (pixel == 0) {
							if (matrix.get(j, i)) {
								pixel = 0xff000000;
							} else {
								pixel = 0xffffffff;
							}
						}
						a[i * newWidth + j] = pixel;
					} else {
						if (matrix.get(j, i)) {
							a[i * newWidth + j] = 0xff000000;
						} else {
							a[i * newWidth + j] = 0xffffffff;
						}
					}
				}
			}

			bm = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
			bm.setPixels(a, 0, newWidth, 0, 0, newWidth, newHeight);

			return bm;

		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 生成二维码时，对logo的缩放。<br>
	 * logo边长缩放为二维码边长的1/8，按宽高中较小的比例等比缩放。
	 * 
	 * @param bm
	 * @param newWidth
	 *            二维码图宽
	 * @param newHeight
	 *            二维码图高
	 * @return
	 */
	private static Bitmap scaleForQrCode(Bitmap bm, int newWidth, int newHeight) {
		// 要返回的缩放后图像
		if (bm == null) {
			return null;
		}
		// 设置图片大小
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		float scaleWidth = ((float) newWidth / 8) / bm.getWidth();
		float scaleHeight = ((float) newHeight / 8) / bm.getHeight();

		float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;

		// 缩放图片动作
		matrix.postScale(scale, scale);
		Bitmap processedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

		return processedBitmap;
	}

	/**
	 * 根据资源路径加载图片
	 * 
	 * @param simpleDraweeView
	 * @param resId
	 */
	public static void loadResourceImage(SimpleDraweeView simpleDraweeView, int resId) {
		// 代码获取当前图片的 Uri
		Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
				.path(String.valueOf(resId)).build();
		DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true) // 设置加载图片完成后是否直接进行播放
				.build();
		simpleDraweeView.setController(draweeController);

	}

	/**
	 * 放缩
	 * 
	 * @param bitmapPath
	 * @return
	 */
	public static Bitmap decodeSampledFile(String bitmapPath) {
		int maxWidth = 480;
		int maxHeight = 800;
		// 两次解析bitmap，第一次解析将inJustDecodeBounds设置为
		// true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first decode returns no bitmap; it only fills outWidth and outHeight for the
		// sampling calculation. Example: 1920x1080 gives widthRatio round(4.0) = 4 and heightRatio
		// round(1.35) = 1, so the image decodes at full size.
		BitmapFactory.decodeFile(bitmapPath, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;

		// 下面两个字段需要组合使用
		options.inInputShareable = true;
		options.inPurgeable = true;

		return BitmapFactory.decodeFile(bitmapPath, options);
	}

	/**
	 * 创建Bitmap，剪成圆形<br>
	 * <b>需要 uri <br>
	 * 
	 * @return Bitmap
	 */
	private Bitmap toCircleBitmap(Uri uri) {
		// The path is taken straight from the URI, so it must name a local file; the output has
		// the source's dimensions.
		Bitmap viewBitmap = BitmapFactory.decodeFile(uri.getPath());
		Bitmap bitmap = Bitmap.createBitmap(viewBitmap.getWidth(), viewBitmap.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// 创建画笔
		Paint mPaint = new Paint();
		// 设置位图矩形
		Rect mRect = new Rect(0, 0, viewBitmap.getWidth(), viewBitmap.getHeight());
		// 打开抗锯齿
		mPaint.setAntiAlias(true);
		// 设置过滤位图
		mPaint.setFilterBitmap(true);
		// 打开抖动
		mPaint.setDither(true);
		// 设置透明
		canvas.drawARGB(0, 0, 0, 0);
		// 画出圆形
		canvas.drawCircle(viewBitmap.getWidth() / 2, viewBitmap.getWidth() / 2, viewBitmap.getWidth() / 2, mPaint);
		// SRC_IN keeps the bitmap's pixels only where the circle was already drawn, so the circle
		// acts as a mask.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 画出bitmap
		canvas.drawBitmap(viewBitmap, mRect, mRect, mPaint);
		return bitmap;
	}

	/**
	 * 创建Bitmap，设置圆角<br>
	 * 
	 * @param bitmap
	 * @param dimensionPixelSize
	 *            圆角大小
	 * @return Bitmap
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap, float dimensionPixelSize) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		// 创建画笔
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		// 抗锯齿
		paint.setAntiAlias(true);
		// 透明（画布）
		canvas.drawARGB(0, 0, 0, 0);
		// 画圆角矩形
		paint.setColor(0xff424242);
		// The rounded rectangle is an opaque mask; its grey colour never shows because SRC_IN then
		// keeps only the bitmap's pixels inside it, leaving the corners transparent in the ARGB
		// output.
		canvas.drawRoundRect(rectF, dimensionPixelSize, dimensionPixelSize, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Drawable转化为Bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// 创建（与之有关的初始化）Bitmap；
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

		// 定义画布及区域；
		Canvas canvas = new Canvas(bitmap);
		// Bounds must be set before drawing, or the drawable draws into its previous or empty
		// bounds instead of filling the bitmap.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * Uri转化为Bitmap
	 * 
	 * @param uri
	 * @return
	 */
	public static Bitmap uriToBitmap(Context con, Uri uri) {
		Bitmap bitmap = null;
		try {
			// A URI that cannot be opened returns null; data BitmapFactory cannot decode also
			// gives null.
			bitmap = BitmapFactory.decodeStream(con.getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 根据照片的旋转角度旋转
	 * @param picFile
	 * @return
	 */
	public static Bitmap decodeFileWithOrientation(Context con, File picFile) {
		Bitmap bitmap = null;
		try {
			// The file is opened through the content resolver via getFileUri, but orientation is
			// read from the file's absolute path, because ExifInterface here takes a path.
			Uri fileUri = getFileUri(con, picFile);
			bitmap = BitmapFactory.decodeStream(con.getContentResolver().openInputStream(fileUri));
			bitmap = BitmapHelper.correctOrientation(picFile.getAbsolutePath(), bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public static Bitmap decodeByteArrayWithOptions(byte[] byteArr, BitmapFactory.Options op) {
		Bitmap b;
		if (byteArr != null) {
			// Null options decode with defaults; null input returns null without calling
			// BitmapFactory.
			if (op != null)
				b = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length, op);
			else
				b = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length);
		} else {
			b = null;
		}
		return b;
	}

	public static Uri getFileUri(Context con, File mediaFile) {

		Uri fileUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// On API 24+ a content URI comes from a FileProvider whose authority must be the
			// package name plus ".android7.fileprovider"; getUriForFile throws
			// IllegalArgumentException if no such provider is declared or the file is outside its
			// configured paths. Older versions use a plain file URI.
			fileUri = FileProvider.getUriForFile(con, con.getPackageName() + ".android7.fileprovider", mediaFile);
		} else {
			fileUri = Uri.fromFile(mediaFile);
		}

		return fileUri;
	}

}
