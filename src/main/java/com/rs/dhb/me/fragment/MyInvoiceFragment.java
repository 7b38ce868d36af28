/*
 * Shows a customer's invoice entries in a list and keeps that list in step with the injected
 * presenter's callbacks. onViewCreated reads the type, origin and client id from the arguments and
 * starts the first load. Every later presenter call passes those same three values. The first
 * showInvoice builds the adapter around the returned list, and later results are copied into that
 * same list. Adapter item actions either go to the presenter (confirmed delete, set default) or
 * are passed to the handler set through setActionHandler.
 */
package com.rs.dhb.me.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DaggerListFragment;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.rs.dhb.invoice.InvoicePresenter;
import com.rs.dhb.mvp.view.InvoiceView;
import com.rs.dhb.me.adapter.MyInvoiceAdapter;
import com.rs.dhb.me.bean.MyInvoiceResult;

import javax.inject.Inject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

public class MyInvoiceFragment extends DaggerListFragment<MyInvoiceResult.DataBean.ListBean> implements InvoiceView {
    /**
     * Bundle key for the invoice type, written by newInstance and read back in onViewCreated.
     */
    public static final String KEY_INVOICE_TYPE = "invoice_type";
    public static final String TYPE_PERSONAL = "P";
    public static final String TYPE_SPECIAL = "Z";
    public static final String TYPE_ALL = "A";

    private String invoiceType;
    private String from;
    private String clientId;
    @Inject
    InvoicePresenter presenter;
    MyInvoiceAdapter adapter;

    /**
     * Stores the values under "invoice_type", "from" and "client_id". onViewCreated reads
     * getArguments() without a null check, so the fragment has to be built here and both places
     * must use the same keys.
     */
    public static MyInvoiceFragment newInstance(String invoiceType, String from, String clientId) {
        Bundle args = new Bundle();
        args.putString(KEY_INVOICE_TYPE, invoiceType);
        args.putString("from", from);
        args.putString("client_id", clientId);
        MyInvoiceFragment fragment = new MyInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupComponent(PresenterComponent component) {
        component.injectMyInvoice(this);
    }

    /**
     * Marks as default ("1") only the entry whose id equals invoiceNo and sets every other entry
     * to "0". For ids A, B, C and invoiceNo "B", the flags become 0, 1, 0. If no id matches, all
     * the flags become 0.
     */
    @Override
    public void showInvoiceNo(String invoiceNo) {
        for (MyInvoiceResult.DataBean.ListBean bean : dataList) {
            if (bean.getInvoice_id().equals(invoiceNo)) {
                bean.setInvoice_default("1");
            } else {
                bean.setInvoice_default("0");//设置其余所有的都为0
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads with the stored arguments. The result comes back through showInvoice, which refills
     * the list in place.
     */
    public void loadInvoices() {
        presenter.loadInvoices(this, invoiceType, from, clientId);
    }

    /**
     * Receives the item actions with codes 2 and 4, together with the tapped entry.
     */
    private IndexedCallback actionHandler;

    public void setActionHandler(IndexedCallback actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * After a delete, the message is the deleted invoice's id, and the matching entry is removed
     * from dataList. If no entry matches, the lookup gives null and the list stays as it is.
     */
    @Override
    public void showMessage(String message) {//删除成功后返回的是发票的id,从列表中移除对应的item
        MyInvoiceResult.DataBean.ListBean bean = findInvoiceById(message);
        dataList.remove(bean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first entry with an equal id, or null.
     */
    private MyInvoiceResult.DataBean.ListBean findInvoiceById(String invoiceId) {
        for (MyInvoiceResult.DataBean.ListBean bean : dataList) {
            if (bean.getInvoice_id().equals(invoiceId)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh and load-more are both turned off, which is why refresh and loadMore
        // below are empty.
        setRefreshAndLoadEnabled(false, false);
        // The arguments must be read before the load below, because every presenter call passes
        // them.
        invoiceType = getArguments().getString(KEY_INVOICE_TYPE);
        from = getArguments().getString("from");
        clientId = getArguments().getString("client_id");
        presenter.loadInvoices(this, invoiceType, from, clientId);
    }

    @Override
    public void showInvoice(MyInvoiceResult.DataBean bean) {
        // A null result or a null list shows the empty view and leaves any list already shown as
        // it is.
        if (bean == null || bean.getList() == null) {
            showNoDataView();
            return;
        }
        // On the first result, dataList becomes the response's own list and the adapter wraps it.
        // Later results clear and refill that same object, so the adapter's reference stays valid
        // and a notify is enough.
        if (adapter == null) {
            dataList = bean.getList();
            adapter = new MyInvoiceAdapter(dataList, from);
            adapter.setListener(itemClickListener);
            mRecyclerView.setAdapter(adapter);
        } else {
            dataList.clear();
            dataList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The action code decides the handling: 3 deletes after a confirm dialog, 1 sets the default,
     * 2 and 4 go to actionHandler, and any other code is ignored. pos indexes dataList.
     */
    private MyInvoiceAdapter.OnItemActionListener itemClickListener = new MyInvoiceAdapter.OnItemActionListener() {


        @Override
        public void onItemAction(int type, int pos) {
            final MyInvoiceResult.DataBean.ListBean item = dataList.get(pos);
            switch (type) {
                case 3://删除
                    DialogUtils.createSimpleDialog(getContext(), new DHBDialog.ButtonClickListener() {
                        @Override
                        public void onNegativeClick(DHBDialog dhbDialog, View view, Object data) {
                            dhbDialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick(DHBDialog dhbDialog, View view, Object data) {
                            // The delete is sent only on the positive button. Its result returns
                            // through showMessage carrying the id.
                            presenter.deleteInvoice(MyInvoiceFragment.this, item.getInvoice_id(), from, clientId);
                            dhbDialog.dismiss();
                        }
                    }, getString(R.string.delete_confirm)).show();
                    break;
                case 1://设为默认
                    presenter.updateDefaultInvoice(MyInvoiceFragment.this, item.getInvoice_id(), item.getInvoice_type(), from, clientId);
                    break;
                case 2:
                    actionHandler.onValueSet(2, 0, item);
                    break;
                case 4:
                    actionHandler.onValueSet(4, 0, item);
                    break;

            }
        }
    };

    /**
     * Left empty because onViewCreated turned off refresh and load-more.
     */
    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }


}
