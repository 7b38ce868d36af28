/*
 * Holds the order detail fragment as the base page and replaces it with sub-page fragments that
 * are pushed onto the fragment back stack. Fragments reach the host through fragmentCallback,
 * whose methods all lead into handle(), which maps a request code to the next page, its title and
 * the edit button. Fragments also call the public refresh and setter methods to report changes.
 * The changed flag makes a return to the base page reload the order, and makes leaving the
 * activity return RESULT_OK with the order id.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.ipc.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.model.MOrderDetailResult;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.veltevel.activity.MCartActivity;

/**
 * Host of one manager order: shows the order detail and stacks its sub-pages (status, payments,
 * shipments, invoice, attachments, log, goods, addresses, messages) as the fragments ask for them
 * through fragmentCallback. Extras: "id" (order id), "company_id", "isUnion", or "pay_record"
 * (opens the payment records of an order directly).
 */
public class MOrderDetailActivity extends DHBActivity {
    public static boolean isForeground;
    public static int outStoreType;
    /**
     * REQUEST_EDIT_INVOICE is checked in onActivityResult; REQUEST_EDIT_GOODS only tags the copy
     * request in editGoods.
     */
    private static final int REQUEST_EDIT_INVOICE = 592, REQUEST_EDIT_GOODS = 1032;

    TextView tvTitle;
    TextView btn1;
    TextView btn2;
    ImageButton backbtn;
    RelativeLayout navgationBar;

    /**
     * One instance per activity; fragments may call any of its methods with the same code,
     * position and data.
     */
    public final DetailCallback fragmentCallback = new DetailCallback();

    private String orderId;
    private String companyId;
    private boolean isUnion;
    /**
     * Set from a pay_record extra or by sub-pages through setClientId; when set, it takes
     * precedence over the order's client id for the address pages.
     */
    private String clientId;
    /**
     * Set by a sub-page through setShipStatus and handed to the receipt and cancel pages.
     */
    private String shipStatus;
    private String refreshToken;
    /**
     * True once a sub-page changed the order; it drives the reload when returning to the base page
     * and the RESULT_OK on exit.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_order_detail);
        // Binds the view fields, so it must run before any of them is used below.
        new MOrderDetailActivity_ViewBinding(this);
        backbtn.setOnClickListener(v -> onBackPressed());
        orderId = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("company_id");
        isUnion = getIntent().getBooleanExtra("isUnion", false);
        Map<String, String> payRecord = (Map<String, String>) getIntent().getSerializableExtra("pay_record");
        // The extras above are read first, so a recreated instance still has orderId and
        // companyId. After recreation the fragment manager restores the fragments and back stack
        // itself, and adding the first page again would stack a second copy.
        if (savedInstanceState != null) return;
        // A pay_record extra opens the payment records as the base page instead of the detail, and
        // the client id is taken from that map.
        if (payRecord != null) {
            clientId = payRecord.get("client_id");
            show(MPayRecordFragment.newInstance(payRecord), getString(R.string.m_order_detail_pay), false);
        } else {
            show(MOrderDetailFragment.newInstance(orderId, companyId, isUnion), getString(R.string.m_order_detail_title), false);
        }
    }

    /**
     * Every page change hides both header buttons; a page that needs btn2 shows it after this
     * call. The base page is not stacked, while sub-pages go on the back stack under their title.
     * Allowing state loss lets a page change requested after onSaveInstanceState still go through.
     */
    private void show(Fragment fragment, String title, boolean stack) {
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        if (title != null) tvTitle.setText(title);
        if (stack) {
            getSupportFragmentManager().beginTransaction().replace(R.id.m_order_detail_content, fragment)
                    .addToBackStack(title).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.m_order_detail_content, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Sub-pages always go on the back stack, so back returns to the previous page.
     */
    private void push(Fragment fragment, int titleId) {
        show(fragment, getString(titleId), true);
    }

    /** One handler for every request a sub-page sends to its host, under whichever name it calls. */
    public class DetailCallback {
        public void dispatch(int code, int position, Object data) {
            handle(code, position, data);
        }

        public void onFragmentEvent(int code, int position, Object data) {
            handle(code, position, data);
        }

        public void onFragmentAction(int code, int position, Object data) {
            handle(code, position, data);
        }

        public void onAction(int code, int position, Object data) {
            handle(code, position, data);
        }

        public void onCallback(int code, int position, Object data) {
            handle(code, position, data);
        }

        public void startForResult(int code, int position, Object data) {
            handle(code, position, data);
        }
    }

    /**
     * How data is cast depends on the code: each case expects the type its sender passes, for
     * example a map for the status page, a String id for the out store page, or an Object[] of map
     * and list for the logistics picker. A code that is not listed is ignored.
     */
    void handle(int code, int position, Object data) {
        switch (code) {
            case MOrderDetailFragment.STATUS_DETAIL_CODE:
                push(MOrderStatusFragment.newInstance((Map<String, String>) data), R.string.m_order_detail_status);
                break;
            case MOrderDetailFragment.PAY_PAGE_CODE:
                push(MPayRecordFragment.newInstance((Map<String, String>) data), R.string.m_order_detail_pay);
                break;
            case MOrderDetailFragment.OUT_STORE_CODE:
                push(MOutStoreFragment.newInstance((String) data, position, isUnion), R.string.m_order_detail_out_store);
                break;
            case MOrderDetailFragment.INVOICE_PAGE_CODE: {
                MOrderDetailResult.MOrderDetailData d = (MOrderDetailResult.MOrderDetailData) data;
                // push runs first because show() hides the buttons; showBtn2 afterwards reveals
                // the edit button for this page.
                push(MInvoiceFragment.newInstance(d.getInvoice(), d.getStatus()), R.string.m_order_detail_invoice);
                // the invoice page hides it again unless the order awaits review
                showBtn2(v -> startActivityForResult(new Intent(this, MInvoiceEditActivity.class).putExtra("data", d.getInvoice())
                        .putExtra("order_id", d.getOrders_id()).putExtra("client_id", d.getClient_id()), REQUEST_EDIT_INVOICE));
                break;
            }
            case MOrderDetailFragment.EXTRA_PAGE_CODE:
                push(MOrderAttachmentFragment.newInstance((String) data, null, false, isUnion), R.string.m_order_detail_attachment);
                break;
            case MOrderDetailFragment.OPERATE_LOG_PAGE_CODE:
                push(MOperateLogFragment.newInstance((List<MOrderDetailResult.MOrdersLog>) data), R.string.m_order_detail_log);
                break;
            case MOrderDetailFragment.GOODS_PAGE_CODE:
                push(MOrderGoodsFragment.newInstance((MOrderDetailResult.MOrderDetailData) data, isUnion), R.string.m_order_detail_goods);
                // the goods page shows it when the server lets the goods be edited
                btn2.setText(R.string.bianji_aeh);
                // The listener keeps this request's order data, so edit copies exactly the order
                // that was shown.
                btn2.setOnClickListener(v -> editGoods((MOrderDetailResult.MOrderDetailData) data));
                break;
            case MOrderDetailFragment.RECEIVE_ADDR_PAGE_CODE: {
                MOrderDetailResult.MOrderDetailData d = (MOrderDetailResult.MOrderDetailData) data;
                // A client id the host already knows wins over the one in the order data.
                push(MReceiveAddrListFragment.newInstance(d.getOrders_id(), clientId != null ? clientId : d.getClient_id()),
                        R.string.m_order_detail_addr);
                break;
            }
            case MOrderDetailFragment.MESSAGE_PAGE_CODE:
                push(new MOrderCommentNewFragment((String) data), R.string.m_order_detail_message);
                break;
            case MReceiveAddrListFragment.REQUEST_ADD:
                push(new MReceiveAddrAddFragment(orderId, clientId), R.string.m_order_detail_addr);
                break;
            case MReceiveAddrListFragment.REQUEST_CHOOSE:
                // Choosing an address pops the whole back stack to the base page and reloads the
                // order there; changed makes the exit return RESULT_OK.
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MOrderDetailFragment detail = detailFragment();
                if (detail != null) detail.requestOrderDetail(orderId);
                changed = true;
                break;
            case MSendGoodsInfoFragment.REQUEST_CODE_LOGISTICS: {
                // args[0] is the logistics map and args[1] the list handed to the picker.
                Object[] args = (Object[]) data;
                push(MLogisticsChoiseFragment.newInstance((Map<String, List<Map<String, String>>>) args[0], (List<String>) args[1]),
                        R.string.m_order_detail_logistics);
                break;
            }
            case MOutStoreFragment.EVENT_SHIP_DETAIL:
                push(MShipsInfoFragment.newInstance((OrderDetailResult.OrderShipsList) data), R.string.m_order_detail_ships);
                break;
            case MOutStoreFragment.EVENT_SHIP_EXTRA: {
                Map<String, Object> ship = (Map<String, Object>) data;
                push(MOrderExtraFileFragment.newInstance(null, ship, false, isUnion), R.string.m_order_detail_extra);
                break;
            }
            case MOutStoreFragment.EVENT_PARTIAL_RECEIPT: {
                // data is a pair of ids; receipt and cancel open the same out goods page with it
                // and differ only in title.
                String[] ids = (String[]) data;
                push(MOrderOutGoodsFragment.newInstance(ids[0], ids[1], isUnion, shipStatus), R.string.m_order_detail_receipt);
                break;
            }
            case MSendGoodsInfoFragment.REQUEST_CODE_SAVE: {
                // The save request carries either a shipment object, whose ships id is used, or an
                // id that is used as is.
                String shipsId = data instanceof OrderDetailResult.OrderShipsList
                        ? ((OrderDetailResult.OrderShipsList) data).getShips_id() : String.valueOf(data);
                push(MSendGoodsInfoFragment.newInstance(shipsId, isUnion, position), R.string.m_order_detail_send);
                break;
            }
            case MOutStoreFragment.EVENT_SHIP_CARGO:
                push(MOutStoreGoodsFragment.newInstance((String) ((Object[]) data)[0], position, isUnion), R.string.m_order_detail_out_goods);
                break;
            case MOutStoreFragment.EVENT_SHIP_CANCEL: {
                String[] ids = (String[]) data;
                push(MOrderOutGoodsFragment.newInstance(ids[0], ids[1], isUnion, shipStatus), R.string.m_order_detail_ships);
                break;
            }
            case MOrderExtraFileFragment.REQUEST_OPEN_FILE:
                push(MBudgetPictureDetailFragment.newInstance(String.valueOf(data)), R.string.m_order_detail_picture);
                break;
            // Image tap: data is the image list and position the tapped index; a null or empty
            // list opens nothing.
            case 1100: {
                List<?> images = (List<?>) data;
                if (images != null && !images.isEmpty()) {
                    push(MBudgetPictureDetailFragment.newInstance(String.valueOf(images.get(position))), R.string.m_order_detail_picture);
                }
                break;
            }
            case MOrderAttachmentFragment.REQUEST_ADD_ATTACHMENT: {
                // the slots left and the order id; the upload screen broadcasts com.upload.ok, which the page listens for
                String[] args = (String[]) data;
                AppUtils.startActivityWithAnim(new Intent(this, MOrderUploadAttachmentActivity.class).putExtra("order_id", args[1])
                        .putExtra("isUnion", isUnion).putExtra("allowUploadCount", Integer.parseInt(args[0])), this);
                break;
            }
            case MOrderExtraFileFragment.REQUEST_ADD_FILE: {
                // the files the extra files page holds and its id
                String[] args = (String[]) data;
                MOrderUpdateFragment upload = MOrderUpdateFragment.newInstance(Integer.parseInt(args[0]), args[1]);
                // The extra files page sends -1 for a shipment: its files belong to the shipments table.
                if (position == -1) upload.setContentTable("business_ships");
                push(upload, R.string.m_order_detail_upload);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets the edit label, shows the button and routes its tap; call it after the push, or show()
     * hides it again.
     */
    private void showBtn2(View.OnClickListener listener) {
        btn2.setText(R.string.bianji_aeh);
        btn2.setVisibility(View.VISIBLE);
        btn2.setOnClickListener(listener);
    }

    /** Loads the order's lines into the valet cart and opens it in edit mode; its submit goes back to this order. */
    private void editGoods(MOrderDetailResult.MOrderDetailData d) {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("orders_id", d.getOrders_id());
        Map<String, String> params = new HashMap<>();
        params.put("c", "SynManager");
        params.put("a", "synorderCopy");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPost(this, new RequestCallback() {
            @Override
            public void networkSuccess(int requestCode, Object result) {
                // The copy reply is parsed leniently; an unparsable reply or one without data does
                // nothing, as does a failed request.
                MSubmitReturnModel copy = JsonUtils.fromJsonSafe(result.toString(), MSubmitReturnModel.class);
                if (copy == null || copy.getData() == null) return;
                // The copied lines become the offline cart and isOrderMode is set before the cart
                // opens, so the cart starts from this order's goods.
                MHomeActivity.buildOfflineCart(copy.getData().getList(), false);
                MOrderValetActivity.isOrderMode = true;
                AppUtils.startActivityWithAnim(new Intent(MOrderDetailActivity.this, MCartActivity.class).putExtra("IsEditOrder", true)
                        .putExtra("orders_id", d.getOrders_id()).putExtra("client_id", d.getClient_id())
                        .putExtra("client_name", copy.getData().getClient_name()), MOrderDetailActivity.this);
            }

            @Override
            public void networkFailure(int requestCode, Object result) {
            }

            @Override
            public void permissionDenied(JSONObject data, int requestCode, String method, String tip) {
                PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, method, tip);
            }
        }, C.BaseUrl, REQUEST_EDIT_GOODS, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the invoice was saved: back to the detail, which loads the order again
        if (requestCode == REQUEST_EDIT_INVOICE && resultCode == RESULT_OK) {
            changed = true;
            onBackPressed();
        }
    }

    /**
     * Finds the base detail fragment among the attached fragments; returns null when it is not
     * attached, for example under a pay_record start.
     */
    private MOrderDetailFragment detailFragment() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof MOrderDetailFragment) return (MOrderDetailFragment) f;
        }
        return null;
    }

    /** A sub-page changed the order: back to the detail, which loads the order again. */
    public void refreshDetail(String status, boolean backToDetail) {
        changed = true;
        FragmentManager fm = getSupportFragmentManager();
        // With backToDetail the whole stack is popped to the base page; otherwise only a detail
        // fragment that is still attached gets updated.
        if (backToDetail) fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MOrderDetailFragment detail = detailFragment();
        if (detail != null) {
            detail.updateButtonsForStatus(status);
            detail.requestOrderDetail(orderId);
        }
    }

    /** A shipment was saved: back to the shipment list, which loads again. */
    public void refreshOutStore(String status) {
        changed = true;
        FragmentManager fm = getSupportFragmentManager();
        // Pops one page only when a page sits above the first stacked one, for example the send
        // page over the shipment list; the list then reloads itself.
        if (fm.getBackStackEntryCount() > 1) fm.popBackStackImmediate();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MOutStoreFragment) ((MOutStoreFragment) f).refresh();
        }
        MOrderDetailFragment detail = detailFragment();
        if (detail != null) detail.updateButtonsForStatus(status);
    }

    /**
     * Pops the top page and hands the logistics value and description to the send goods page that
     * is now shown.
     */
    public void updateSendGoodsInfo(String data, String des) {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStackImmediate();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MSendGoodsInfoFragment) ((MSendGoodsInfoFragment) f).setLogistics(data, des);
        }
    }

    public void setShipStatus(String status) {
        shipStatus = status;
    }

    public void setClientId(String id) {
        clientId = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setRefreshToken(String token) {
        refreshToken = token;
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds the stacked sub-pages. When the last one goes, the title is reset and
        // the detail reloads only if something changed.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                tvTitle.setText(R.string.m_order_detail_title);
                MOrderDetailFragment detail = detailFragment();
                if (detail != null && changed) detail.requestOrderDetail(orderId);
            }
            return;
        }
        // Leaving reports the order id with RESULT_OK only when a sub-page changed the order;
        // otherwise no result is set.
        if (changed) setResult(RESULT_OK, new Intent().putExtra("id", orderId));
        super.onBackPressed();
    }
}
