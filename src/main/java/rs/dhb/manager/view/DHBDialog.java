/*
 * Modal confirm dialog with a title, an optional top icon, text or custom content, and
 * cancel/confirm buttons. Both constructors are private, so it is built only through its Builder.
 * build copies the Builder's values into fields and fills default title and button texts from
 * string resources. The views exist only after onCreate binds them, and initView then pushes the
 * stored values into them. Clicks go to the ButtonClickListener with the button's tag, or dismiss
 * the dialog when no listener is set.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.utils.SkinManager;

public class DHBDialog extends AppCompatDialog {

    private DHBDialog(Context context){
        this(context, R.style.MyDialog);
    }

    /**
     * Not cancelable by the back key or an outside touch, so it closes only through a button or
     * code.
     */
    private DHBDialog(Context context, int themeResId){
        super(context,themeResId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * confirm button with the skin right bottom corner background
     */
    public static final int TYPE_BOTH_SKIN = 100;
    /**
     * only the confirm button, with skin background and skin logo text color
     */
    public static final int TYPE_SINGLE_SKIN = 101;
    /**
     * Only the confirm button, with the skin bottom-rounded background.
     */
    public static final int TYPE_SINGLE_SKIN_BOTTOM = 102;
    /**
     * hides the confirm button and disables the cancel button
     */
    public static final int TYPE_HIDDEN_CONFIRM = 103;

    /**
     * confirm button with the right bottom corner background
     */
    public static final int TYPE_BOTH_CORNER = 200;
    /**
     * only the confirm button, with gray bottom corners
     */
    public static final int TYPE_SINGLE_GRAY = 201;
    /**
     * Only the confirm button, with the button_bottom_round_bg_blue background.
     */
    public static final int TYPE_SINGLE_BLUE = 202;
    /**
     * Handled exactly like TYPE_HIDDEN_CONFIRM.
     */
    public static final int TYPE_DISABLED_CONFIRM = 203;


    @BindView(R.id.dialog_tb_title)
    TextView title;
    @BindView(R.id.dialog_tb_content_tv)
    TextView content;

    @BindView(R.id.dialog_tb_cancel)
    Button cancelBtn;
    @BindView(R.id.dialog_tb_confirm)
    Button confirmBtn;
    @BindView(R.id.dialog_tb_content)
    ViewGroup contentLayout;

    private String titleText;
    private SpannableString titleSpannable;
    private int iconRes;
    private String contentText;
    private SpannableString contentSpannable;
    private Spanned contentSpanned;
    private String confirmText;
    private String confirmTag;
    private String cancelText;
    private String cancelTag;
    /**
     * Stays 0 unless the Builder sets a type. 0 matches no case in applyButtonStyle, so both
     * buttons keep the layout's look.
     */
    private int buttonType;
    /**
     * 0 means centered content text.
     */
    private int contentGravity;
    private ViewGroup customView;
    /**
     * -1 means no layout resource; any other value takes precedence over customView.
     */
    private int customLayoutRes = -1;
    private ButtonClickListener buttonListener;

    /**
     * 设置窗口的动画
     */
    private void setDialogAnimation(@StyleRes int styleId){
        // Called from build before the dialog is shown; a Dialog has its window from construction
        // on.
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 使窗口垂直居中只需要设置以下一句话即可
        window.setGravity(Gravity.CENTER);
        // 设置窗口动画
        window.setWindowAnimations(styleId);
        // 把变更应用到 Window
        window.setAttributes(wlp);
    }

    private void setContentLayout(@LayoutRes int rid) {
        // Inflated with the container as parent so its layout params apply, but not attached yet,
        // because the container is emptied before the view is added.
        View view = getLayoutInflater().inflate(rid, contentLayout, false);
        // Removing all children drops the default content text view, so only the custom content is
        // shown.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    private void showCustomView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    private void initView(){
        // A spannable title wins over plain text. An iconRes of -1 means no top drawable.
        title.setText(titleSpannable!=null?titleSpannable:titleText);
        title.setCompoundDrawablesWithIntrinsicBounds(null, iconRes == -1 ? null : getContext().getResources().getDrawable(iconRes), null, null);
        // Content precedence is contentSpannable, then contentText, then contentSpanned. Example:
        // with only contentSpanned set, the two earlier values are null and the spanned text is
        // shown.
        content.setText(contentSpannable != null ? contentSpannable : contentText != null ? contentText : contentSpanned);
        content.setGravity(contentGravity == 0 ? Gravity.CENTER : contentGravity);
        cancelBtn.setText(cancelText);
        cancelBtn.setTag(cancelTag);
        confirmBtn.setText(confirmText);
        confirmBtn.setTag(confirmTag);
        // Runs after the texts are set; any custom content then replaces the text view.
        applyButtonStyle();
        applyContent();
    }

    private void applyContent() {
        if(customLayoutRes == -1){
            if (customView != null) {
                showCustomView(customView);
            }
        }else{
            setContentLayout(customLayoutRes);
        }
    }

    private void applyButtonStyle() {
        // Types not listed here, including the default 0, leave both buttons as laid out.
        switch (buttonType) {
            case TYPE_SINGLE_GRAY:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_bottom_gray_corner));
                confirmBtn.setTextColor(getContext().getResources().getColor(R.color.bg_m_home_bg1));
                cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_SINGLE_BLUE:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_bottom_round_bg_blue));
                cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_BOTH_CORNER:
                confirmBtn.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_right_bottom_corner));
                break;
            case TYPE_BOTH_SKIN:
                Drawable drawable = SkinManager.getInstance().drawables.get("skin_right_bottom_round_rect");
                confirmBtn.setBackgroundDrawable(drawable);
                break;
            case TYPE_SINGLE_SKIN:
                drawable = SkinManager.getInstance().drawables.get("skin_right_bottom_round_rect");
                confirmBtn.setBackgroundDrawable(drawable);
                int orangeColor = getContext().getResources().getColor(R.color.orange2);
                // A skin logo color of -1 is treated as absent and falls back to orange2.
                int logoColor = SkinManager.getInstance().getColorOrDefault(getContext(),R.color.skin_logo);
                orangeColor = logoColor==-1?orangeColor:logoColor;
                confirmBtn.setTextColor(orangeColor);
                cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_SINGLE_SKIN_BOTTOM:
                drawable = SkinManager.getInstance().drawables.get("skin_bottom_round_rect");
                confirmBtn.setBackgroundDrawable(drawable);
                cancelBtn.setVisibility(View.GONE);
                break;
            // Both types leave no enabled button, and the dialog is not cancelable, so it must be
            // dismissed from code.
            case TYPE_DISABLED_CONFIRM:
            case TYPE_HIDDEN_CONFIRM:
                confirmBtn.setVisibility(View.GONE);
                cancelBtn.setEnabled(false);
                break;
        }
    }

    public void setButtonListener(ButtonClickListener listener){
        buttonListener = listener;
    }

    @OnClick({R.id.dialog_tb_cancel, R.id.dialog_tb_confirm})
    public void onClick(View view){
        // With a listener set, the dialog stays open unless the listener dismisses it. The
        // button's tag, set from the Builder, is passed through.
        switch (view.getId()) {
            case R.id.dialog_tb_cancel:
                if(buttonListener!=null){
                    buttonListener.onNegativeClick(this,view,view.getTag());
                }else{
                    dismiss();
                }
                break;
            case R.id.dialog_tb_confirm:
                if(buttonListener!=null){
                    buttonListener.onPositiveClick(this,view,view.getTag());
                }else{
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dhb);
        ButterKnife.bind(this);
        // initView needs the bound views, so it follows ButterKnife.bind.
        initView();
    }

    public View getContentChild() {
        // Null before onCreate. Afterwards this is the first child of the content area, which is
        // the custom view or layout when one was given.
        return contentLayout == null ? null : contentLayout.getChildAt(0);
    }

    /**
     * Receives both button clicks with the dialog, the button and its tag; the implementation
     * decides whether to dismiss.
     */
    public interface ButtonClickListener{
        void onNegativeClick(DHBDialog dialog, @Nullable View view, @Nullable Object tag);
        void onPositiveClick(DHBDialog dialog, @Nullable View view, @Nullable Object tag);
    }

    /**
     * Collects values, with -1 meaning unset for the icon, custom layout, button type and window
     * style.
     */
    public static class Builder{

        private String titleText;
        private SpannableString titleSpannable;
        private int iconRes = -1;
        private String contentText;
        private SpannableString contentSpannable;
        private Spanned contentSpanned;
        private String confirmText;
        private String confirmTag;
        private String cancelText;
        private String cancelTag;
        private ButtonClickListener buttonListener;
        private ViewGroup customView;
        private int contentGravity;
        private int customLayoutRes = -1;
        private int buttonType = -1;
        private int windowStyle = -1;

        public Builder setWindowStyle(@StyleRes int windowStyle) {
            this.windowStyle = windowStyle;
            return this;
        }

        /**
         * Null title, confirm and cancel texts are replaced with string resources. buttonType and
         * windowStyle are applied only when set.
         */
        public DHBDialog build(Context context) {
            DHBDialog dialog = new DHBDialog(context);
            dialog.setButtonListener(buttonListener);
            dialog.titleText = titleText != null ? titleText : AppUtils.appContext.getString(R.string.tishi_yvm);
            dialog.titleSpannable = titleSpannable;
            dialog.iconRes = iconRes;
            dialog.contentText = contentText;
            dialog.contentSpannable = contentSpannable;
            dialog.contentSpanned = contentSpanned;
            dialog.confirmText = confirmText != null ? confirmText : AppUtils.appContext.getString(R.string.queding_mqj);
            dialog.confirmTag = confirmTag;
            dialog.cancelText = cancelText != null ? cancelText : AppUtils.appContext.getString(R.string.quxiao_yiv);
            dialog.cancelTag = cancelTag;
            dialog.customLayoutRes = customLayoutRes;
            dialog.customView = customView;
            dialog.contentGravity = contentGravity;
            if(buttonType != -1) dialog.buttonType = buttonType;
            if(windowStyle != -1) dialog.setDialogAnimation(windowStyle);
            return dialog;
        }

        public Builder setButtonListener(ButtonClickListener buttonListener){
            this.buttonListener = buttonListener;
            return this;
        }

        public Builder setCustomLayoutRes(@LayoutRes int rid){
            this.customLayoutRes = rid;
            return this;
        }

        public Builder setContentSpannable(SpannableString text){
            this.contentSpannable = text;
            return this;
        }

        public Builder setContentSpanned(Spanned text){
            this.contentSpanned = text;
            return this;
        }

        public Builder setCustomView(ViewGroup view){
            this.customView = view;
            return this;
        }

        public Builder setContentText(String text){
            this.contentText = text;
            return this;
        }

        public Builder setContentGravity(int gravity){
            this.contentGravity = gravity;
            return this;
        }

        public Builder setCancelText(String text){
            this.cancelText = text;
            return this;
        }

        public Builder setCancelTag(String cancelTag) {
            this.cancelTag = cancelTag;
            return this;
        }

        public Builder setConfirmText(String text){
            this.confirmText = text;
            return this;
        }

        public Builder setConfirmTag(String text){
            this.confirmTag = text;
            return this;
        }

        public Builder setButtonType(int type){
            this.buttonType = type;
            return this;
        }

        public Builder setTitleSpannable(SpannableString titleSpannable) {
            this.titleSpannable = titleSpannable;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }
}
