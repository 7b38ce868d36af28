/*
 * Decides what a raw JSON network response becomes: a local dialog, a success passed on to the
 * page, or a toast plus a failure. handlerOtherCode parses the response into ZenviDexNetBaseBean
 * and, for code 4012, branches on custom_type. "default" shows showDefaultDialog; a type whose
 * DialogType constant carries @PageHandlerDialog goes to networkSuccess with the untouched
 * response; anything else fails. Every other code, and any exception, ends in networkFailure.
 */
package com.rs.dhb.tools.net;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

public class ZenviDexNetNeedHandlerOtherCode {
    public static final String CODE_DIALOG = "4012";

    private static boolean checkPageHandlerDialog(ZenviDexNetBaseBean.NetData data) {
        try {
            String type = data.getCustom_type();
            // The fields are scanned on every call, so adding an annotated constant to DialogType
            // is enough to make a new type page-handled.
            Field[] fields = DialogType.class.getDeclaredFields();
            ArrayList<String> mDialogList = new ArrayList<>();
            for (Field field : fields) {
                PageHandlerDialog annotation = field.getAnnotation(PageHandlerDialog.class);
                if (annotation != null) {
                    field.setAccessible(true);
                    // get(null) reads the static constant's value, for example
                    // "app_manager_submit_order".
                    mDialogList.add(field.get(null).toString());
                }
            }

            // An empty list, a type that isn't in it, or any reflection error all return false.
            if (mDialogList.size() > 0) {
                return mDialogList.contains(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 处理网络服务返回的其它情形 例如 dialog
     */
    public static void handlerOtherCode(RequestCallback callback, Context mContext, int requestCode, String response) {
        try {
            // A response without a code or data field makes the chained calls below throw. The
            // catch then turns that into networkFailure with the exception's message.
            ZenviDexNetBaseBean netBaseBean = JSON.parseObject(response, ZenviDexNetBaseBean.class);
            String code = netBaseBean.getCode();
            String message = netBaseBean.getMessage();
            if (code.equals(CODE_DIALOG)) {
                // 需要显示dialog
                ZenviDexNetBaseBean.NetData data = netBaseBean.getData();
                String custom_type = data.getCustom_type();
                if (custom_type.equals(DialogType.DIALOG_TYPE_DEFAULT)) {
                    // In this branch neither networkSuccess nor networkFailure is called; the
                    // dialog is the whole outcome.
                    showDefaultDialog(mContext, data);
                } else {
                    // 判断是否是页面交互的dialog
                    boolean need = checkPageHandlerDialog(data);
                    if (need) {
                        // The page receives the full unparsed response text rather than the parsed
                        // bean.
                        callback.networkSuccess(requestCode, response);
                    } else {
                        IntentUtils.showToast(mContext, message);
                        callback.networkFailure(requestCode, message);
                    }
                }
            } else {
                // message is taken from the envelope and is both shown and passed on unchanged.
                IntentUtils.showToast(mContext, message);
                callback.networkFailure(requestCode, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.networkFailure(requestCode, e.getMessage());
        }
    }

    private static void showDefaultDialog(Context mContext, ZenviDexNetBaseBean.NetData data) {
        try {
            // The title and the confirm label come from string resources; the body is the custom
            // message with pipes turned into line breaks.
            DHBDialog dialog = DialogUtils.createTwoButtonDialog(mContext, mContext.getString(R.string.tishi_yvm), data.getCustom_message(),
                    mContext.getString(R.string.queren_z3w), new DHBDialog.ButtonClickListener() {
                        @Override
                        public void onNegativeClick(DHBDialog dialog, View view, Object obj) {
                            // Both buttons only dismiss, so the dialog has no further effect on
                            // the request.
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick(DHBDialog dialog, View view, Object obj) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
