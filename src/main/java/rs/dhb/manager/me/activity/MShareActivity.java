/*
 * Hosts a share dialog: it reads the share parameters from the intent, picks either the goods
 * dialog or the general one, and shows it sliding up over this activity, which it also passes to
 * the dialog as its owner.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.share.view.BaseShareDialog;
import com.rs.dhb.share.view.ShareDHBDialog;
import com.rs.dhb.share.view.ShareDialog;
import com.rs.ipc.R;

import java.util.Map;

/** See-through host of the share sheet ("share_map"; goods share when "isShareGoods"); closing the sheet closes it. */
public class MShareActivity extends DHBActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map arrives as a Serializable extra, so it is null when the caller put none, and it
        // goes to the dialog as is.
        Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("share_map");
        // Without the "isShareGoods" extra the flag defaults to false, so ShareDHBDialog is used.
        BaseShareDialog dialog = getIntent().getBooleanExtra("isShareGoods", false)
                ? new ShareDialog(this, R.style.Translucent_NoTitle, this, map)
                : new ShareDHBDialog(this, R.style.Translucent_NoTitle, this, map);
        dialog.setWindowAnimation(R.style.dialog_up_anim);
        dialog.show();
    }
}
