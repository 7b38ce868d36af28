/*
 * Runs every account screen in one content container, starting with the balance screen and then
 * replacing it with lists and details. Each fragment reports taps through onValueSet as an action
 * id plus a payload. The activity then builds the next fragment, sets itself as that fragment's
 * callback and pushes it onto the back stack. Fragments restored after recreation get their
 * callbacks back in onAttachFragment. The header filter button is sent to whichever list is
 * showing, and it is visible only while a list fills the container.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.me.bean.BudgeDetailResult;
import com.rs.dhb.me.bean.PaymentListResult;
import com.rs.dhb.me.bean.RebatetListResult;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;

import java.util.List;
import java.util.Map;

/** My account: hosts the balance screen and the deposit, payment and rebate lists and details it opens; the header's 筛选 filters the list shown. */
public class MoneyAccountActivity extends DHBActivity implements IndexedCallback {
    /**
     * Action id for the rebate record list; its payload must be a Map<String, String> holding
     * "rebateId". The constant is private, so a fragment that reports this action has to pass the
     * number 48 itself.
     */
    private static final int ACTION_REBATE_RECORD = 48;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_account);
        findViewById(R.id.money_account_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // the header's 筛选 opens the filter of the deposit, payment or rebate list shown
        final View filter = findViewById(R.id.money_account_filter);
        // Each list type names its filter entry point differently. When the container holds any
        // other fragment, a tap does nothing.
        filter.setOnClickListener(v -> {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.money_account_content);
            if (shown instanceof BudgetListFragment) ((BudgetListFragment) shown).filter();
            else if (shown instanceof PaymentListFragment) ((PaymentListFragment) shown).requestFilter();
            else if (shown instanceof RebateListFragment) ((RebateListFragment) shown).openFilter();
        });
        // Runs only when the back stack changes. The root balance screen is added without a back
        // stack entry, so before the first push the button keeps its visibility from the layout.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.money_account_content);
            filter.setVisibility(shown instanceof BudgetListFragment || shown instanceof PaymentListFragment || shown instanceof RebateListFragment
                    ? View.VISIBLE : View.GONE);
        });
        // After recreation the fragment manager restores the balance screen itself, so it is only
        // built on first creation. A missing "balance_account" extra is passed on as null.
        if (savedInstanceState == null) {
            MoneyAccountFragment fragment = MoneyAccountFragment.newInstance(getIntent().getStringExtra("balance_account"));
            fragment.setPresenter(this);
            show(fragment, false);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttachFragment(Fragment f) {
        super.onAttachFragment(f);
        // fragments restored after recreation need their callbacks again
        if (f instanceof MoneyAccountFragment) ((MoneyAccountFragment) f).setPresenter(this);
        else if (f instanceof BudgetListFragment) ((BudgetListFragment) f).setListener(this);
        else if (f instanceof PaymentListFragment) ((PaymentListFragment) f).setPresenter(this);
        else if (f instanceof RebateListFragment) ((RebateListFragment) f).setActionHandler(this);
        else if (f instanceof RebateDetailFragment) ((RebateDetailFragment) f).setActionHandler(this);
        else if (f instanceof BudgetDetailFragment) ((BudgetDetailFragment) f).setListener(this);
    }

    /**
     * Replaces whatever fills the container. With back true the transaction joins the back stack
     * so Back returns to the previous screen; the root uses false so Back from it finishes the
     * activity. commitAllowingStateLoss still commits after state is saved, but that transaction
     * can be lost if the activity is restored.
     */
    private void show(Fragment f, boolean back) {
        if (back) {
            getSupportFragmentManager().beginTransaction().replace(R.id.money_account_content, f).addToBackStack(null).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.money_account_content, f).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one screen at a time and finishes only when the balance screen is the last one
        // left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onValueSet(int id, int position, Object obj) {
        switch (id) {
            case MoneyAccountFragment.TYPE_OUT_DETAIL:
                BudgetListFragment budgets = new BudgetListFragment();
                budgets.setListener(this);
                show(budgets, true);
                break;
            case MoneyAccountFragment.TYPE_RECORD_LIST:
                PaymentListFragment payments = new PaymentListFragment();
                payments.setPresenter(this);
                show(payments, true);
                break;
            // Both rebate entries on the balance screen open the same rebate list.
            case MoneyAccountFragment.TYPE_REBATE_DETAIL:
            case MoneyAccountFragment.TYPE_REBATE_LAYOUT:
                RebateListFragment rebates = RebateListFragment.newInstance();
                rebates.setActionHandler(this);
                show(rebates, true);
                break;
            case MoneyAccountFragment.TYPE_RECHARGE:
                // with sub-accounts (MoneyAccountFragment relabels the button) their balances open instead
                if (ConfigHelper.clientCompanyFeature() != null && "T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())) {
                    AppUtils.startActivityWithAnim(new Intent(this, YckListActivity.class), this);
                    break;
                }
                // Without sub-account balances, recharge goes to the pay-method screen, tagged
                // with this activity as "from" and "cz" as "type".
                Intent it = new Intent(this, PayMethodChoiceActivity.class);
                it.putExtra("from", "MoneyAccountActivity");
                it.putExtra("type", "cz");
                AppUtils.startActivityWithAnim(it, this);
                break;
            case BudgetListFragment.ITEM_ACTION_CODE:
                // String.valueOf turns a null payload into the text "null". Type 1 marks a budget
                // record and type 2 a payment.
                detail(String.valueOf(obj), 1);
                break;
            case PaymentListFragment.ACTION_PAYMENT_LIST:
                // A payment tap may arrive as a row object or as a plain id; a null payload opens
                // nothing.
                if (obj instanceof PaymentListResult.PaymentList) {
                    detail(((PaymentListResult.PaymentList) obj).getReceipts_id(), 2);
                } else if (obj != null) {
                    detail(String.valueOf(obj), 2);
                }
                break;
            case RebateListFragment.ACTION_ITEM_CLICK:
                // Only a rebate row opens its detail; any other payload is dropped.
                if (obj instanceof RebatetListResult.RebateList) {
                    RebatetListResult.RebateList r = (RebatetListResult.RebateList) obj;
                    RebateDetailFragment d = RebateDetailFragment.newInstance(r.getFinance_rebate_id(), r.getCategoryTitle(), r.getAmount());
                    d.setActionHandler(this);
                    show(d, true);
                }
                break;
            case ACTION_REBATE_RECORD:
                show(RebateCtrlListFragment.newInstance(((Map<String, String>) obj).get("rebateId")), true);
                break;
            case BudgetDetailFragment.IMAGE_REQUEST_CODE:
                // The payload must be the picture list of a budget detail.
                show(new BudgetPictureListFragment((List<BudgeDetailResult.ImageResource>) obj, false), true);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the budget and payment lists. Both open the same detail fragment, and type picks
     * which kind of record it loads.
     */
    private void detail(String id, int type) {
        BudgetDetailFragment d = BudgetDetailFragment.newInstance(id, type);
        d.setListener(this);
        show(d, true);
    }
}
