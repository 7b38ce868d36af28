/*
 * Presenter for the invite screen. loadData hands the activity and one shared callback to
 * MAskedModel. When a reply with sign 1029 arrives, the callback reads code, registered_count,
 * registered_url and picture from its data object as strings and passes them to the view's
 * showData. showPicture skips the model and points the image view straight at a QR-code URL built
 * from the base URL and skey.
 */
package rs.dhb.manager.me.present;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.me.model.MAskedModel;
import rs.dhb.manager.me.view.MAskedRegistView;

public class MAskedPresent {
    private MAskedModel model;
    private MAskedRegistView registView;

    /**
     * Serves every request this presenter sends; it reacts only to sign 1029, and networkFailure
     * does nothing.
     */
    private RequestCallback callBack = new RequestCallback() {
        @Override
        public void networkSuccess(int sign, Object info) {
            if (sign == 1029) {
                String code = JsonUtils.getJsonValue(info.toString(), "data", "code").toString();
                String count = JsonUtils.getJsonValue(info.toString(), "data", "registered_count").toString();
                String url = JsonUtils.getJsonValue(info.toString(), "data", "registered_url").toString();
                String picture = JsonUtils.getJsonValue(info.toString(), "data", "picture").toString();
                registView.showData(code, count, url, picture);
            }
        }

        @Override
        public void networkFailure(int sign, Object info) {

        }

        @Override
        public void permissionDenied(JSONObject jsonObject, int requestCode, String s, String s1) {
            // Passes the callback itself, not an activity, to the permission tip helper.
            PermissionHelper2.showPermissionDeniedTip(this, jsonObject, requestCode, s, s1);
        }
    };

    /**
     * The model is created here, so loadData can be called right after construction.
     */
    public MAskedPresent(MAskedRegistView registView) {
        this.registView = registView;
        model = new MAskedModel();
    }

    public void loadData(Activity a) {
        model.loadData(a, callBack);
    }

    public void showLoding(){
        registView.showLoding();
    }
    /**
     * Builds a GET URL from action, controller and a JSON val, e.g. base +
     * "?action=getQrcode&controller=MyManager&val={"skey":…}", and lets the image view load it.
     */
    public void showPicture(Context c, SimpleDraweeView picture){
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        picture.setImageURI(Uri.parse(url+"?action=getQrcode&controller=MyManager&val="+JsonUtils.mapToJsonObjectString(map)));

    }


}
