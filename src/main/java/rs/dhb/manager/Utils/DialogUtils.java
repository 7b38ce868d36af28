/*
 * Builds DHBDialog instances through DHBDialog.Builder for message, confirm, layout and
 * server-driven dialogs. Most factories set the same slide-up window style and pick a button type
 * number, often by comparing the current process name with one fixed name. The thinner overloads
 * only forward to createButtonsDialog or createCustomLayoutDialog with null texts.
 * createDialogFromBean turns a server DialogBean into a dialog with a highlighted part of its
 * message and a confirm button tagged with a telephone value.
 */
package rs.dhb.manager.Utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.utils.CommonUtil;

import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.view.DHBDialog;

public class DialogUtils {

    /**
     * Dialog-type and button-type strings compared with values from DialogBean; only "expire"
     * produces a dialog.
     */
    private static final String TYPE_EXPIRE = "expire";
    private static final String TYPE_TELEPHONE = "telephone";
    private static final String TYPE_INDEX = "index";

    public static DHBDialog createGroupDialog(Context context, DHBDialog.ButtonClickListener listener, String title, ViewGroup contentView) {
        // Button type 100 is passed unconditionally here, with no process-name check, and both
        // button texts are null.
        return new DHBDialog.Builder()
                .setTitleText(title)
                .setCustomView(contentView)
                .setConfirmText(null)
                .setCancelText(null)
                .setButtonType(100)
                .setWindowStyle(R.style.dialog_up_anim)
                .setButtonListener(listener)
                .build(context);
    }

    public static DHBDialog createDialogFromBean(ManagerSystemInfoResult.DialogBean bean, Context mContext) {
        DHBDialog DHBDialog = null;

        // The null check is needed because a switch on a null String throws NullPointerException;
        // a missing bean or type yields no dialog.
        if (bean == null || bean.getDialog_type() == null) {

            return DHBDialog;
        }

        switch (bean.getDialog_type()) {
            case TYPE_EXPIRE:
                DHBDialog = buildBeanDialog(bean, mContext);
                break;
            // Any type other than "expire" also returns null, so callers must handle a null
            // dialog.
            default:
                break;

        }
        return DHBDialog;
    }

    private static DHBDialog buildBeanDialog(ManagerSystemInfoResult.DialogBean bean, Context mContext) {

        String telePhone = null;
        String cancelText = null;
        String confirmText = null;

        // Scans all buttons. A telephone button supplies the confirm text, and its value becomes
        // the confirm tag. An index button supplies the cancel text, and other types are ignored.
        // If a type repeats, the last one wins.
        for (int i = 0; i < bean.getButton().size(); i++) {
            switch (bean.getButton().get(i).getType()) {
                case TYPE_TELEPHONE:
                    telePhone = bean.getButton().get(i).getValue();
                    confirmText = bean.getButton().get(i).getName();
                    break;
                case TYPE_INDEX:
                    cancelText = bean.getButton().get(i).getName();
                    break;
            }
        }

        // 富文本对话框
        String originText = bean.getMessage().getContent();
        String replaceText = bean.getMessage().getParams();
        // Only the first occurrence of params is colored, and only when it starts after position
        // 0. Example: content "Expires in 3 days" with params "3 days" gives index 11 and a span
        // over characters 11 to 17.
        int index = originText.indexOf(replaceText);
        SpannableString contentValue = new SpannableString(originText);
        if (index > 0)
            contentValue.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7652")), index, index + replaceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Unlike the other factories, no button type or window style is set on this builder.
        return new DHBDialog.Builder()
                .setTitleText(bean.getMessage().getTitle())
                .setContentSpannable(contentValue)
                .setCancelText(cancelText)
                .setConfirmTag(telePhone)
                .setConfirmText(confirmText)
                .build(mContext);
    }

    public static DHBDialog createMessageDialog(Context context, DHBDialog.ButtonClickListener listener, String messageText) {
        return createSimpleDialog(context, listener, messageText);
    }

    public static DHBDialog createConfirmDialog(Context context, DHBDialog.ButtonClickListener listener, String contentText) {
        // The process-name test picks 101 in that one process and 201 elsewhere. The confirm label
        // comes from a string resource read through the application context, not the passed
        // context.
        int buttonType = "com.example.partnerapp".equals(CommonUtil.getCurrentProcessName()) ? 101 : 201;
        return new DHBDialog.Builder()
                .setContentText(contentText)
                .setButtonType(buttonType)
                .setWindowStyle(R.style.dialog_up_anim)
                .setConfirmText(AppUtils.appContext.getString(R.string.wozhidaole_awj))
                .setButtonListener(listener)
                .build(context);
    }

    public static DHBDialog createTwoButtonDialog(Context context, String titleText, String contentText, String buttonText, DHBDialog.ButtonClickListener listener) {
        // Same process test as the confirm dialog, choosing between 102 and 202; no cancel text is
        // set.
        int buttonType = "com.example.partnerapp".equals(CommonUtil.getCurrentProcessName()) ? 102 : 202;
        return new DHBDialog.Builder()
                .setConfirmText(buttonText)
                .setButtonType(buttonType)
                .setTitleText(titleText)
                .setWindowStyle(R.style.dialog_up_anim)
                .setButtonListener(listener)
                .setContentText(contentText)
                .build(context);
    }

    public static DHBDialog createOkDialog(Context context, String titleText, String contentText, DHBDialog.ButtonClickListener listener) {
        int buttonType = "com.example.partnerapp".equals(CommonUtil.getCurrentProcessName()) ? 102 : 202;
        // The confirm label is a fixed literal here, not a string resource.
        return new DHBDialog.Builder()
                .setConfirmText("知道了")
                .setButtonType(buttonType)
                .setTitleText(titleText)
                .setWindowStyle(R.style.dialog_up_anim)
                .setButtonListener(listener)
                .setContentText(contentText)
                .build(context);
    }

    public static DHBDialog createLayoutDialog(Context context, DHBDialog.ButtonClickListener listener, @LayoutRes int layoutResId) {
        // Delegates with null confirm, cancel and title texts, so only the listener and layout are
        // supplied.
        return createCustomLayoutDialog(context, listener, null, null, null, layoutResId);
    }

    public static DHBDialog createTitledLayoutDialog(Context context, DHBDialog.ButtonClickListener listener, String titleText, @LayoutRes int layoutResId) {
        return createCustomLayoutDialog(context, listener, null, null, titleText, layoutResId);
    }

    public static DHBDialog createCustomLayoutDialog(Context context, DHBDialog.ButtonClickListener listener, String confirmText, String cancelText, String titleText, @LayoutRes int layoutResId) {
        // Any of the three texts may be null; the builder receives them as given, together with
        // the layout resource id.
        int buttonType = "com.example.partnerapp".equals(CommonUtil.getCurrentProcessName()) ? 100 : 200;
        return new DHBDialog.Builder()
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setButtonType(buttonType)
                .setTitleText(titleText)
                .setWindowStyle(R.style.dialog_up_anim)
                .setButtonListener(listener)
                .setCustomLayoutRes(layoutResId)
                .build(context);
    }

    public static DHBDialog createSpannedDialog(Context context, DHBDialog.ButtonClickListener listener, Spanned contentSpanned) {
        // Like createGroupDialog, this uses button type 100 in every process.
        return new DHBDialog.Builder()
                .setContentSpanned(contentSpanned)
                .setButtonType(100)
                .setWindowStyle(R.style.dialog_up_anim)
                .setButtonListener(listener)
                .build(context);
    }

    public static DHBDialog createSimpleDialog(Context context, DHBDialog.ButtonClickListener listener, String contentText) {
        // createMessageDialog and this method both end in createButtonsDialog with null button
        // texts.
        return createButtonsDialog(context, listener, contentText, null, null);
    }

    public static DHBDialog createButtonsDialog(Context context, DHBDialog.ButtonClickListener listener, String contentText, String confirmText, String cancelText) {
        int buttonType = "com.example.partnerapp".equals(CommonUtil.getCurrentProcessName()) ? 100 : 200;
        return new DHBDialog.Builder()
                .setContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setButtonType(buttonType)
                .setWindowStyle(R.style.dialog_up_anim)
                .setButtonListener(listener)
                .build(context);
    }

    public static DHBDialog createFlaggedDialog(Context context, DHBDialog.ButtonClickListener listener, String contentText, String confirmText, String cancelText, boolean isOrange) {
        // The caller's flag replaces the process-name test: true gives 100 and false gives 200.
        int buttonType = isOrange ? 100 : 200;
        return new DHBDialog.Builder()
                .setContentText(contentText)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setButtonType(buttonType)
                .setWindowStyle(R.style.dialog_up_anim)
                .setButtonListener(listener)
                .build(context);
    }
}
