/*
 * Runs the multi-screen cart and order-submission flow inside one container, one fragment per
 * step, with a header of title, back button and two right-hand buttons. showFragment adds the
 * screen for a type code to the back stack and pushes its title onto titles. popFragment undoes
 * both and sets the right buttons for whichever fragment is then on top. Fragments move the flow
 * forward through fragmentListener by passing a type code: an address to keep, a new screen to
 * open, or ORDER_DONE_CODE to leave for the home screen. The static
 * MOrderValetActivity.isOrderMode flag picks the first list and the titles used along the way.
 */
package rs.dhb.manager.veltevel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

import rs.dhb.manager.Utils.LogoutUtil;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.activity.MReceiveAddrAddFragment;
import rs.dhb.manager.order.activity.MReceiveAddrListFragment;
import rs.dhb.manager.order.model.MOrderAddressModel;

public class MCartActivity extends DHBActivity {
    private static final String TAG="MCartActivity";
    @BindView(com.rs.ipc.R.id.client_name) TextView clientNameV;
    @BindView(com.rs.ipc.R.id.home_right) BadgeButton rightBtn;
    @BindView(R.id.ibtn_back) ImageButton backbtn;
    @BindView(com.rs.ipc.R.id.home_title) TextView tvTitle;
    @BindView(com.rs.ipc.R.id.home_right2) TextView rightBtn2;
    private ConfirmDialog progressDialog;
    /**
     * Type codes for showFragment and fragmentListener. Only 2, 3, 8 and 10 have a case in
     * showFragment, while 7 and 9 are handled in fragmentListener.
     */
    private static final int PRODUCT_LIST_TYPE=2;
    public static final int SUBMIT_ORDER_TYPE=3;
    private Fragment currentFragment;
    /**
     * Kept in step with the back stack: the title at index i belongs to back-stack entry i, so
     * popFragment can restore the header title after a pop.
     */
    private List<String> titles=new ArrayList<>();
    /**
     * uuidEncrypted is static. It is set in initUuid and passed to the submit screen, and it keeps
     * its value from any earlier instance when uuid is empty.
     */
    private String uuid, localOrdersNumber, ordersId; public static String uuidEncrypted;
    private String clientId;
    private String clientName;
    private String staffId;
    /**
     * Invoice form values kept from MInvoiceEditFragment once its collectParams returns non-null.
     */
    private Map<String, String> invoiceInfo;
    private boolean editOrder;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 =6;
    public static final int ADDRESS_TYPE =7;
    public static final int ADD_ORDER_SUCCESS_TYPE =8;
    public static final int ORDER_DONE_CODE=9;
    private static final int RETURN_ORDER_LIST_TYPE = 10;

    // result of the confirm dialog: type 1 clears the cached items and closes the cart
    private ResponseCallback dialogCallback = new ResponseCallback() {
        @Override
        public void callBack(int type, Object object) {
            if (type == 1) {
                MHomeActivity.offlineGoodsCart.clear();
                finish();
            }
            progressDialog.dismiss();
        }
    };

    /**
     * The success screen cannot be left this way, and a single entry closes the activity. Example
     * with three entries (list, submit, address list): titles[2] is removed, the title becomes
     * titles[1], the pop is queued, and getFragments().get(1), the submit screen, becomes current.
     */
    @SuppressLint("RestrictedApi")
    private void popFragment() {if (currentFragment instanceof MAddOrderSuccessFragment) return;

        if (getSupportFragmentManager().getBackStackEntryCount()==1){finish();}
        else {
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            // The titles list must hold at least two entries before one is removed and the
            // previous one shown. isValidIndex guards both reads against a titles list that is
            // shorter than the back stack.
            if (titles.size() - 2 >= 0) {if (isValidIndex(titles, backStackEntryCount - 1))titles.remove(backStackEntryCount - 1);if (isValidIndex(titles, backStackEntryCount - 2)) tvTitle.setText(titles.get(backStackEntryCount - 2));}
            getSupportFragmentManager().popBackStack();
            if (isValidIndex(getSupportFragmentManager().getFragments(),backStackEntryCount-2)) currentFragment=getSupportFragmentManager().getFragments().get(backStackEntryCount-2);
            if (currentFragment instanceof MGoodsListFragment) {rightBtn.setVisibility(View.VISIBLE);rightBtn2.setVisibility(View.GONE);}
            else if (currentFragment instanceof MMuiltOptionsSPCFragment) {rightBtn.setVisibility(View.GONE); rightBtn2.setVisibility(View.VISIBLE); rightBtn2.setText(getString(com.rs.ipc.R.string.zhedie_mhs));((MMuiltOptionsSPCFragment) currentFragment).initData();}
            else if (currentFragment instanceof MSubmitOrderFragment) {rightBtn.setVisibility(View.GONE);rightBtn2.setVisibility(View.GONE);}
            else if (currentFragment instanceof MReceiveAddrListFragment){rightBtn.setVisibility(View.GONE);rightBtn2.setVisibility(View.GONE);if (addressMap!=null) new Handler().postDelayed(new Runnable() {@Override public void run() {popFragment();}}, 300);}
        }
    }
    /**
     * Passes which screen the home activity should show, as which_list, and closes the calling
     * activity.
     */
    public static void openHomeWithList(Activity activity, String which) {Intent intent = new Intent(activity, MHomeActivity.class);intent.putExtra("which_list", which);AppUtils.startActivityWithAnim(intent, activity);activity.finish();}
    /**
     * Returns false for a null or empty list and for any index outside 0 to size minus 1. For a
     * size of 2, indices 0 and 1 are valid and 2 is not.
     */
    private boolean isValidIndex(List list, int i) {
        if (list != null && list.size() > 0) {if (i <0 || i >= list.size()) {return false;} else return true;}return false;
    }

    /**
     * Sending the back key through popFragment keeps the titles in step and keeps the success
     * screen from being left.
     */
    @Override public void onBackPressed() {popFragment();}
    /**
     * Makes sure LogoutUtil.register runs at most once for this activity.
     */
    private boolean initialized = false;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);setContentView(com.rs.ipc.R.layout.activity_m_cart);ButterKnife.bind(this);
        // Any of these extras may be null when the caller did not supply it. editOrder defaults to
        // false.
        uuid = getIntent().getStringExtra("uuid");localOrdersNumber = getIntent().getStringExtra("local_orders_number");clientId = getIntent().getStringExtra("client_id");clientName = getIntent().getStringExtra("client_name");staffId = getIntent().getStringExtra("staff_id");ordersId = getIntent().getStringExtra("orders_id");editOrder = getIntent().getBooleanExtra("IsEditOrder", false);
        initViews();
        // uuidEncrypted must be set before the submit screen reads it in showFragment.
        initUuid();
        // The first screen is the product list in order mode and the return list otherwise.
        if (MOrderValetActivity.isOrderMode){
            showFragment(PRODUCT_LIST_TYPE, null);
        }else {
            showFragment(RETURN_ORDER_LIST_TYPE,null);
        }
    }

    @Override protected void onNewIntent(Intent intent) {super.onNewIntent(intent);}

    /**
     * State for the title-tap counter. lastClickTime holds the time of the first tap in a run.
     */
    int clickCount=0;
    long lastClickTime=0;
    private class ButtonClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            int i = v.getId();
            if (i == com.rs.ipc.R.id.home_right2) {
                if (currentFragment instanceof MMuiltOptionsSPCFragment) {
                    boolean isChecked = true;
                    // The button text doubles as the toggle state. If it reads zhedie_mhs it
                    // switches to zhankai_nxd and all items are unchecked, otherwise it switches
                    // back and all are checked.
                    if (rightBtn2.getText().toString().equals(getString(com.rs.ipc.R.string.zhedie_mhs))) {
                        isChecked = false;
                        rightBtn2.setText(getString(com.rs.ipc.R.string.zhankai_nxd));
                    } else rightBtn2.setText(getString(com.rs.ipc.R.string.zhedie_mhs));
                    ((MMuiltOptionsSPCFragment) currentFragment).setAllChecked(isChecked);
                } else if (currentFragment instanceof MInvoiceEditFragment) {
                    // A null result keeps the form open; only a non-null map leaves the screen.
                    invoiceInfo = ((MInvoiceEditFragment) currentFragment).collectParams();
                    if (invoiceInfo != null) popFragment();
                } else if (currentFragment instanceof MReceiveAddrAddFragment) {
                    addressMap = ((MReceiveAddrAddFragment) currentFragment).collectFormParams();
                    if (addressMap != null) popFragment();
                }else if (currentFragment instanceof MOrderSPCFragment){
                    // Opens MNewVelteVelActivity for the same client, order and local order
                    // number, while this activity stays underneath.
                    Intent intent = new Intent(MCartActivity.this, MNewVelteVelActivity.class);
                    intent.putExtra("client_id", clientId);
                    intent.putExtra("orders_id", ordersId);
                    intent.putExtra("local_orders_number", localOrdersNumber);
                    AppUtils.startActivityWithAnim(intent, MCartActivity.this);
                }
            } else if (i == R.id.ibtn_back) {
                popFragment();
            }else if (i==com.rs.ipc.R.id.home_title){
                // five taps on the title within 1.5s show and clear the stored crash recovery source
                if (clickCount<5){
                    clickCount++;
                    long currentClickTime=DateUtil.currentTime();
                    if (lastClickTime==0){
                        lastClickTime=currentClickTime;
                    }else {
                        // The gap is measured from the first tap to the fifth. Taps at 0, 300,
                        // 600, 900 and 1200 ms give a gap of 1200 and trigger the action. If the
                        // fifth tap comes at 2000 ms, nothing happens and the sixth tap resets the
                        // counter.
                        long timeGap=currentClickTime-lastClickTime;
                        if (timeGap<=1500&&clickCount==5){
                            tvTitle.setText(StringUtils.isEmpty(PrefsStore.getString(MCartActivity.this,"crash_recover_data_from"))?"NoResult":PrefsStore.getString(MCartActivity.this,"crash_recover_data_from"));
                            // Storing null removes the value, so a later run shows "NoResult".
                            PrefsStore.putString(MCartActivity.this,"crash_recover_data_from",null);
                            clickCount=0;
                            lastClickTime=0;
                        }
                    }
                }else {
                    clickCount=0;
                    lastClickTime=0;
                }

            }
        }
    }

    /**
     * Channel the fragments use to move the flow forward. An address model becomes addressMap,
     * with keys client, contact, phone, address and city_id, and then pops back. ORDER_DONE_CODE
     * acts only while the success screen is current. Any other type opens a new screen.
     */
    public IndexedCallback fragmentListener = new IndexedCallback() {@Override public void onValueSet(int type, int index, Object object) {
        if (type== ADDRESS_TYPE) {
            MOrderAddressModel address = (MOrderAddressModel) object;
            addressMap = new HashMap<>();
            addressMap.put("client", address.getConsignee());
            addressMap.put("contact", address.getConsignee_contact());
            addressMap.put("phone", address.getConsignee_phone());
            addressMap.put("address", address.getConsignee_address());
            addressMap.put("city_id",address.getCity_id());
            popFragment();
        }else if (type==ORDER_DONE_CODE){
            if (currentFragment instanceof MAddOrderSuccessFragment){
                openHomeWithList(MCartActivity.this,object.toString());
            }
        }
        else showFragment(type, object);
    }};
    private void initUuid() {if (!StringUtils.isEmpty(uuid)) uuidEncrypted = CartManager.findMarkUuid(uuid);}
    /**
     * Non-null once an address has been chosen or entered. popFragment checks it to also pop the
     * address list.
     */
    private Map<String, String> addressMap;

    /**
     * Each call adds the new fragment on top of home_framel rather than replacing it, and pushes
     * one back-stack entry and one title, so the two stay the same length. commitAllowingStateLoss
     * lets the commit go through even after the activity state is saved.
     */
    private void showFragment(int type, Object object) {
        DHBFragment fragment = null;
        switch (type) {
            case PRODUCT_LIST_TYPE:
                fragment = MMuiltOptionsSPCFragment.newInstance(clientId, false,uuid,ordersId);
                tvTitle.setText(getString(com.rs.ipc.R.string.shangpinqingdan_awi));
                titles.add(getString(com.rs.ipc.R.string.shangpinqingdan_awi));
                rightBtn.setVisibility(View.GONE);
                rightBtn2.setVisibility(View.VISIBLE);
                break;
            case SUBMIT_ORDER_TYPE:
                fragment = MSubmitOrderFragment.newInstance(clientId, clientName, staffId, ordersId,uuid,uuidEncrypted,localOrdersNumber);
                if (MOrderValetActivity.isOrderMode){
                    tvTitle.setText(getString(com.rs.ipc.R.string.tianxiedingdan_c25));
                    titles.add(getString(com.rs.ipc.R.string.tianxiedingdan_c25));
                }else {
                    tvTitle.setText(getString(com.rs.ipc.R.string.tijiaotui_l4g));
                    titles.add(getString(com.rs.ipc.R.string.tijiaotui_l4g));
                }

                rightBtn.setVisibility(View.GONE);rightBtn2.setVisibility(View.GONE);rightBtn2.setText(getString(com.rs.ipc.R.string.zhedie_mhs));
                break;
            case ADD_ORDER_SUCCESS_TYPE:
                // The array holds the order number at 0 and the amount at 1, plus an optional name
                // at 2. The client_name extra takes precedence over it. For {"A1","10.00"} with no
                // extra, name stays null and the client row is hidden.
                String[] info= (String[])object;
                String name=null;
                if (getIntent().getStringExtra("client_name")!=null){
                    name=getIntent().getStringExtra("client_name");
                }else if (info.length==3&&info[2]!=null){
                    name=info[2];
                }
                fragment = MAddOrderSuccessFragment.newInstance(info[0], name, info[1]);
                if (MOrderValetActivity.isOrderMode){
                    tvTitle.setText(getString(com.rs.ipc.R.string.daikexia_h10));
                    titles.add(getString(com.rs.ipc.R.string.daikexia_h10));
                }else {
                    tvTitle.setText(getString(com.rs.ipc.R.string.daiketui_lo7));
                    titles.add(getString(com.rs.ipc.R.string.daiketui_lo7));
                }
                rightBtn.setVisibility(View.GONE);
                rightBtn2.setVisibility(View.GONE);
                // The hidden back button and popFragment's early return together keep this screen
                // as the end of the flow.
                backbtn.setVisibility(View.INVISIBLE);
                clientNameV.setVisibility(View.INVISIBLE);
                LogoutUtil.markState(this,true);
                break;
            case  RETURN_ORDER_LIST_TYPE:
                fragment = MMuiltOptionsSPCFragment.newInstance(clientId, true, uuid, ordersId);
                tvTitle.setText(getString(com.rs.ipc.R.string.tuihuoqingdan_f8k));
                titles.add(getString(com.rs.ipc.R.string.tuihuoqingdan_f8k));
                rightBtn.setVisibility(View.GONE);
                rightBtn2.setVisibility(View.VISIBLE);
                break;
        }
        currentFragment = fragment;
        // The first screen that is not an MMuiltOptionsSPCFragment registers the activity with
        // LogoutUtil. The initialized flag keeps this to one call.
        if (!initialized && !(fragment instanceof MMuiltOptionsSPCFragment)) {initialized = true;LogoutUtil.register(this);}
        getSupportFragmentManager().beginTransaction().add(com.rs.ipc.R.id.home_framel, fragment).addToBackStack("back").commitAllowingStateLoss();
    }

    public void onContainerClick(View v) {}

    private  void initViews(){
        backbtn.setOnClickListener(new ButtonClickListener());
        rightBtn.setOnClickListener(new ButtonClickListener());
        rightBtn2.setOnClickListener(new ButtonClickListener());
        tvTitle.setOnClickListener(new ButtonClickListener());
        String extraName=getIntent().getStringExtra("client_name");
        if (!StringUtils.isEmpty(extraName)){
            // Names longer than six characters are limited to five ems.
            if (extraName.length()>6) clientNameV.setMaxEms(5);
        }
        clientNameV.setVisibility(View.INVISIBLE);
        // The badge button starts with a count of zero.
        rightBtn.setNum(0.0);


    }

    @Override protected void onPause() {super.onPause();MobclickAgent.onPageEnd(TAG);MobclickAgent.onPause(this);}

    @Override protected void onResume() {super.onResume();MobclickAgent.onPageStart(TAG);MobclickAgent.onResume(this);}
}
