/*
 * Hosts the invoice list fragment for a role its subclass names and handles the list's actions.
 * onCreate adds a full-screen container; on first start it creates the fragment from the
 * "invoice_type" and "client_id" extras, and after recreation it finds the fragment the fragment
 * manager restored into that container. In both cases the activity makes itself the fragment's
 * action handler. Tapping an item returns it to the caller with RESULT_OK and finishes. Editing
 * opens the role's invoice form with the same client id, and a RESULT_OK from that form reloads
 * the list.
 */
package com.rs.dhb.me.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.me.activity.ClientModifyInvoiceActivity;
import com.rs.dhb.me.adapter.MyInvoiceAdapter;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.me.fragment.MyInvoiceFragment;

import rs.dhb.manager.order.activity.MModifyInvoiceActivity;

/**
 * The invoice list of a client or a manager: shows MyInvoiceFragment for the "invoice_type" and
 * "client_id" extras; tapping an invoice returns it as "invoice_info", editing opens the invoice
 * form and reloads the list when it saved.
 */
public abstract class MyInvoiceActivity extends DHBActivity implements IndexedCallback {
    /**
     * Request code of the edit form. onActivityResult reloads the list only for this code together
     * with RESULT_OK, so a cancelled edit leaves the list as it was.
     */
    private static final int REQUEST_EDIT = 0x31;
    private MyInvoiceFragment fragment;

    protected abstract String getInvoiceRole();

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_content); // a fixed id: the list restored after recreation goes back into it
        ((ViewGroup) findViewById(android.R.id.content)).addView(container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String type = getIntent().getStringExtra(MyInvoiceFragment.KEY_INVOICE_TYPE);
        // After recreation the restored fragment already sits in the container under the same
        // fixed id, so it is looked up rather than built again. On first start a missing type
        // extra falls back to TYPE_ALL.
        fragment = savedInstanceState != null ? (MyInvoiceFragment) getSupportFragmentManager().findFragmentById(container.getId())
                : MyInvoiceFragment.newInstance(type == null ? MyInvoiceFragment.TYPE_ALL : type, getInvoiceRole(),
                getIntent().getStringExtra("client_id"));
        // Runs in both branches, so the fragment found after recreation also reports its taps to
        // this new activity.
        fragment.setActionHandler(this);
        // The fragment is added only on first start. Adding it again after recreation would put a
        // second list beside the restored one.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
    }

    @Override
    public void onValueSet(int id, int position, Object obj) {
        // The cast runs before the id is checked, so every call must carry a list item, even for
        // an id that neither branch handles.
        MyInvoiceResult.DataBean.ListBean item = (MyInvoiceResult.DataBean.ListBean) obj;
        if (id == MyInvoiceAdapter.ACTION_EDIT) {
            // The role "manager" picks the manager form. Any other role, null included, picks the
            // client form.
            Intent intent = new Intent(this, "manager".equals(getInvoiceRole()) ? MModifyInvoiceActivity.class : ClientModifyInvoiceActivity.class);
            intent.putExtra("type", CompanyInfoActivity.TYPE_EDIT);
            intent.putExtra("invoice_info", item);
            intent.putExtra("client_id", getIntent().getStringExtra("client_id"));
            startActivityForResult(intent, REQUEST_EDIT);
        } else if (id == MyInvoiceAdapter.ACTION_ITEM) {
            Intent data = new Intent();
            data.putExtra("invoice_info", item);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) fragment.loadInvoices();
    }
}
