/*
 * Base drawer popup that runs after XPopup builds its content and adjusts a content view that each
 * subclass names. That view is sized to the screen width minus an optional left margin, and its
 * top is padded by the status bar height. Subclasses name it through getRealContentViewResId; an
 * id of 0 or less, or one not found, skips both adjustments.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.utils.DisplayUtil;

public abstract class DHBDrawerPopupView extends DrawerPopupView {

    public DHBDrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Width is set before padding, and both need the content that super.initPopupContent has
        // inflated.
        applyContentWidth();
        applyTopPadding();
    }

    private void applyTopPadding() {
        // padding高度为状态栏高度
        int topPadding = AppUtils.getStatusBarHeight(getContext());
        int realContentViewResId = getRealContentViewResId();
        if(realContentViewResId>0) {
            View contentView = findViewById(realContentViewResId);
            if (contentView != null) {
                // Sets all four paddings, so any left, right or bottom padding from the layout
                // becomes 0.
                contentView.setPadding(0, topPadding, 0, 0);
            }
        }
    }

    private void applyContentWidth(){
        int realContentViewResId = getRealContentViewResId();
        if(realContentViewResId>0) {
            ViewGroup contentView = (ViewGroup) findViewById(realContentViewResId);
            if(contentView != null) {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                Context context = contentView.getContext().getApplicationContext();
                // Example: a screen width of 1080 and a margin of 120 give a width of 960.
                params.width = DisplayUtil.getScreenWidth(context) - getRealContentViewMarginLeft();
                contentView.setLayoutParams(params);
            }
        }
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract int getRealContentViewResId();

    /**
     * The default of 0 makes the content as wide as the screen.
     */
    int getRealContentViewMarginLeft(){
        return 0;
    }
}
