/*
 * A TextView that takes its background, selected-state drawable and text color from the shared
 * SkinManager instead of only from resources. Constructors that receive attributes read three
 * entries from the SkinAttrs styleable, then try the skin background and text color once. Those
 * entries are the keys used for the skin lookups. Later calls can rebind the background by name or
 * switch to themed drawables or colors, and each setSelected call re-applies the selector entry to
 * this view.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rs.ipc.R;
import com.rs.dhb.utils.SkinManager;

@SuppressLint("AppCompatCustomView")
public class SkinTextView extends TextView {

    /**
     * Key into SkinManager's drawables map; null means no skin background is applied.
     */
    private String backgroundName = null;
    private String skinSelectorName = null;
    /**
     * Color resource id read from attributes, with -1 meaning none was given.
     */
    private int textColorRes = -1;

    public SkinTextView(Context context) {
        super(context);
        // With no attributes read, backgroundName is null and textColorRes is -1, so these two
        // calls leave the view unchanged.
        setSkinBackgroundDrawable(null);
        applySkinTextColor();
    }

    public SkinTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(attrs,0);
        setSkinBackgroundDrawable(null);
        applySkinTextColor();
    }

    public SkinTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyledAttributes(attrs,defStyleAttr);
        setSkinBackgroundDrawable(null);
        applySkinTextColor();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkinTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyledAttributes(attrs,defStyleAttr);
        setSkinBackgroundDrawable(null);
        applySkinTextColor();
    }

    private void readStyledAttributes(@Nullable AttributeSet attrs, int defStyleAttr){
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SkinAttrs, defStyleAttr, 0);
        // Indices follow SkinAttrs order: 0 is the selector name, 1 the background name, 2 the
        // text color resource; missing entries give null or -1.
        backgroundName = typedArray.getString(1);
        skinSelectorName = typedArray.getString(0);
        textColorRes = typedArray.getResourceId(2, -1);
    }

    private void applySkinTextColor() {
        if (textColorRes != -1) {
            setSkinTextColor(textColorRes);
        }
    }

    private void setSkinBackgroundDrawable(Drawable drawable) {
        if (backgroundName != null) {
            Drawable theDrawable = SkinManager.getInstance().drawables.get(backgroundName);
            if (theDrawable != null) {
                // newDrawable gives this view its own instance sharing the skin's constant state,
                // so bounds or state changes here don't alter other views using the same skin
                // drawable.
                setBackground(theDrawable.getConstantState().newDrawable());
            } else if(drawable != null){
                setBackground(drawable);
            }
        }
    }

    public void bindSkinBackground(String backgroundName, @DrawableRes int defBg) {
        this.backgroundName = backgroundName;
        // The resource drawable is loaded eagerly as the fallback even when the skin entry exists.
        setSkinBackgroundDrawable(getResources().getDrawable(defBg));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Runs after super so the selector entry sees the new selected state; the map is looked up
        // twice, once to test and once to apply.
        if(skinSelectorName !=null && SkinManager.getInstance().selectDrawables.get(skinSelectorName) != null){
            SkinManager.getInstance().selectDrawables.get(skinSelectorName).setDrawable(this);
        }
    }

    public void setSkinBackGround(@DrawableRes int bg) {
        Drawable drawalbe = SkinManager.getInstance().getThemedDrawable(getContext(),bg);
        if( drawalbe != null){
            setBackground(drawalbe);
        }
    }

    public void setSkinBackgroundColor(@ColorRes int color) {
        int tempColor = SkinManager.getInstance().getColorOrDefault(getContext(), color);
        // getColorOrDefault uses -1 as its no-color result, so a resolved value of -1, which is
        // opaque white as an ARGB int, also leaves the background unchanged.
        if( tempColor != -1){
            setBackgroundColor(tempColor);
        }
    }

    public void setSkinTextColor(@ColorRes int color) {
        int tempColor = SkinManager.getInstance().getColorOrDefault(getContext(), color);
        // Same -1 check as for the background, applied to the text color.
        if( tempColor != -1){
            setTextColor(tempColor);
        }
    }
}
