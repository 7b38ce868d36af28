package com.rs.dhb.quickbuy.presenter;

import android.app.Activity;

/**
 * 极速购买分类页面 - 契约接口
 */
public interface QuickBuyCategoryContract {

    /**
     * 点击分类
     *
     * @param index        跳转的 index
     * @param isBackCalled 是否回调接口
     */
    void onCategoryChanged(int index, boolean isBackCalled);

    /**
     * 加载分类和相应的 fragment
     *
     * @param data      数据
     * @param sortIndex 排序方式
     */
    void loadCategories(String data, int sortIndex);

    /**
     * 获取分类数据和排序状态
     *
     * @param activity  上下文
     * @param index     导航位置
     * @param sortIndex 排序方法
     */
    void loadCategoryData(Activity activity, int index, String sortIndex);


}
