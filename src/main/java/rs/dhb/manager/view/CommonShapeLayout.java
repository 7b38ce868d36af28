/*
 * A FrameLayout that paints itself with a rounded GradientDrawable whose fill switches between a
 * normal and a pressed colour while touched. XML attributes supply the colours, stroke and corner
 * radius at construction. Later setters update the fields and, for fill, stroke and corner, the
 * drawable too. The touch listener consumes events until a click listener is set, and after that
 * it lets them through.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.util.DensityUtil;

public class CommonShapeLayout extends FrameLayout {
    private int normalColor;
    private int pressedColor;
    private int strokeColor;
    private float strokeWidth;
    private float currCorner;
    /**
     * Returned by the touch listener. While true, touches are consumed and no click fires;
     * setOnClickListener flips it to false.
     */
    boolean clickable = true;
    private Context context;
    GradientDrawable background;

    public CommonShapeLayout(Context context) {
        this(context, null);
    }

    public CommonShapeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonShapeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initBackground();
    }

    private void initBackground() {
        background = new GradientDrawable();
        background.setColor(normalColor);
        background.setStroke((int) strokeWidth, strokeColor);
        background.setCornerRadius(currCorner);
        // Reapplies the background on each touch before changing its colour.
        this.setOnTouchListener((v, event) -> {
            this.setBackground(background);
            return applyTouchColor(event.getAction());
        });
        this.setBackground(background);
    }

    /**
     * Without attrs nothing is read, so the colours stay 0 (transparent) and the stroke width and
     * corner stay 0.
     */
    private void readAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray array = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.CommonShapeLayout);
            // 按 CommonShapeLayout 样式属性下标读取
            normalColor = array.getColor(1, ContextCompat.getColor(context, R.color.colorPrimary));
            strokeWidth = array.getDimension(4, 0);
            strokeColor = array.getColor(3, Color.TRANSPARENT);
            // pressedColor is read after normalColor so it can default to it. Index 0 is the
            // corner (default 4 dp), 1 normal, 2 pressed, 3 stroke colour and 4 stroke width.
            pressedColor = array.getColor(2, normalColor);
            currCorner = array.getDimension(0, DensityUtil.dpToPx(context, 4));
            array.recycle();
        }
    }

    /**
     * ACTION_MOVE and other actions leave the colour as it is. The result tells the touch listener
     * whether to consume the event.
     */
    public boolean applyTouchColor(int motionEventAction) {
        switch (motionEventAction) {
            case MotionEvent.ACTION_DOWN:
                this.background.setColor(pressedColor);
                break;
            case MotionEvent.ACTION_UP:
                this.background.setColor(normalColor);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.background.setColor(normalColor);
                break;
        }
        return clickable;
    }

    public float getCurrCorner() {
        return currCorner;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setCurrCorner(float currCorner) {
        this.currCorner = currCorner;
        if (this.background != null) {
            background.setCornerRadius(currCorner);
        }
    }

    /**
     * Takes a colour resource id, not a colour value; the String overload parses a value such as
     * #ff5500.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = getResources().getColor(normalColor);
        if (this.background != null) {
            background.setColor(this.normalColor);
        }
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = Color.parseColor(normalColor);
        if (this.background != null) {
            background.setColor(this.normalColor);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        clickable = false;
    }

    /**
     * Only stores the colour; it shows on the next ACTION_DOWN.
     */
    public void setPressedColor(int pressedColor) {
        this.pressedColor = getResources().getColor(pressedColor);
    }

    public void setPressedColor(String pressedColor) {
        this.pressedColor = Color.parseColor(pressedColor);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = getResources().getColor(strokeColor);
        if (this.background != null) {
            background.setStroke((int) strokeWidth, this.strokeColor);
        }
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = Color.parseColor(strokeColor);
        if (this.background != null) {
            background.setStroke((int) strokeWidth, this.strokeColor);
        }
    }

    /**
     * The stroke width is truncated to whole pixels, so 1.5 becomes 1.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (this.background != null) {
            background.setStroke((int) strokeWidth, this.strokeColor);
        }
    }
    /**
     * Returning 0 keeps the background drawable's own size from setting a minimum when the view is
     * measured.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }
}
