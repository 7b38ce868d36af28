/*
 * Copies each view looked up by id in the inflated layout into the matching package-visible field
 * of MAboutFragment, and sets those fields back to null on unbind. The constructor runs when
 * ButterKnife.bind is called on the fragment.
 */
package rs.dhb.manager.me.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class MAboutFragment_ViewBinding implements Unbinder {
    private MAboutFragment target;

    @UiThread
    public MAboutFragment_ViewBinding(MAboutFragment target, View source) {
        this.target = target;

        target.id_phont_tv = Utils.findRequiredViewAsType(source, R.id.id_phont_tv, "field 'id_phont_tv'", TextView.class);
        target.id_phont_rl = Utils.findRequiredViewAsType(source, R.id.id_phont_rl, "field 'id_phont_rl'", RelativeLayout.class);
        target.layCheck = Utils.findRequiredViewAsType(source, R.id.lay_check, "field 'layCheck'", RelativeLayout.class);
        target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", RelativeLayout.class);
        target.layShowOfficial = Utils.findRequiredViewAsType(source, R.id.lay_show_official, "field 'layShowOfficial'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.lay_pb_progressbar, "field 'progressBar'", ProgressBar.class);
        target.updateHitV = Utils.findRequiredViewAsType(source, R.id.lay_level, "field 'updateHitV'", TextView.class);
        target.qrCodeV = Utils.findRequiredViewAsType(source, R.id.about_qr_code, "field 'qrCodeV'", SimpleDraweeView.class);
        target.layoutPrivacyPolicy = Utils.findRequiredView(source, R.id.layoutPrivacyPolicy, "field 'layoutPrivacyPolicy'");
        target.layoutUserAgreement = Utils.findRequiredView(source, R.id.layoutUserAgreement, "field 'layoutUserAgreement'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MAboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_phont_tv = null;
        target.id_phont_rl = null;
        target.layCheck = null;
        target.layShare = null;
        target.layShowOfficial = null;
        target.progressBar = null;
        target.updateHitV = null;
        target.qrCodeV = null;
        target.layoutPrivacyPolicy = null;
        target.layoutUserAgreement = null;
    }
}
