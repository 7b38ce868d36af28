/*
 * Hands each supported screen its presenter fields. Every inject method builds that screen's
 * members injector around a provider made from the one PresenterModule given at construction, then
 * injects the screen at once. Because the module holds a single view, each inject call must get
 * the screen that module was built for. Nothing is cached, so each call builds a fresh injector
 * and provider.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment_MembersInjector;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchActivityMembersInjector;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.search.activity.SearchResultActivityMembersInjector;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragmentMembersInjector;
import com.rs.dhb.integral.presenter.IntegralRecordPresenter_Factory;
import com.rs.dhb.integral.view.IntegralView;
import com.rs.dhb.me.fragment.MyInvoiceFragment;
import com.rs.dhb.me.fragment.MyInvoiceFragment_MembersInjector;
import com.rs.dhb.order.activity.OrderCombinePayActivity;
import com.rs.dhb.order.activity.OrderCombinePayActivityMembersInjector;

import rs.dhb.manager.goods.activity.MSearchActivityNew;
import rs.dhb.manager.goods.activity.SearchActivityInjector;

/** Fills the @Inject fields of a screen from a PresenterModule. */
public class PresenterComponent {
    /**
     * Source of every provider below, fixed for the component's lifetime.
     */
    private final PresenterModule module;

    public PresenterComponent(PresenterModule module) {
        this.module = module;
    }

    public void injectSearch(SearchActivity activity) {
        SearchActivityMembersInjector.create(ProvisionFactory12.create(module)).injectMembers(activity);
    }

    public void injectSearchResult(SearchResultActivity activity) {
        SearchResultActivityMembersInjector.create(ProvisionFactory13.create(module)).injectMembers(activity);
    }

    public void injectQuickBuyFragment(QuickBuyFragment fragment) {
        QuickBuyFragment_MembersInjector.create(ProvisionFactory11.create(module)).injectMembers(fragment);
    }

    /**
     * Built by hand rather than through a ProvisionFactory. The first argument does nothing. The
     * second casts the module's view each time it is read, so the module's view must implement
     * IntegralView.IncomeRecordsView or the cast throws ClassCastException when the presenter is
     * made.
     */
    public void injectIncomeAndExpense(IncomeAndExpenseFragment fragment) {
        IncomeAndExpenseFragmentMembersInjector.create(IntegralRecordPresenter_Factory.create(p -> { },
                () -> (IntegralView.IncomeRecordsView) module.provideView())).injectMembers(fragment);
    }

    public void injectMyInvoice(MyInvoiceFragment fragment) {
        MyInvoiceFragment_MembersInjector.create(ProvisionFactory8.create(module)).injectMembers(fragment);
    }

    public void injectOrderCombinePay(OrderCombinePayActivity activity) {
        OrderCombinePayActivityMembersInjector.create(ProvisionFactory9.create(module)).injectMembers(activity);
    }

    public void injectSearchActivityNew(MSearchActivityNew activity) {
        SearchActivityInjector.create(ProvisionFactory5.create(module)).injectMembers(activity);
    }
}
