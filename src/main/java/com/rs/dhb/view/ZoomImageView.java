/*
 * Draws a bitmap fitted to the view and lets the user drag it with one finger and pinch it with
 * two, between the fitted scale and four times that. onTouchEvent updates shared state (mode,
 * scale, scaleRatio, drag deltas, pinch midpoint) and calls invalidate. onDraw then picks drawFit,
 * drawZoom or drawDrag by mode; each rebuilds the matrix and stores the new offset and size for
 * the next event. A touch that neither moves nor adds a second finger is reported through the
 * callback as code 0.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rs.dhb.callback.ResponseCallback;

public class ZoomImageView extends View{
	private Bitmap bitmap;
	
	private Matrix matrix = new Matrix();
	/**
	 * Set by drawFit: 1 when the bitmap fits, otherwise the fit ratio. Pinching keeps scale within
	 * minScale to four times minScale.
	 */
	private float minScale;// 适应屏幕显示的最小缩放比例 , 也就是最初加载显示得到缩放比例
	/**
	 * -1 means there is no previous point yet. ACTION_UP resets it, so the first move of the next
	 * drag gives a zero delta.
	 */
	private float lastX = -1;
	private float lastY = -1;
	private boolean clickFlag;// 是否点击事件
	private double lastDistance;// 手指间上次距离的距离
	private float midX, midY;// 双指缩放的中点
	/**
	 * Ratio of the current to the previous finger distance for one move event; drawZoom uses it to
	 * scale the offset around the pinch midpoint.
	 */
	private float scaleRatio;// 缩放倍数 ; 单次移动的缩放倍数
	private float scale;// 缩放的总倍数
	private float dragDx, dragDy;// 移动偏移量
	private float imageWidth;// 图片宽度
	private float imageHeight;// 图片高度
	/**
	 * True when the last horizontal drag hit an edge; onTouchEvent then lets the parent intercept
	 * touches.
	 */
	private boolean dragLimited;// 是否达到拖动极限
	/**
	 * Current top-left corner of the drawn image in view pixels; every draw mode updates it for
	 * the next event.
	 */
	private float transX, transY;// 进行偏移量
	private int viewWidth, viewHeight;// view的大小
	private boolean multiTouch;//多点触摸
	
	private final static int MODE_FIT = 1;// 初始显示
	private final static int MODE_ZOOM_IN = 2;// 放大
	private final static int MODE_ZOOM_OUT = 3;// 缩小
	private final static int MODE_DRAG = 4;// 拖拽
	/**
	 * Only touch handling changes it, to drag or zoom; a bitmap set later is drawn in whatever
	 * mode is current.
	 */
	private int mode = MODE_FIT;// 当前模式
	private ResponseCallback callback;
	
	public ZoomImageView(Context context) {
		super(context);
	}
	public ZoomImageView(Context context,AttributeSet attr){
		super(context,attr);
	}

	/**
	 * 计算双指中点
	 */
	private void computeMidPoint(MotionEvent event) {
		float x1 = event.getX(0);
		float y1 = event.getY(0);
		float x2 = event.getX(1);
		float y2 = event.getY(1);

		midX = (x1 + x2) / 2;
		midY = (y1 + y2) / 2;
	}

	/**
	 * 计算双指之间的距离
	 */
	private double spacing(MotionEvent event) {
		float x = Math.abs(event.getX(0) - event.getX(1));
		float y = Math.abs(event.getY(0) - event.getY(1));
		// Straight-line distance; for example, pointers at (0,0) and (30,40) are 50 apart.
		return Math.sqrt(x * x + y * y);
	}

	/**
	 * 适应屏幕显示
	 */
	private void drawFit(Canvas canvas) {
		if (bitmap != null) {
			matrix.reset();

			// 获取图片的宽高
			float bmpWidth = bitmap.getWidth();
			float bmpHeight = bitmap.getHeight();

			// 如果图片小于屏幕大小，则居中显示
			if (bmpWidth <= viewWidth && bmpHeight <= viewHeight) {
				// Example: a 200x100 bitmap in a 1080x1920 view is offset (440, 910) and drawn at
				// scale 1.
				float centerBmpX = (viewWidth - bmpWidth) / 2;
				float centerBmpY = (viewHeight - bmpHeight) / 2;
				matrix.postTranslate(centerBmpX, centerBmpY);
				
				transX = centerBmpX;
				transY = centerBmpY;
				minScale = 1;
				scale = 1;
				imageWidth = bmpWidth;
				imageHeight = bmpHeight;
			} else {
				// 图片大于屏幕显示，则缩放至屏幕大小

				// 求出缩放比例
				if (bmpWidth / viewWidth > bmpHeight / viewHeight) {
					float ratio = viewWidth / (bmpWidth * 1.0f);
					matrix.postScale(ratio, ratio);
					float centerBmpY = (viewHeight - (bmpHeight * ratio)) / 2;
					matrix.postTranslate(0, centerBmpY);
					transY = centerBmpY;
					minScale = ratio;
					scale = ratio;
				} else {
					float ratio = viewHeight / (bmpHeight * 1.0f);
					matrix.postScale(ratio, ratio);
					float centerBmpX = (viewWidth - (bmpWidth * ratio)) / 2;
					matrix.postTranslate(centerBmpX, 0);
					transX = centerBmpX;
					minScale = ratio;
					scale = ratio;
				}
				// imageWidth and imageHeight hold the on-screen size, which the drag limits and
				// zoom centring compare against the view size.
				imageWidth = bmpWidth * minScale;
				imageHeight = bmpHeight * minScale;
			}
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}

	/**
	 * 移动
	 */
	private void drawDrag(Canvas canvas) {
		matrix.reset();
		// 偏移量-- 移动到的点-- transX
		float transferX = transX + dragDx;
		float transferY = transY + dragDy;
		// Scaling before translating keeps the offset in screen pixels rather than scaled pixels.
		matrix.postScale(scale, scale);
		matrix.postTranslate(transferX, transferY);
		
		transX = transferX;
		transY = transferY;
		canvas.drawBitmap(bitmap, matrix, null);
	}

	/**
	 * 放大或缩小
	 */
	private void drawZoom(Canvas canvas) {
		matrix.reset();
		// 缩放得到指定的比例
		matrix.postScale(scale, scale);
		float scaleWidth = (bitmap.getWidth() * scale);
		float scaleHeight = (bitmap.getHeight() * scale);
		float transferX, transferY;
		
		// 图片小于view时居中, 否则以双指中点为缩放中心
		if (imageWidth < viewWidth) {
			transferX = (viewWidth - scaleWidth) / 2;
		} else {
			// Keeps the point under the pinch midpoint fixed. Example: transX -100, midX 500,
			// ratio 1.2 gives -120 - 100 = -220; the edge checks then stop the image from exposing
			// a gap.
			transferX = (transX * scaleRatio + midX * (1 - scaleRatio));
			if (transferX > 0) {
				transferX = 0;
			} else if (viewWidth - transferX > scaleWidth) {
				// Example: viewWidth 1080, scaleWidth 1500 and transferX -600 give 1680 > 1500, so
				// transferX becomes -420 and the right edges line up.
				transferX = viewWidth - scaleWidth;
			}
		}
		if (imageHeight < viewHeight) {
			transferY = (viewHeight - scaleHeight) / 2;
		} else {
			transferY = (transY * scaleRatio + midY * (1 - scaleRatio));
			if (transferY > 0) {
				transferY = 0;
			} else if (viewHeight - transferY > scaleHeight) {
				transferY = viewHeight - scaleHeight;
			}
		}
		
		matrix.postTranslate(transferX, transferY);
		transX = transferX;
		transY = transferY;
		imageWidth = scaleWidth;
		imageHeight = scaleHeight;
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		switch (mode) {
		case MODE_FIT:// 初始显示
			drawFit(canvas);
			break;
		case MODE_ZOOM_IN:// 放大和缩小绘图
		case MODE_ZOOM_OUT:
			if (bitmap != null) {
				drawZoom(canvas);
			}
			return;
		case MODE_DRAG:// 拖动
			if (bitmap != null) {
				drawDrag(canvas);
			}
			return;
		}
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Size is only refreshed when the layout bounds change; drawFit depends on it.
		if (changed) {
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a bitmap the events are still consumed, so the gesture stays with this view.
		if (null == bitmap) {
			return true;
		}
		// 已缩放且未达到拖动极限时, 禁止父控件拦截触摸事件
		if (minScale != scale && !dragLimited) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		int id = event.getActionMasked();

		switch (id) {
		case MotionEvent.ACTION_DOWN:// 按下, 单指
			// 单指
			if (event.getPointerCount() == 1) {
				multiTouch = false;
				clickFlag = true;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 第二根手指按下时记录两指距离
			if (event.getPointerCount() == 2) {
				lastDistance = spacing(event);// 手指距离
				multiTouch = true;
			} else {
				multiTouch = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
			// 移动的坐标
			// 移动了一个手指进入拖动状态
			if (event.getPointerCount() == 1) {
				float moveX = event.getX();
				float moveY = event.getY();
				// First move after a reset: lastX is seeded with the current point, so the delta
				// is zero.
				if (lastX == -1 && lastY == -1) {
					lastX = moveX;
					lastY = moveY;
				}
				mode = MODE_DRAG;
				dragDx = moveX - lastX;
				dragDy = moveY - lastY;
				
				// Any nonzero move or a second finger cancels the tap reported on ACTION_UP.
				if (dragDy != 0 || dragDx != 0 || multiTouch) {
					clickFlag = false;
				}
				
				// 判断移动后的位置是否在进行边界内
				float left = transX + dragDx;
				// left > 0 would leave a gap on the left; viewWidth - left > imageWidth would
				// leave one on the right. Example: view 1080, image 1500, transX -400, dx -50
				// gives left -450 and 1530 > 1500, so the move is blocked.
				if (left > 0) {
					dragLimited = true;
					dragDx = 0;
				} else if (viewWidth - left > imageWidth) {
					dragLimited = true;
					dragDx = 0;
				} else {
					dragLimited = false;
				}

				// Vertical limits only zero dragDy; they never set dragLimited, so only horizontal
				// edges hand touches to the parent.
				float top = transY + dragDy;
				if (top > 0) {
					dragDy = 0;
				} else if (viewHeight - top > imageHeight) {
					dragDy = 0;
				}
				invalidate();
				// onDraw runs after this handler returns, so it uses the deltas computed above,
				// not the updated last point.
				lastX = moveX;
				lastY = moveY;
			} else if (event.getPointerCount() == 2) {
				clickFlag = false;
				this.computeMidPoint(event);
				// 两指移动进入缩放模式
				double nowDistance = spacing(event);
				// Direction only chooses the mode; the check below skips zooming further once
				// scale is at the matching limit.
				if (nowDistance > lastDistance) {
					mode = MODE_ZOOM_IN;
				} else {
					mode = MODE_ZOOM_OUT;// 缩小
				}
				if ((mode == MODE_ZOOM_IN && scale < (minScale * 4))
						|| (mode == MODE_ZOOM_OUT && scale > minScale)) {
					// Example: the finger distance goes from 200 to 240, so scaleRatio is 1.2 and
					// scale 1.0 becomes 1.2; anything past four times minScale is clamped.
					scaleRatio = (float) (nowDistance / lastDistance);
					scale *= scaleRatio;
					if (scale > minScale * 4) {
						scale = minScale * 4;
					} else if (scale < minScale) {
							scale = minScale;
					}
					invalidate();
					// Updated only when a zoom is applied, so a pinch held at a limit keeps
					// comparing against the older distance.
					lastDistance = nowDistance;
				}
			}
			break;
		case MotionEvent.ACTION_UP:// 抬起事件
			lastX = -1;
			lastY = -1;
			// clickFlag survives only if no move produced a nonzero delta and no second finger
			// took part.
			if (clickFlag && null != callback) {
				callback.callBack(0, null);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When one of two fingers lifts, the stored point is cleared so the remaining finger
			// starts a new drag without jumping.
			if (event.getPointerCount() == 2) {
				lastX = -1;
				lastY = -1;
			}
			break;
		}

		return true;
	}

	public void setCallBack(ResponseCallback callback) {
		this.callback  = callback;
	}

	/**
	 * Only swaps the bitmap and redraws; mode, scale and offsets carry over from the previous
	 * image.
	 */
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

}
