package com.rs.dhb.quickbuy.presenter;

import com.rs.dhb.base.adapter.QuickBuyGoodsListAdapter;
import com.rs.dhb.goods.model.QuickGoodsItem;

import java.util.List;

/**
 * 分类列表 Presenter 契约
 */
public interface QuickBuyListContract {
    /**
     * 加载数据
     */
    void loadData(boolean isRefresh, String sortType, String categoryId, int loadType);

    /**
     * 重置状态
     */
    void reset();

    /**
     * 清除缓存
     */
    void clearCache();

    /**
     * 隐藏加载
     */
    void refresh();

    /**
     * 清除选中状态
     */
    void clearSelection(List dataList);

    /**
     * 创建适配器
     */
    QuickBuyGoodsListAdapter createAdapter(List<QuickGoodsItem> list, String sortType);
}
