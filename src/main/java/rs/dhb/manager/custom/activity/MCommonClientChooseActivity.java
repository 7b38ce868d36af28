/*
 * Hosts the customer-list fragment used to choose a client when a mock order is opened. onCreate
 * binds the views, reads the order type from the intent, wires the header buttons and then shows
 * MCustomerFragment in m_customer_fl. The right header buttons open the custom page and the
 * screening page through OrderRouter. Results return through onActivityResult, which either
 * applies a new filter map or clears the filter on the fragment. The last filter is kept in
 * screenMap so the screening page can be reopened with it.
 */
package rs.dhb.manager.custom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;

import java.util.Map;

import rs.dhb.manager.Utils.OrderRouter;
import rs.dhb.manager.goods.present.MOpenOrderPresenter;

@Route(path = "/m/order/mock")
public class MCommonClientChooseActivity extends DHBActivity {


  @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
  ImageButton ibtn_back;
  @BindView(R.id.home_right1)
  TextView home_right1;
  @BindView(R.id.home_right2)
  TextView home_right2;
  @BindView(R.id.home_title)
  TextView home_title;

  /**
   * Last filter returned in "screen_map"; null until the first such result, and passed as is to
   * the screening page.
   */
  private Map<String, String> screenMap;

  /**
   * Must run before showCustomerFragment, which hands orderType to the fragment; a missing or
   * empty extra falls back to TYPE_MOCK_ONLINE.
   */
  private void initOrderType() {
    orderType = getIntent().getStringExtra(ORDER_TYPE_EXTRA);
    if (TextUtils.isEmpty(orderType))
      orderType = MOpenOrderPresenter.ORDER_TYPE.TYPE_MOCK_ONLINE.toString();
  }

  /** 模拟订单类型 */
  private String orderType;

  /** 订单类型KEY */
  public static final String ORDER_TYPE_EXTRA = "in_intent_mcustomeractivity_ordertype";

  /** customer fragment */
  private MCustomerFragment customerFragment;

  /** 启动 */
  public static void start(Context context, String orderType) {
    Intent intent = new Intent(context, MCommonClientChooseActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(ORDER_TYPE_EXTRA, orderType);
    context.startActivity(intent);
  }

  // 展示客户Fragment
  private void showCustomerFragment() {
    // After recreation the fragment manager has already restored the fragment, so it is only given
    // the order type again; adding a new one would stack a second list in the same container.
    customerFragment = (MCustomerFragment) getSupportFragmentManager().findFragmentById(R.id.m_customer_fl);
    if (customerFragment != null) {
      customerFragment.setOrderType(orderType);
      return;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    customerFragment = MCustomerFragment.newInstance(false);
    customerFragment.setOrderType(orderType);
    // The order type is set before the fragment is committed.
    transaction.add(R.id.m_customer_fl, customerFragment).commit();
  }

  //初始化
  private void init() {
    ibtn_back.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        finish();
      }
    });
    home_right2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        OrderRouter.openCustomPage(MCommonClientChooseActivity.this);
      }
    });
    home_right1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        OrderRouter.openScreeningPage(MCommonClientChooseActivity.this, screenMap);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 100 carries a filter map under "screen_map", which is stored and applied; result 200
    // applies a null filter. customerFragment is set in onCreate, so it is present when results
    // arrive.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
        screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
        customerFragment.applyFilter(screenMap);
    }else if (requestCode == 200 && resultCode == Activity.RESULT_OK){
        customerFragment.applyFilter(null);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_m_customer);
    // Binding must follow setContentView so the view ids can be found, and init must follow
    // binding because it sets listeners on the bound views.
    ButterKnife.bind(this);
    initOrderType();
      init();
    showCustomerFragment();
  }
}
