/*
 * Loads quick-buy category data through the model, turns the JSON reply into one list fragment per
 * category, and hands both the fragments and the categories to the view, which is the injected
 * activity cast to QuickBuyCategoryView. loadCategoryData maps the index to a sort type, keeps the
 * application context and asks the model for data. The reply arrives in parseData with code 400,
 * which renders it through loadCategories and stores the raw JSON in preferences. loadCategoryData
 * must therefore run before parseData, since parseData needs appContext.
 */
package com.rs.dhb.quickbuy.presenter;

import android.app.Activity;
import android.content.Context;

import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.model.QuickBuyModel;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.quickbuy.view.QuickBuyCategoryView;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.daggerbase.PresenterView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuickBuyCategoryPresenter extends AbstractNetworkPresenter implements QuickBuyCategoryContract {
    private String sortType;
    private Context appContext;

    @Inject
    public QuickBuyCategoryPresenter(PresenterView mActivity) {
        this.mActivity = mActivity;
        // The activity must implement QuickBuyCategoryView, or this cast throws
        // ClassCastException.
        this.view = (QuickBuyCategoryView) mActivity;
        this.model = new QuickBuyModel();
    }

    /**
     * 显示分类和相应的 fragments
     */
    @Override
    public void loadCategories(String data, int sortIndex) {
        // Passing -1 keeps the sort type set by the last loadCategoryData call, which is what
        // parseData relies on.
        if (sortIndex != -1) {
            sortType = getSortType(sortIndex);
        }
        QuickBuyResult result = JsonUtils.fromJsonSafe(data, QuickBuyResult.class);
        if (result != null && result.getData() != null) {
            List<QuickBuyResult.QuickBuyCategory> categories = result.getData().getCategory_list();
            List<QuickBuyFragment> fragments = new ArrayList<>();
            // Fragment i is built for category i, so the page list and the category list stay
            // aligned by index.
            for (int i = 0; i < categories.size(); i++) {
                String categoryId = categories.get(i).getPnum();
                fragments.add(QuickBuyFragment.newInstance(sortType, categoryId));
            }
            view.showCategoryFragments(fragments);  // 分页展示
            view.showCategories(categories);    // 二级分类展示
        }
    }

    @Override
    public void onCategoryChanged(int index, boolean isBackCalled) {
        // A change reported back through the callback does not move the view's tab again.
        if (!isBackCalled) {
            view.selectTab(index);  // index：跳转导航的 index
        }
    }

    /**
     * 加载分类数据
     */
    @Override
    public void loadCategoryData(Activity mActivity, int index, String sortIndex) {
        appContext = mActivity.getApplicationContext();
        // The index picks the sort type, while the sortIndex string is passed to the model
        // separately.
        sortType = getSortType(index);
        model.loadData(mActivity, this, "T", sortType, sortIndex, "1");
    }

    @Override
    public void parseData(int type, Object data) {
        switch (type) {
            case 400:   // 获取数据
                loadCategories(data.toString(), -1);
                // The preference key is the sort type, so each sort order keeps its own latest
                // reply.
                PrefsStore.putString(appContext, sortType, data.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int type, Object data) {

    }

    public QuickBuyModel model;
    public QuickBuyCategoryView view;

    private String getSortType(int index) {
        // For example, 0 gives "brand", 1 gives "time", and 2 or -1 both give "count".
        return index == 0 ? "brand" : index == 1 ? "time" : "count";
    }

}
