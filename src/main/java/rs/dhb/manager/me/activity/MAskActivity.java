/*
 * Shows the manager's client invitation code, a QR image and a count, and can pass them to a share
 * screen. This activity is reachable through the ARouter path "/m/client/invite". onCreate hands
 * loading to MAskedPresent, which calls back into showData with the code, count, share link and
 * image. shareInvite builds a map from those values and opens MShareActivity.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import rs.dhb.manager.me.present.MAskedPresent;
import rs.dhb.manager.me.view.MAskedRegistView;

@Route(path = "/m/client/invite")
public class MAskActivity extends DHBActivity implements MAskedRegistView {

  private static final String TAG = "MAskActivity";

  @BindView(R.id.barcode)
  SimpleDraweeView codeImgV;

  @BindView(R.id.code_d)
  TextView codeV;

  @BindView(R.id.count)
  TextView countV;

  private String shareUrl;
  private String shareImg;

  @BindView(R.id.share_btn)
  TextView moreBtn;

  /**
   * Null values become empty strings, so the share map never holds null. The link and image stay
   * null until showData has run.
   */
  private void shareInvite () {

    String title = getString(R.string.yaoqingzhuce_s5c);
    String description = getString(R.string.tianxieyao_k19) + codeV.getText().toString() + getString(R.string.jikezhu_fpv);
    String link= shareUrl;
    String imageUrl = shareImg;

    HashMap<String, Object> shareMap = new HashMap<>();
    shareMap.put("share_title", title==null ? "" : title);
    shareMap.put("share_content", description==null ? "" : description);
    shareMap.put("share_url", link==null ? "" : link);
    shareMap.put("share_img", imageUrl==null ? "" : imageUrl);

    Intent intent = new Intent(this, MShareActivity.class);
    // The HashMap is sent whole as an extra under "share_map", with "isShareGoods" set to false.
    intent.putExtra("share_map", shareMap);
    intent.putExtra("isShareGoods", false);
    AppUtils.startActivityWithAnim(intent,this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fgm_m_ask);
    ButterKnife.bind(this);

    // Shows the loading dialog, requests the invite text, then loads the QR code into codeImgV
    // using the application context.
    MAskedPresent present = new MAskedPresent(this);
    present.showLoding();
    // 套话
    present.loadData(this);
    // 二维码
    present.showPicture(this.getApplicationContext(), codeImgV);
    
    // The share button is hidden but still gets its listener, so showing it again makes it work
    // without more wiring.
    moreBtn.setVisibility(View.GONE);
    moreBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareInvite();
      }
    });
    
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(TAG);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(TAG);
  }

  @Override
  public void showData(String code, String count, String shareUrl, String shareImg) {
    codeV.setText(code);
    // Wraps the count between two string resources to form one sentence.
    countV.setText(getString(R.string.tongguogai_uam) + count + getString(R.string.renchengwei_xme));

    this.shareUrl = shareUrl;
    this.shareImg = shareImg;
  }

  @Override
  public void showLoding() {
    LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
  }

}
