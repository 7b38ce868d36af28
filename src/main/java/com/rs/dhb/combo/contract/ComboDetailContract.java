/*
 * Declares the three roles of the combo detail screen. The data source loads details for a package
 * and goods id and submits chosen items. The view shows loading, errors, package tabs and the
 * submit button's state. The presenter is driven by tab index and goods position.
 */
package com.rs.dhb.combo.contract;

import com.rs.dhb.promotion.activity.ComboDetailFragment;
import com.rs.dhb.promotion.model.ComboSubmitItem;

import java.util.List;

public interface ComboDetailContract {

    interface ComboDetailDataSource{
        void loadDetailData(String packageId,String goodsId);
        void submitPackage(List<ComboSubmitItem> submitItem);
    }

    interface ComboDetailView{
        void showLoading();
        void dismissLoading();
        void showError(String message);
        void showToast(String message);
        /**
         * A null tabTitles array is passed when the package count is zero.
         */
        void showPackageTabs(int index, String[] tabTitles, List<ComboDetailFragment> fragments);
        void setSubmitState(boolean onSellCombo,String submitButtonText);
        void onGoodsSelected();
    }

    interface ComboDetailPresenter{
        void loadDetail(String packageId,String goodsId,int index);
        void submit(int number);
        void selectPackage(int index);
        void selectGoods(int position);
    }

}
