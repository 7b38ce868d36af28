/*
 * Creates the presenters that the component's providers ask for, all bound to the one view (and
 * optional fragment) given at construction. Every provide method returns a new presenter per call,
 * so two calls give two presenters that share the same view.
 */
package com.rs.dhb.daggerbase;

import androidx.fragment.app.Fragment;

import com.rs.dhb.quickbuy.presenter.QuickBuyCategoryPresenter;
import com.rs.dhb.quickbuy.presenter.QuickBuyListPresenter;
import com.rs.dhb.search.presenter.SearchPresenter;
import com.rs.dhb.search.presenter.SearchPresenter2;
import com.rs.dhb.integral.presenter.BaseIntegralPresenter;
import com.rs.dhb.invoice.InvoicePresenter;
import com.rs.dhb.mvp.view.InvoiceView;
import com.rs.dhb.order.presenter.UnpaidOrderPresenter;
import com.rs.dhb.order.view.OrderPaymentView;

import app.goods.presenter.CategoryCartPresenter;
import app.goods.presenter.ClientListPresenter;
import app.goods.presenter.ClientSearchPresenter;
import app.goods.presenter.StaffListPresenter;
import app.goods.view.MOnLineStaffChooseView;
import app.order.valet.goods.view.CategoryView;
import app.order.valet.goods.view.ClientSearchView;
import app.goods.presenter.StaffListPresenter2;
import rs.dhb.manager.goods.present.MSearchPresenter;

/** Builds the presenters of one screen (the view it reports to, and its fragment when it is one). */
public class PresenterModule {
    private final PresenterView view;
    /**
     * Only provideQuickBuyFragmentModel reads this, so other screens may pass null.
     */
    private final Fragment fragment;

    public PresenterModule(PresenterView view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    public QuickBuyCategoryPresenter provideQuickBuyModel() {
        return new QuickBuyCategoryPresenter(view);
    }

    public QuickBuyListPresenter provideQuickBuyFragmentModel() {
        return new QuickBuyListPresenter(view, fragment);
    }

    public SearchPresenter2 provideSearchResultModel() {
        return new SearchPresenter2(view);
    }

    public SearchPresenter provideSearchViewModel() {
        return new SearchPresenter(view);
    }

    /**
     * Returns the stored view itself; the income-and-expense injection casts it.
     */
    public PresenterView provideView() {
        return view;
    }

    public ClientListPresenter provideGoodsPresenter() {
        return new ClientListPresenter(view);
    }

    public StaffListPresenter2 provideStaffPresenter() {
        return new StaffListPresenter2(view);
    }

    public MSearchPresenter provideSearchPresenter() {
        return new MSearchPresenter(view);
    }

    /**
     * Typed on PresenterView, so any view works here without a cast.
     */
    public BaseIntegralPresenter<PresenterView> provideOrderModel() {
        return new BaseIntegralPresenter<>(view);
    }

    /**
     * This method and the four below cast the view: to InvoiceView here, then OrderPaymentView,
     * CategoryView, ClientSearchView and MOnLineStaffChooseView. A module built with another view
     * fails with ClassCastException only when the method is called, not at construction.
     */
    public InvoicePresenter provideSearchModel() {
        return new InvoicePresenter((InvoiceView) view);
    }

    public UnpaidOrderPresenter provideCombinePayModel() {
        return new UnpaidOrderPresenter((OrderPaymentView) view);
    }

    public CategoryCartPresenter provideCartPresenter() {
        return new CategoryCartPresenter((CategoryView) view);
    }

    public ClientSearchPresenter provideCategoryPresenter() {
        return new ClientSearchPresenter((ClientSearchView) view);
    }

    public StaffListPresenter provideFooterPresenter() {
        return new StaffListPresenter((MOnLineStaffChooseView) view);
    }
}
