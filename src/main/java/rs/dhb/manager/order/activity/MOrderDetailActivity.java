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
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.ipc.R;

import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.model.MOrderDetailResult;

/**
 * Host of one manager order: shows the order detail and stacks its sub-pages (status, payments,
 * shipments, invoice, attachments, log, goods, addresses, messages) as the fragments ask for them
 * through fragmentCallback. Extras: "id" (order id), "company_id", "isUnion", or "pay_record"
 * (opens the payment records of an order directly).
 */
public class MOrderDetailActivity extends DHBActivity {
    public static boolean isForeground;
    public static int outStoreType;

    TextView tvTitle;
    TextView btn1;
    TextView btn2;
    ImageButton backbtn;
    RelativeLayout navgationBar;

    public final DetailCallback fragmentCallback = new DetailCallback();

    private String orderId;
    private String companyId;
    private boolean isUnion;
    private String clientId;
    private String shipStatus;
    private String refreshToken;
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_order_detail);
        new MOrderDetailActivity_ViewBinding(this);
        backbtn.setOnClickListener(v -> onBackPressed());
        orderId = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("company_id");
        isUnion = getIntent().getBooleanExtra("isUnion", false);
        Map<String, String> payRecord = (Map<String, String>) getIntent().getSerializableExtra("pay_record");
        if (savedInstanceState != null) return;
        if (payRecord != null) {
            clientId = payRecord.get("client_id");
            show(MPayRecordFragment.newInstance(payRecord), getString(R.string.m_order_detail_pay), false);
        } else {
            show(MOrderDetailFragment.newInstance(orderId, companyId, isUnion), getString(R.string.m_order_detail_title), false);
        }
    }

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
                push(MInvoiceFragment.newInstance(d.getInvoice(), d.getStatus()), R.string.m_order_detail_invoice);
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
                break;
            case MOrderDetailFragment.RECEIVE_ADDR_PAGE_CODE: {
                MOrderDetailResult.MOrderDetailData d = (MOrderDetailResult.MOrderDetailData) data;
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
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MOrderDetailFragment detail = detailFragment();
                if (detail != null) detail.requestOrderDetail(orderId);
                changed = true;
                break;
            case MSendGoodsInfoFragment.REQUEST_CODE_LOGISTICS: {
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
                String[] ids = (String[]) data;
                push(MOrderOutGoodsFragment.newInstance(ids[0], ids[1], isUnion, shipStatus), R.string.m_order_detail_receipt);
                break;
            }
            case MSendGoodsInfoFragment.REQUEST_CODE_SAVE: {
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
            case 1100: {
                List<?> images = (List<?>) data;
                if (images != null && !images.isEmpty()) {
                    push(MBudgetPictureDetailFragment.newInstance(String.valueOf(images.get(position))), R.string.m_order_detail_picture);
                }
                break;
            }
            case MOrderExtraFileFragment.REQUEST_ADD_FILE:
            case MOrderAttachmentFragment.REQUEST_ADD_ATTACHMENT: {
                String[] args = (String[]) data;
                // The attachment page passes the slots left, the extra files page the files it holds.
                int held = code == MOrderAttachmentFragment.REQUEST_ADD_ATTACHMENT ? 5 - Integer.parseInt(args[0]) : Integer.parseInt(args[0]);
                MOrderUpdateFragment upload = MOrderUpdateFragment.newInstance(held, args[1]);
                // The extra files page sends -1 for a shipment: its files belong to the shipments table.
                if (code == MOrderExtraFileFragment.REQUEST_ADD_FILE && position == -1) upload.setContentTable("business_ships");
                push(upload, R.string.m_order_detail_upload);
                break;
            }
            default:
                break;
        }
    }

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
        if (fm.getBackStackEntryCount() > 1) fm.popBackStackImmediate();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MOutStoreFragment) ((MOutStoreFragment) f).refresh();
        }
        MOrderDetailFragment detail = detailFragment();
        if (detail != null) detail.updateButtonsForStatus(status);
    }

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
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                tvTitle.setText(R.string.m_order_detail_title);
                MOrderDetailFragment detail = detailFragment();
                if (detail != null && changed) detail.requestOrderDetail(orderId);
            }
            return;
        }
        if (changed) setResult(RESULT_OK, new Intent().putExtra("id", orderId));
        super.onBackPressed();
    }
}
