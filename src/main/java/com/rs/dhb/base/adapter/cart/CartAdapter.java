/*
 * Builds cart rows for a multi-type list and works out selection across grouped rows.
 * inflateViewHolder turns each layout resource ID, which doubles as the view type, into its
 * holder, and getItemViewType swaps in an unavailable-goods empty view. selectGroupAt walks the
 * whole inherited data list once. It spreads an anchor row's state to its group, sets each tracked
 * head's state from the rows after it, and refills the shared selectedItems, packageItems,
 * checkedItems and totalQuantity fields. getSelectedGoods rebuilds some of those fields and
 * getSelectedGoodsIds reads them, so results depend on which rebuild ran last.
 */
package com.rs.dhb.base.adapter.cart;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.holder.CollaboratorHolder;
import com.rs.dhb.base.adapter.cart.holder.EmptyGoodsHolder;
import com.rs.dhb.base.adapter.cart.holder.EmptyUnableGoodsHolder;
import com.rs.dhb.base.adapter.cart.holder.GoodsHolder;
import com.rs.dhb.base.adapter.cart.holder.GoodsSplitHolder;
import com.rs.dhb.base.adapter.cart.holder.InvalidGoodsHeadHolder;
import com.rs.dhb.base.adapter.cart.holder.InvalidGoodsHolder;
import com.rs.dhb.base.adapter.cart.holder.LineHolder;
import com.rs.dhb.base.adapter.cart.holder.MultiSpecGoodsHeadHolder;
import com.rs.dhb.base.adapter.cart.holder.MultiSpecHolder;
import com.rs.dhb.base.adapter.cart.holder.PackageGoodsHolder;
import com.rs.dhb.base.adapter.cart.holder.PromotionHolder;
import com.rs.dhb.base.adapter.cart.holder.PromotionPackageBuyHolder;
import com.rs.dhb.base.adapter.cart.holder.SelfHolder;
import com.rs.dhb.base.adapter.cart.holder.UnableGoodsHolder;
import com.rs.dhb.shoppingcar.activity.CartFragment;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseMultiSelectAdapter {


    /**
     * Chooses the empty view in getItemViewType; the no-argument constructor leaves it at CART.
     */
    private CartAdapterEnum adapterType = CartAdapterEnum.CART;
    /**
     * Holds selected goods and multi_spec rows plus promotion_package_buy rows of a selected
     * package promotion. selectGroupAt and getSelectedGoods refill it in place and return this
     * same list instance.
     */
    public List<NewCartResult.DataBean.ListBean> selectedItems = new ArrayList<>();
    /**
     * Holds package_goods rows of the selected package promotion; only selectGroupAt clears and
     * refills it.
     */
    public List<NewCartResult.DataBean.ListBean> packageItems = new ArrayList<>();
    /**
     * Rows touched by the last selectGroupAt call, each held once: the anchor itself for goods or
     * multi_spec, otherwise every row in the anchor's group.
     */
    public List<NewCartResult.DataBean.ListBean> checkedItems = new ArrayList<>();
    /**
     * Sum of the parsed quantities of the rows added to selectedItems, reset to zero at the start
     * of each rebuild.
     */
    public double totalQuantity;
    /**
     * Handed to goods and multi-spec holders only when they are created, so setFragment has to run
     * before those holders are inflated; holders made earlier keep the value they were given.
     */
    private CartFragment cartFragment;

    public CartAdapter(CartAdapterEnum adapterType) {
        this.adapterType = adapterType;
    }


    /**
     * Adds no binding of its own for any position.
     */
    @Override
    public void bindItemView(BaseCartViewHolder holder, int position) {

    }


    /**
     * Each case inflates the layout whose ID arrived as viewType, without attaching it to parent,
     * and wraps it in the matching holder; a view type with no case returns null.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public BaseCartViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        BaseCartViewHolder holder = null;
        //填充私有布局
        switch (viewType) {
            case R.layout.item_cart_goods_layout:
                holder = new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                holder.setCartFragment(cartFragment);
                break;
            case R.layout.item_cart_promotion_layout:
                holder = new PromotionHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_multi_spec_layout:
                holder = new MultiSpecHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                holder.setCartFragment(cartFragment);
                break;
            case R.layout.item_cart_multi_spec_goods_head_layout:
                holder = new MultiSpecGoodsHeadHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_invalid_goods_layout:
                holder = new InvalidGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_invalid_goods_head_layout:
                holder = new InvalidGoodsHeadHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_line_layout:
                holder = new LineHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_goods_split_layout:
                holder = new GoodsSplitHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_collaborator_layout:
                holder = new CollaboratorHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_self_layout:
                holder = new SelfHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_package_goods_layout:
                holder = new PackageGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_promotion_package_buy_layout:
                holder = new PromotionPackageBuyHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.item_cart_unable_goods_layout:
                holder = new UnableGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            // DefaultEmptyLayoutProvider returns this same ID for both its general and goods empty
            // layouts.
            case R.layout.cart_no_goods_layout:

                holder = new EmptyGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
            case R.layout.cart_unable_no_goods_layout:

                // Reached when getItemViewType sees an empty UNABLE_CART adapter and the default
                // provider is in use.
                holder = new EmptyUnableGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Keeps adapterType at its CART default.
     */
    public CartAdapter() {

    }


    /**
     * recycleview分组操作
     */
    public List<NewCartResult.DataBean.ListBean> selectGroupAt(int index, boolean cannotAuto) {
        // With no data the previous selectedItems comes back untouched, as it also does when the
        // row at index is not a ListBean.
        if (ListUtils.isNullOrEmpty(data))
            return selectedItems;
        if (data.get(index) instanceof NewCartResult.DataBean.ListBean) {
            // All outputs are rebuilt from scratch so nothing from an earlier group survives.
            selectedItems.clear();
            packageItems.clear();
            checkedItems.clear();
            totalQuantity = 0.00;
            // The row at index is the anchor; its template decides how selection spreads.
            NewCartResult.DataBean.ListBean anchorItem = (NewCartResult.DataBean.ListBean) data.get(index);//选中的item对象
            //商品级头部
            NewCartResult.DataBean.ListBean multiSpecGoodsHead = null;
            // Each head flag starts true and is cleared by the first unselected matching child
            // after the head. Only one head of each kind is tracked: the first in the anchor's
            // group.
            boolean multiSpecHeadCheckable = true;
            //促销头部
            NewCartResult.DataBean.ListBean promotionHead = null;
            boolean promotionHeadCheckable = true;
            //拆分头部
            NewCartResult.DataBean.ListBean splitHead = null;
            boolean splitHeadCheckable = true;
            //联营头部
            NewCartResult.DataBean.ListBean collaboratorHead = null;
            boolean collaboratorHeadCheckable = true;
            // Promotion id of the latest selected package-type promotion row seen so far; while it
            // is null no package row matches.
            String isSelectedPromotionId = null;

            // Heads and package promotions only act on rows after them, so the loop relies on each
            // head coming before its children in data.
            for (AdapterItem item : data
            ) {
                NewCartResult.DataBean.ListBean bean = (NewCartResult.DataBean.ListBean) item;
                //设置取消自动分配后的数据，此数据不参与购买
                if (cannotAuto) {
                    if (BaseCartViewHolder.isAutoDistribution(bean)) {
                        continue;
                    }
                }
                //多规格级，类型项下面的所有数据和类型项都加入过滤
                if (anchorItem.getTemplate_id().equals("goods") || anchorItem.getTemplate_id().equals("multi_spec")) {
                    addToCheckedItems(anchorItem);
                } else {
                    //判断是否同组groupId相同
                    if (CartItemMatcher.isSameGroup(anchorItem.getTemplate_id(), anchorItem, bean)) {
                        bean.setIs_selected(anchorItem.getIs_selected());
                        addToCheckedItems(bean);
                    }
                }
                //联营/商品级促销/多规格级/普通商品级共同为同组
                switch (bean.getTemplate_id()) {
                    //多规格级
                    case "multi_spec_goods_head":
                        //相同groupId
                        if (multiSpecGoodsHead == null) {
                            // The first multi_spec_goods_head matching the anchor on all five
                            // group fields becomes the tracked goods head.
                            if (CartItemMatcher.isSameGroup("multi_spec_goods_head", anchorItem, bean)) {
                                multiSpecGoodsHead = bean;
                            }

                        }
                        //判断多规格拆分项
                        if (splitHead != null) {
                            if (splitHeadCheckable) {
                                if (splitHead.getSplit_type().equals(bean.getSplit_type())) {
                                    if (!bean.is_selected()) {//只要含有非选中则反包含不选头，只筛选未选中，无需筛选已选中
                                        splitHeadCheckable = false;
                                    }
                                }
                            }
                        }
                        //联营组
                        if (collaboratorHead != null) {
                            if (collaboratorHead.getCollaborator_id().equals(bean.getCollaborator_id())) {
                                if (!bean.is_selected()) {
                                    collaboratorHeadCheckable = false;
                                }
                            }
                        }

                        break;
                    case "multi_spec"://拆分/促销/商品级下面的多规格项
                        //促销头
                        if (promotionHead != null) {
                            //相同可选
                            if (promotionHeadCheckable) {
                                if (promotionHead.getPromotion_id().equals(bean.getPromotion_id())) {
                                    if (!bean.is_selected()) {
                                        promotionHeadCheckable = false;
                                    }

                                }

                            }

                        }
                        if (multiSpecGoodsHead != null) {
                            //相同可选
                            if (multiSpecHeadCheckable) {
                                // Only multi_spec rows sharing the goods head's goods_id can clear
                                // it.
                                if (multiSpecGoodsHead.getGoods_id().equals(bean.getGoods_id())) {
                                    if (!bean.is_selected()) {
                                        multiSpecHeadCheckable = false;
                                    }

                                }

                            }

                        }

                        //判断多规格拆分项
                        if (splitHead != null) {
                            if (splitHeadCheckable) {
                                if (splitHead.getSplit_type().equals(bean.getSplit_type())) {
                                    if (!bean.is_selected()) {//只要含有非选中则反包含不选头，只筛选未选中，无需筛选已选中
                                        splitHeadCheckable = false;
                                    }
                                }
                            }
                        }
                        //联营组
                        if (collaboratorHead != null) {
                            if (collaboratorHead.getCollaborator_id().equals(bean.getCollaborator_id())) {
                                if (!bean.is_selected()) {
                                    collaboratorHeadCheckable = false;
                                }
                            }
                        }
                        break;
                    // Plain goods rows act on promotion, split and collaborator heads but never on
                    // the goods head.
                    case "goods"://拆分项下面的common和促销下面普通项

                        //促销头
                        if (promotionHead != null) {
                            //相同可选
                            if (promotionHeadCheckable) {
                                if (promotionHead.getPromotion_id().equals(bean.getPromotion_id())) {
                                    if (!bean.is_selected()) {
                                        promotionHeadCheckable = false;
                                    }
                                }
                            }
                        }
                        //判断多规格拆分项
                        if (splitHead != null) {
                            if (splitHeadCheckable) {
                                if (splitHead.getSplit_type().equals(bean.getSplit_type())) {
                                    if (!bean.is_selected()) {//只要含有非选中则反包含不选头，只筛选未选中，无需筛选已选中
                                        splitHeadCheckable = false;
                                    }
                                }
                            }
                        }
                        //联营组
                        if (collaboratorHead != null) {
                            if (collaboratorHead.getCollaborator_id().equals(bean.getCollaborator_id())) {
                                if (!bean.is_selected()) {
                                    collaboratorHeadCheckable = false;
                                }
                            }
                        }
                        break;
                    // Head rows are recorded, not tested; once a head of this kind is held, later
                    // ones are ignored.
                    case "promotion":
                        //同组选择
                        if (promotionHead == null) {
                            if (CartItemMatcher.isSameGroup("promotion", anchorItem, bean)) {
                                promotionHead = bean;
                            }
                        }
                        break;
                    case "goods_split":
                        //同组选择
                        if (splitHead == null) {
                            if (CartItemMatcher.isSameGroup("goods_split", anchorItem, bean)) {
                                splitHead = bean;
                            }
                        }
                        break;
                    // Gift rows can only clear the promotion head.
                    case "package_goods":
                        //同组选择
                        if (promotionHead != null) {
                            //相同可选
                            if (promotionHeadCheckable) {
                                if (promotionHead.getPromotion_id().equals(bean.getPromotion_id())) {
                                    if (!bean.is_selected()) {
                                        promotionHeadCheckable = false;
                                    }
                                }
                            }

                        }
                        break;
                    case "collaborator":
                        //联营组
                        if (collaboratorHead == null) {
                            if (CartItemMatcher.isSameGroup("collaborator", anchorItem, bean)) {
                                collaboratorHead = bean;
                            }
                        }
                        break;
                    // Any other template, such as promotion_package_buy, affects no head.
                    default:

                        break;
                }

                //组合促销条件
                if (bean.is_selected() && bean.getTemplate_id().equals("promotion")) {
                    if (bean.getPromotion_type().equals("package")) {
                        isSelectedPromotionId = bean.getPromotion_id();
                    }
                }
                //组合促销选中加入数组
                if (bean.getTemplate_id().equals("promotion_package_buy")) {
                    //组合促销
                    if (bean.getPromotion_id().equals(isSelectedPromotionId)) {
                        selectedItems.add(bean);
                        totalQuantity += NumberUtils.parseDouble(bean.getQuantity());
                    }
                }
                //组合赠品
                if (bean.getTemplate_id().equals("package_goods")) {
                    //组合赠品添加到组合列表
                    if (bean.getPromotion_id().equals(isSelectedPromotionId)) {
                        packageItems.add(bean);
                    }
                }

                //普通商品加入选中数组
                if (bean.is_selected()) {
                    if (bean.getTemplate_id().equals("goods") || bean.getTemplate_id().equals("multi_spec")) {
                        selectedItems.add(bean);
                        totalQuantity += NumberUtils.parseDouble(bean.getQuantity());
                    }
                }

            }
            //是否被包含
            if (multiSpecGoodsHead != null) {
                multiSpecGoodsHead.setIs_selected(multiSpecHeadCheckable);
            }
            //促销
            if (promotionHead != null) {
                promotionHead.setIs_selected(promotionHeadCheckable);
            }
            //拆分
            if (splitHead != null) {
                splitHead.setIs_selected(splitHeadCheckable);
            }
            //联营
            if (collaboratorHead != null) {
                collaboratorHead.setIs_selected(collaboratorHeadCheckable);
            }
        }

        // Returns the field itself, so the caller's reference changes on the next rebuild.
        return selectedItems;
    }


    /**
     * Rebuilds selectedItems and totalQuantity from selected goods and multi_spec rows alone.
     * Unlike selectGroupAt it skips no auto-distributed rows, adds no promotion_package_buy rows
     * and leaves packageItems as it was.
     */
    public List<NewCartResult.DataBean.ListBean> getSelectedGoods() {
        totalQuantity = 0.00;
        selectedItems.clear();
        for (AdapterItem item : data
        ) {
            NewCartResult.DataBean.ListBean bean = (NewCartResult.DataBean.ListBean) item;

            if (bean.is_selected()) {
                if (bean.getTemplate_id().equals("goods")
                        || bean.getTemplate_id().equals("multi_spec")) {
                    selectedItems.add(bean);
                    totalQuantity += NumberUtils.parseDouble(bean.getQuantity());
                }
            }


        }

        return selectedItems;
    }

    /**
     * 获取选中的商品id
     */
    public List<String> getSelectedGoodsIds() {
        // Collects distinct non-empty goods ids in first-seen order, selectedItems first, then
        // packageItems. Example: goods ids g1, g2, g1 followed by package ids g3, g2 give g1, g2,
        // g3.
        List<String> list = new ArrayList<>();
        for (NewCartResult.DataBean.ListBean bean : selectedItems
        ) {
            if (!StringUtils.isEmpty(bean.getGoods_id())) {

                if (!list.contains(bean.getGoods_id())) {
                    list.add(bean.getGoods_id());
                }
            }
        }
        for (NewCartResult.DataBean.ListBean bean : packageItems
        ) {
            if (!StringUtils.isEmpty(bean.getGoods_id())) {
                if (!list.contains(bean.getGoods_id())) {
                    list.add(bean.getGoods_id());
                }
            }
        }
        return list;
    }


    /**
     * Relies on contains, so an item equal to one already stored is not added again.
     */
    private void addToCheckedItems(NewCartResult.DataBean.ListBean item) {
        if (!checkedItems.contains(item)) {
            checkedItems.add(item);
        }
    }

    public void setFragment(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    /**
     * UNABLE_CART selects the unavailable-goods empty view when data is empty; CART always defers
     * to the parent's view type.
     */
    public enum CartAdapterEnum {
        CART,
        UNABLE_CART
    }

    @Override
    public int getItemViewType(int position) {
        // With DefaultEmptyLayoutProvider this returns cart_unable_no_goods_layout, which
        // inflateViewHolder turns into EmptyUnableGoodsHolder.
        if(data.isEmpty() && CartAdapterEnum.UNABLE_CART==adapterType){
            return layoutProvider.getUnableEmptyLayoutRes();
        }else {
            return super.getItemViewType(position);
        }
    }
}
