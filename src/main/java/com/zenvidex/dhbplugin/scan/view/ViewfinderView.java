/*
 * Draws the barcode-scanner overlay over the camera preview: a dimmed mask around the framing
 * rectangle that CameraManager supplies, a frame, an animated scan line or pulsing laser, and dots
 * for candidate points collected through addPossibleResultPoint. CameraManager.isNewStyle() picks
 * between two looks. The new style adds corner brackets, a moving scan-line bitmap and top text.
 * It also adds two inflated children, a bottom bar with back and flashlight buttons and a toast
 * bar, which onMeasure and onLayout place relative to the framing rectangle. Each onDraw without a
 * result bitmap ends by requesting a redraw of the frame area, so the animation advances one step
 * per frame. setResultBitmap ends that loop by drawing the captured image instead.
 */
package com.zenvidex.dhbplugin.scan.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.ResultPoint;
import com.jude.rollviewpager.Util;
import com.zenvidex.dhbplugin.util2.R;
import com.zenvidex.dhbplugin.gesture.util.ScreenUtils;
import com.zenvidex.dhbplugin.sm.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends ViewGroup {

    /**
     * Milliseconds a showToast message stays visible before its delayed hide runs.
     */
    public static final long TOAST_DURATION = 2000L;
    private static final String LOG_TAG = ViewfinderView.class.getSimpleName();

    /**
     * Alpha levels for the old-style laser; onDraw advances one entry per frame and wraps, so the
     * line fades in and out over eight frames.
     */
    private static final int[] SCANNER_ALPHAS = {0, 64, 128, 192, 255, 192, 128, 64};
    private static final long ANIMATION_DELAY = 10L;
    private static final int OPAQUE_ALPHA = 255;
    /**
     * One Paint is shared by every draw step, so each step sets the color, alpha, style or text
     * size it depends on; settings left by one step carry into the next.
     */
    private Paint paint;
    private Bitmap resultBitmap;
    private int maskColor;
    private int resultColor;
    private int frameColor;
    private int laserColor;
    private int possibleResultPointColor;
    private int scanAlphaIndex;
    /**
     * Points reported since the last frame; onDraw swaps in a fresh set and keeps the batch it
     * drew in lastPossibleResultPoints to show once more, fainter, on the following frame.
     */
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;

    private Bitmap scanLineBitmap;
    private int scanLineStep;
    private int cornerLength;
    private int cornerThickness;
    private int bottomViewOffset;
    /**
     * Distance from the frame's top edge up to the baseline of the top text.
     */
    int labelOffset;

    private TextView toastTextView;
    private View toastView;
    private Handler toastHandler = new Handler();
    /**
     * Bottom edge of the scan line in view pixels; 0 means it has not been placed yet, and
     * drawScanLine then puts it just below the top corners.
     */
    private int scanLineY = 0;
    private int scanLineTop = 0;
    private int scanLineMargin;
    private int scanLineHeight;
    /**
     * Direction of the scan line, true for down and false for up; moveScanLine flips it at the
     * frame edges.
     */
    private boolean scanLineDown = false;
    private int toastHeight;
    private Handler initHandler = new Handler();
    Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    /**
     * Each constructor runs init, which loads resources and schedules adding the child views.
     */
    public ViewfinderView(Context context) {
        super(context);
        init();
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle,defStyleRes);
        init();
    }

    private void hideToast() {
        toastView.setVisibility(View.GONE);
    }

    /**
     * Draws four white L-shaped brackets just outside the frame, overriding the frame color onDraw
     * set. Each bracket is two bars cornerThickness wide running cornerLength along the edges;
     * with frame.left 100, top 200, length 30 and thickness 5 in pixels, the top-left bars are
     * (95,195)-(130,200) and (95,200)-(100,230).
     */
    private void drawFrameCorners(Canvas canvas, Rect frame) {
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame.left - cornerThickness, frame.top - cornerThickness, frame.left + cornerLength, frame.top, paint);
        canvas.drawRect(frame.left - cornerThickness, frame.top, frame.left, frame.top + cornerLength, paint);

        canvas.drawRect(frame.right - cornerLength, frame.top - cornerThickness, frame.right + cornerThickness, frame.top, paint);
        canvas.drawRect(frame.right, frame.top, frame.right + cornerThickness, frame.top + cornerLength, paint);

        canvas.drawRect(frame.left - cornerThickness, frame.bottom, frame.left + cornerLength, frame.bottom + cornerThickness, paint);
        canvas.drawRect(frame.left - cornerThickness, frame.bottom - cornerLength, frame.left, frame.bottom + cornerThickness, paint);

        canvas.drawRect(frame.right - cornerLength, frame.bottom, frame.right + cornerThickness, frame.bottom + cornerThickness, paint);
        canvas.drawRect(frame.right, frame.bottom - cornerLength, frame.right + cornerThickness, frame.bottom + cornerThickness, paint);
    }

    /**
     * Draws the scan-line bitmap as a strip scanLineHeight tall whose bottom edge is scanLineY,
     * inset by scanLineMargin on each side; only the top scanLineHeight rows of the bitmap, at
     * full width, are copied and stretched to the strip's width.
     */
    private void drawScanLine(Canvas canvas, Rect frame, Paint paint) {
        // On the first frame the line starts four corner thicknesses plus its own height below the
        // frame top, so it does not overlap the top brackets.
        if (scanLineY == 0) {
            scanLineY = frame.top + scanLineHeight + cornerThickness * 4;
        }
        scanLineTop = scanLineY - scanLineHeight;
        int margin = scanLineMargin;
        RectF rectF = new RectF(frame.left + margin, scanLineTop, frame.right - margin, scanLineY);
        Rect scrRect = new Rect(0, 0, scanLineBitmap.getWidth(), scanLineHeight);
        if (scrRect.top < 0) {
            scrRect.top = 0;
            rectF.top = rectF.bottom - scrRect.height();
        }
        canvas.drawBitmap(scanLineBitmap, scrRect, rectF, paint);
    }

    /**
     * Centers the prompt horizontally by shifting left half its measured width and puts its
     * baseline labelOffset above the frame; the fill style and text size it sets stay on the
     * shared paint.
     */
    private void drawTopText(Canvas canvas, Rect frame, Paint paint) {

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Util.dip2px(getContext(), 18.0F));

        String text = getResources().getString(R.string.camera_top_text);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, canvas.getWidth() / 2 - bounds.width() / 2, frame.top - labelOffset, paint);
    }

    /**
     * Position used when the line restarts downward: one line height below the frame top, so the
     * whole strip is inside the frame.
     */
    private int getScanLineBottom(Rect frame) {
        return frame.top + scanLineHeight;
    }

    /**
     * Must be added before the toast bar, because onMeasure and onLayout treat child 0 as this
     * bottom bar.
     */
    private void addBottomView() {
        if (CameraManager.isNewStyle()) {
            View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.camera_bottom_view, null);
            addView(bottomView);
            // Closing relies on this view's context being an Activity; the cast fails otherwise.
            bottomView.findViewById(R.id.id_camrea_back_ll).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
            bottomView.findViewById(R.id.id_camrea_flashlight_ll).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFlashlight();
                }
            });
        }
    }

    /**
     * Adds the toast bar as child 1 and keeps its text view and container for showToast; with the
     * old style these stay null and showToast does nothing.
     */
    private void addScanToast() {
        if (CameraManager.isNewStyle()) {
            View scanToast = LayoutInflater.from(getContext()).inflate(R.layout.camera_scan_toast, null);
            addView(scanToast);
            toastTextView = (TextView) scanToast.findViewById(R.id.id_camera_scan_toast_tv);
            toastView = scanToast.findViewById(R.id.id_camera_scan_toast_ll);
        }
    }

    /**
     * Loads colors and sizes once; dimension values are cast to whole pixels, dropping any
     * fraction.
     */
    private void init() {
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        frameColor = resources.getColor(R.color.viewfinder_frame);
        laserColor = resources.getColor(R.color.viewfinder_laser);
        possibleResultPointColor = resources.getColor(R.color.possible_result_points);
        scanAlphaIndex = 0;
        possibleResultPoints = new HashSet<>(5);

        scanLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scan_icon_scanline);
        scanLineStep = (int) getResources().getDimension(R.dimen.dimen_10_dip);
        cornerLength = Util.dip2px(getContext(), 30.0F);
        cornerThickness = Util.dip2px(getContext(), 5.0F);
        bottomViewOffset = (int) getResources().getDimension(R.dimen.dimen_71_dip);
        labelOffset = (int) getResources().getDimension(R.dimen.dimen_140_dip);
        scanLineMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_10_dip);
        scanLineHeight = (int) getContext().getResources().getDimension(R.dimen.dimen_5_dip);
        toastHeight = (int) getResources().getDimension(R.dimen.camera_toast_h);

        // Children are added after a 100 ms delay, so until then getChildCount() is 0 and
        // onMeasure and onLayout skip child placement; addView then triggers a new layout pass
        // that measures and places them.
        initHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addBottomView();
                addScanToast();
            }
        }, 100);
    }

    /**
     * Moves the scan line one step and bounces it between the frame's edges. With top 200, bottom
     * 500 and step 10, a line at 505 is clamped to 500, turned upward and ends at 490; a line at
     * 195 turns downward, jumps to top plus scanLineHeight and then moves one step down.
     */
    private void moveScanLine(Rect frame) {
        if (scanLineY > frame.bottom) {
            scanLineY = frame.bottom;
            scanLineDown = false;
        } else if (scanLineY < frame.top) {
            scanLineDown = true;
            scanLineY = getScanLineBottom(frame);
        }
        if (scanLineDown) {
            scanLineY += scanLineStep;
        } else {
            scanLineY -= scanLineStep;
        }

        String s = "--->>>moveScanLine mGridScanLineBottom" + scanLineY;
    }

    boolean flashlightOn = false;

    /**
     * flashlightOn mirrors the state this view last requested and starts off; it is not read back
     * from the camera.
     */
    private void toggleFlashlight() {
        if (! flashlightOn) {
            CameraManager.get().openFlashlight();
        } else {
            CameraManager.get().closeFlashlight();
        }
        flashlightOn = !flashlightOn;
    }

    /**
     * Called through ResultPointForwarder as the decoder reports candidates; onDraw draws and
     * clears the collected batch on its next frame.
     */
    public void addPossibleResultPoint(
            ResultPoint point
                                      ) {
        possibleResultPoints.add(point);
    }

    /**
     * While a bitmap is set, onDraw paints the mask in resultColor, draws the bitmap at the
     * frame's top-left and stops requesting animation redraws; clearResultBitmap brings back the
     * scanning drawing.
     */
    public void setResultBitmap(Bitmap barcode) {
        this.resultBitmap = barcode;
        invalidate();
    }

    public void clearResultBitmap() {
        this.resultBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(
            Canvas canvas
                      ) {


        // Without a framing rectangle nothing is drawn and no follow-up redraw is requested.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The mask covers everything outside the frame as four bands, with the frame's right and
        // bottom edges counted as inside, hence the +1. For frame (100,200)-(400,500) the bands
        // are rows 0 to 200, columns 0 to 100 and 401 to width across rows 200 to 501, and rows
        // from 501 down.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            // The bitmap is drawn at its own size, unscaled, from the frame's top-left.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            paint.setColor(frameColor);

            if (CameraManager.isNewStyle()) {
                drawFrameCorners(canvas, frame);
            } else {
                // Old style: a 2-pixel border along each edge of the frame.
                canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
                canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
                canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
                canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
            }

            if (CameraManager.isNewStyle()) {
                drawScanLine(canvas, frame, paint);
                // The line moves after it is drawn, so the new position appears on the next frame.
                moveScanLine(frame);
                drawTopText(canvas, frame, paint);
            } else {
                paint.setColor(laserColor);
                paint.setAlpha(SCANNER_ALPHAS[scanAlphaIndex]);
                scanAlphaIndex = (scanAlphaIndex + 1) % SCANNER_ALPHAS.length;
                // The laser is a 3-pixel bar centered vertically: for top 200 and height 300,
                // middle is 350 and the bar spans rows 349 to 352.
                int middle = frame.height() / 2 + frame.top;
                canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
            }

            // Both batches are taken before the swap: new reports then go into a fresh set, the
            // batch drawn now becomes the fading batch, and a frame with no new points clears the
            // fading batch so old dots disappear.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new HashSet<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE_ALPHA);
                paint.setColor(possibleResultPointColor);
                for (ResultPoint point: currentPossible) {
                    // Point coordinates are treated as offsets from the frame's top-left corner.
                    canvas.drawCircle(
                            frame.left + point.getX(),
                            frame.top + point.getY(),
                            6.0f,
                            paint
                                     );
                }
            }
            if (currentLast != null) {
                // The previous batch is drawn smaller, at half alpha (127).
                paint.setAlpha(OPAQUE_ALPHA / 2);
                paint.setColor(possibleResultPointColor);
                for (ResultPoint point: currentLast) {
                    canvas.drawCircle(
                            frame.left + point.getX(),
                            frame.top + point.getY(),
                            3.0f,
                            paint
                                     );
                }
            }

            // Request another update, repainting only the framing rectangle,
            // not the entire viewfinder mask.
            postInvalidate(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Places the new-style children once both exist. Child 0, the bottom bar, sits
     * bottomViewOffset below the frame at the left edge; child 1, the toast bar, spans the frame's
     * width and is centered on it vertically, so with frame top 200, height 300 and a toast 40
     * tall it runs from 330 to 370.
     */
    @Override
    protected void onLayout(
            boolean changed,
            int l,
            int t,
            int r,
            int b
                           ) {
        if (CameraManager.isNewStyle() && getChildCount() > 1) {
            // Get the first child (our bottom view)
            View bottomView = getChildAt(0);

            Rect framingRect = CameraManager.get().getFramingRect();
            if (framingRect != null) {
                int top = framingRect.bottom + bottomViewOffset;
                int bottom = top + bottomView.getMeasuredHeight();
                int tempRight = bottomView.getMeasuredWidth();
                bottomView.layout(0, top, tempRight, bottom);
            }

            // Get the second child (the scan toast bar)
            View toastBar = getChildAt(1);

            if (framingRect != null) {
                int top = framingRect.top + framingRect.height() / 2 - toastBar.getMeasuredHeight() / 2;
                int bottom = top + toastBar.getMeasuredHeight();
                toastBar.layout(framingRect.left, top, framingRect.right, bottom);

            }
        }
    }

    /**
     * Measures the bottom bar at exactly the screen width and the camera_bottom_view_h height, and
     * the toast bar at the parent's width spec and exactly toastHeight; super.onMeasure then sizes
     * this view itself.
     */
    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec
                            ) {
        if (CameraManager.isNewStyle()) {
            if (getChildCount() > 1) {
                View bottomView = getChildAt(0);
                int h = (int) getResources().getDimension(R.dimen.camera_bottom_view_h);
                int w = ScreenUtils.getScreenSize(getContext())[0];
                bottomView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));

                View toastBar = getChildAt(1);
                toastBar.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(toastHeight, View.MeasureSpec.EXACTLY));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void stopAnimation() {
        if (initHandler != null) {
            initHandler.removeCallbacks(invalidateRunnable);
        }
    }

    /**
     * Shows the tip only when the new-style toast bar exists, then hides it after TOAST_DURATION
     * through toastHandler.
     */
    public void showToast(String tip) {
        if (toastView != null) {
            toastView.setVisibility(View.VISIBLE);
            toastTextView.setText(tip);

            toastHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideToast();
                }
            }, TOAST_DURATION);
        }

    }
}
