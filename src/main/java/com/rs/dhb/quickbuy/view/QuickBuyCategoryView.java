package com.rs.dhb.quickbuy.view;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.model.QuickBuyResult;

import java.util.List;

/**
 * 极速购买分类页面 - 视图接口
 * <p>
 * 定义 View 层需要实现的方法,由 Presenter 调用
 */
public interface QuickBuyCategoryView extends PresenterView {

    /**
     * 分页展示分类对应的 fragment
     *
     * @param fragments 分类页面
     */
    void showCategoryFragments(List<QuickBuyFragment> fragments);

    /**
     * 分页视图滚动到指定 index
     *
     * @param index 索引
     */
    void selectTab(int index);

    /**
     * 展示二级分类
     *
     * @param categories 二级分类列表
     */
    void showCategories(List<QuickBuyResult.QuickBuyCategory> categories);

}
