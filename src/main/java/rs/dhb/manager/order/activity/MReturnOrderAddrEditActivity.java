/*
 * Edits the contact, phone and address of a return order and sends the edited model back to the
 * caller. start passes the model as an extra and launches with request code 1001. onCreate loads
 * the model, sets the title and confirm text, and registers a receiver. Tapping the address row
 * opens CommonMannerAddrActivity, whose choice comes back as the
 * "BROADCAST_ACTION_COMMON_MANNER_ADDR" broadcast and replaces the address. The confirm button
 * collects the fields, checks all three and returns the model with RESULT_OK.
 */
package rs.dhb.manager.order.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.CommonMannerAddrActivity;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.widget.keyboard.InputMethodHelper;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import rs.dhb.manager.base.MBaseActivity;
import rs.dhb.manager.order.model.MReturnOrderAddrModel;

public class MReturnOrderAddrEditActivity extends MBaseActivity {

    /**
     * Key under which start passes the model to edit.
     */
    public static final String EXTRA_MODEL_KEY = "KEY_M_RETURN_ORDER_ADD_RMODEL";

    @BindView(R.id.id_mreturn_order_addr_lxr_et)
    EditText idMreturnOrderAddrLxrEt;
    @BindView(R.id.id_mreturn_order_addr_lxdh_et)
    EditText idMreturnOrderAddrLxdhEt;
    @BindView(R.id.id_mreturn_order_addr_thdz_tv)
    TextView idMreturnOrderAddrThdzTv;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.id_mreturn_order_addr_thdz_ll)
    LinearLayout idMreturnOrderAddrThdzLl;
    @BindView(R.id.id_root_ll)
    LinearLayout idRootLl;

    private MReturnOrderAddrModel model;


    /**
     * Any exception while reading the broadcast, such as a null action or a missing item, is
     * caught and only logged.
     */
    private BroadcastReceiver commonAddrReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("BROADCAST_ACTION_COMMON_MANNER_ADDR")) {
                    MapContentModel item = (MapContentModel) intent.getSerializableExtra("COMMON_RESULT_KEY_COMMON_MANNGER_ADDR_ITEM");
                    applyCommonAddress(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Begins with an empty model, so the fields stay blank when no extra is passed; otherwise the
     * passed model is used and shown.
     */
    private void loadModelFromIntent() {
        model = new MReturnOrderAddrModel();
        if (getIntent().hasExtra(EXTRA_MODEL_KEY)) {
            model = (MReturnOrderAddrModel) getIntent().getSerializableExtra(EXTRA_MODEL_KEY);
            fillViews();
        }
    }

    public static void start(Fragment fragment, MReturnOrderAddrModel model) {
        Intent intent = new Intent(fragment.getContext(), MReturnOrderAddrEditActivity.class);
        intent.putExtra(EXTRA_MODEL_KEY, model);
        fragment.startActivityForResult(intent, 1001);
    }

    /**
     * Null or empty model fields show as empty text, so the views never display "null".
     */
    private void fillViews() {
        String returns_contact = "";
        String returns_phone = "";
        String returns_address = "";
        if (model != null) {
            returns_contact = !StringUtils.isEmpty(model.getReturns_contact()) ? model.getReturns_contact() : "";
            returns_phone = !StringUtils.isEmpty(model.getReturns_phone()) ? model.getReturns_phone() : "";
            returns_address = !StringUtils.isEmpty(model.getReturns_address()) ? model.getReturns_address() : "";
        }

        idMreturnOrderAddrLxrEt.setText(returns_contact);
        idMreturnOrderAddrLxdhEt.setText(returns_phone);
        idMreturnOrderAddrThdzTv.setText(returns_address);
    }

    /**
     * Copies the trimmed field texts into the model and creates the model first if there is none.
     */
    private void collectFormData() {
        if (null == model) {
            model = new MReturnOrderAddrModel();
        }

        model.setReturns_contact(idMreturnOrderAddrLxrEt.getText().toString().trim());
        model.setReturns_phone(idMreturnOrderAddrLxdhEt.getText().toString().trim());
        model.setReturns_address(idMreturnOrderAddrThdzTv.getText().toString().trim());

    }

    private void applyCommonAddress(MapContentModel item) {
        // Joins the area and detail with one space; for example "Area X" and "Room 5" give "Area X
        // Room 5".
        model.setReturns_address(item.getMerge_address() + " " + item.getDetailAddr());
        idMreturnOrderAddrThdzTv.setText(model.getReturns_address());
    }

    private void init() {
        setTitleText(getResources().getString(R.string.string_addr_edit));
        setRightText(getResources().getString(R.string.string_addr_txdz_ok));
        registerReceiver(commonAddrReceiver, new IntentFilter("BROADCAST_ACTION_COMMON_MANNER_ADDR"));

    }

    /**
     * Checks contact, then phone, then address; the first empty one shows its hint and stops, and
     * the activity finishes only when all three are set.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        collectFormData();
        // Contact, phone and address are all required
        if (null == model || StringUtils.isEmpty(model.getReturns_contact().trim())) {
            IntentUtils.showToast(this, getString(R.string.string_addr_edit_lxr_hint));
            return;
        }
        if (null == model || StringUtils.isEmpty(model.getReturns_phone().trim())) {
            IntentUtils.showToast(this, getString(R.string.string_addr_edit_lxdh_hint));
            return;
        }
        if (null == model || StringUtils.isEmpty(model.getReturns_address())) {
            IntentUtils.showToast(this, getString(R.string.string_addr_edit_thdz_hint));
            return;
        }

        InputMethodHelper.hideSoftInput(this);
        Intent intent = new Intent();
        // The result is sent under the same key name that the address broadcast uses for its item.
        intent.putExtra("COMMON_RESULT_KEY_COMMON_MANNGER_ADDR_ITEM", model);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.id_mreturn_order_addr_thdz_ll)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_mreturn_order_addr_thdz_ll: {
                // Opens the common address picker with the session key and base URL; its choice
                // comes back through commonAddrReceiver.
                CommonMannerAddrActivity.start(this, AppUtils.skey, C.BaseUrl);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_mreturn_order_addr);
        loadModelFromIntent();
        init();
        fillViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        unregisterReceiver(commonAddrReceiver);
    }
}
