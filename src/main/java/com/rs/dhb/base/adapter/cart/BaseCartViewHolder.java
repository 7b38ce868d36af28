package com.rs.dhb.base.adapter.cart;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.filter.MultiUnitsHelper;
import com.rs.dhb.filter.UnitsFactorHelper;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.shoppingcar.activity.CartFragment;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.Arrays;
import java.util.List;

import app.cart.CartManager;

/**
 * Recycler view holder for cart rows. It exposes chainable setters that quietly skip any id
 * missing from the row's layout, and it sends quantity edits and clicks to one ItemActionListener.
 */
public class BaseCartViewHolder extends RecyclerView.ViewHolder {

    private ItemActionListener itemListener;

    private CartFragment cartFragment;

    // 缓存结构: [viewId, view, viewId, view, ...]
    private Object[] viewCache = new Object[0];

    /**
     * One shared handler for every click-enabled view. It reads the layout position when the click
     * happens, not when it was bound.
     */
    private View.OnClickListener itemClickHandler = view -> {
        if (itemListener != null) {
            itemListener.onItemClick(view, getLayoutPosition());
        }
    };

    /**
     * Makes sure the row's own click listener is attached once, however often setItemListener is
     * called.
     */
    private boolean listenerAttached = false;

    public BaseCartViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void onBindItem(NewCartResult.DataBean.ListBean item) {

    }

    private CartRequest buildCartRequest(NewCartResult.DataBean.ListBean bean, String quantity) {
        return CartRequest
            .getRequestInstance(
                bean.getGoods_id(),
                bean.getPrice_id(),
                quantity,
                bean.getUnits(),
                bean.getPromotion_id(),
                bean.getPromotion_type()
            );
    }

    private List<CartRequest> buildCartRequests(NewCartResult.DataBean.ListBean bean, String quantity) {
        return CartRequest.getRequestInstance(bean.getPrice_ids(),
            quantity,
            bean.getPromotion_id(),
            bean.getPromotion_type()
        );
    }

    /**
     * Edit item for a package quantity, counted in base units with no minimum order and a
     * conversion rate of 1. The two limits are only large ceilings.
     */
    private SimpleEditItem buildTaoEditItem(String inputNumber, String isDoubleSell) {
        String baseUnit = AppUtils.appContext.getString(R.string.tao_o0c);
        String info = AppUtils.appContext.getString(R.string.taoqiding_ftr);
        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = 9.9999999E07;
        item.minOrder = 1;
        item.limitNumber = 9.9999999E07;
        item.cvsNumber = 1;
        item.orderUnit = "base_units";
        item.chosenUnit = "base_units";
        item.baseUnit = baseUnit;
        item.info = info;
        item.inputNumber = inputNumber;
        item.unit = baseUnit;
        item.is_double_sell = isDoubleSell;
        return item;
    }

    /**
     * Builds the quantity dialog model. A minimum order that isn't numeric falls back to 1, and
     * the current cart quantity fills the input when the item is already in the cart.
     */
    private SimpleEditItem buildEditItem(NewCartResult.DataBean.ListBean bean, InputView inputView) {
        double minOrder = StringUtils.isNumeric(bean.getMin_order()) ?
            NumberUtils.parseDouble(bean.getMin_order()).doubleValue() : 1.0d;
        String chosenUnit = bean.getUnits();
        String chosenUnitName = resolveUnit(chosenUnit, bean); // 商品选定规格
        // Number of base units in one chosen unit. It is used both for the hint text and for the
        // dialog's conversion.
        double cvsNumber = UnitsFactorHelper.getConversionRate(
            chosenUnit,
            bean.getBase2middle_unit_rate(),
            bean.getConversion_number()
        );

        String orderUnit = bean.getOrder_units(); // 商品最小起订量的单位
        String orderUnitName = resolveUnit(orderUnit, bean);
        String info = bean.getMin_order() + orderUnitName +
            AppUtils.appContext.getString(R.string.qiding_zli);
        // The conversion hint is added only when the order unit differs from the base unit. For
        // example, with a rate of 12 the text reads "1<unit>=12<base>".
        if (!"base_units".equals(bean.getOrder_units())) {
            info += "        1" + orderUnitName + "=" +
                CommonUtil.roundBySystemNoZeroEnd(cvsNumber + "") + bean.getBase_units();
        }

        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = 9.9999999E07;
        item.minOrder = minOrder;
        item.limitNumber = 9.9999999E07;
        item.cvsNumber = cvsNumber;
        item.orderUnit = bean.getOrder_units();
        item.chosenUnit = chosenUnit;
        item.baseUnit = bean.getBase_units();
        item.info = info;
        item.promotion_id = bean.getPromotion_id();

        CartShowResult.CartShowBean cartItem = CartManager.findCartItem(bean);
        if (cartItem != null) {
            item.inputNumber = cartItem.quantity;
        }
        item.unit = chosenUnitName;
        item.is_double_sell = bean.getIs_double_sell() ? "1" : "0";
        item.isMultiple = !StringUtils.isEmpty(bean.getGoods_options_name());
        return item;
    }

    public static boolean isAutoDistribution(NewCartResult.DataBean.ListBean bean) {
        return bean != null && bean.isIs_auto_distribution();
    }

    /**
     * Maps a unit key to the display name stored on the bean, and any unknown key falls back to
     * the base unit name. A null units value throws, because a switch on a String dereferences it.
     */
    public String resolveUnit(String units, NewCartResult.DataBean.ListBean bean) {
        String name = bean.getBase_units();
        switch (units) {
            case "middle_units":
                name = bean.getMiddle_units();
                break;
            case "container_units":
                name = bean.getContainer_units();
                break;
            case "base_units":
            default:
                name = bean.getBase_units();
                break;
        }
        return name;
    }

    public BaseCartViewHolder setViewText(@IdRes int id, @StringRes int stringRes) {
        return setText(id, itemView.getResources()
            .getString(stringRes));
    }

    public BaseCartViewHolder setViewSelected(@IdRes int id, boolean value) {
        View view = findView(id);
        if (view == null) {
            return this;
        }
        view.setSelected(value);
        return this;
    }

    public BaseCartViewHolder setViewTag(@IdRes int id, Object value) {
        View view = findView(id);
        if (view != null) {
            view.setTag(value);
        }
        return this;
    }


    public BaseCartViewHolder setText(@IdRes int id, String text) {
        TextView view = findView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public BaseCartViewHolder consumeTextView(@IdRes int id, TextViewConsumer consumer) {
        TextView view = findView(id);
        if (view != null && consumer != null) {
            consumer.accept(view);
        }
        return this;
    }

    public BaseCartViewHolder setTextOrHide(@IdRes int id, String text) {
        TextView view = findView(id);
        if (view != null) {
            view.setText(text);
            if (!TextUtils.isEmpty(text)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public BaseCartViewHolder setTypeface(@IdRes int id, Typeface typeface) {
        TextView view = findView(id);
        if (view != null) {
            view.setTypeface(typeface);
        }
        return this;
    }

    public BaseCartViewHolder setVisibilityById(@IdRes int id, int visibility) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public BaseCartViewHolder setVisibleIfTagMatches(@IdRes int id, String tag) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(tag.equals(view.getTag())? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseCartViewHolder setVisible(@IdRes int id, boolean visible) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visible? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Looks a view up once through findViewById and caches the result, null included, so repeated
     * binds on a recycled holder skip the tree search.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        int index = -1;
        int cursor = 0;
        while (cursor < viewCache.length) {
            Integer id = (Integer) viewCache[cursor];
            // Unboxing compares the id by value. A null id marks a free pair that can be reused.
            if (id != null && id == viewId) {
                // get view
                return (T) viewCache[cursor+1];
            } else if (id == null) {
                index = cursor;
            }
            cursor += 2;
        }
        // add view to cache list
        int length = viewCache.length;
        // With no free pair, the array doubles, starting at 2. The array length is always even, so
        // index+1 stays in range.
        if (index == -1) {
            index = viewCache.length;
            length = index >= 2? 2 * index : 2;
            // copy
            viewCache = Arrays.copyOf(viewCache, length);
        }
        viewCache[index] = viewId;
        viewCache[index+1] = itemView.findViewById(viewId);
        return (T) viewCache[index+1];
    }

    /**
     * The bean's units are normalised first, because buildEditItem and buildCartRequest both read
     * getUnits when they run later.
     */
    public BaseCartViewHolder bindNumberInput(@IdRes int id, NewCartResult.DataBean.ListBean bean) {
        bean.setUnits(MultiUnitsHelper.resolveUnitsType(bean.getUnits(),
            bean.getOrder_units(),
            bean.getUnits_list())
        );
        InputView view = findView(id);
        if (view != null) {
            // The adapter position at bind time is stored as the tag. The callbacks below read the
            // current position again when they fire.
            view.setTag(getAdapterPosition());

            CartShowResult.CartShowBean cartItem = CartManager.findCartItem(bean);
            if (cartItem != null) {
                view.setNum(cartItem.quantity);
            }

            // The edit model is built lazily when the view asks for it, so it reflects the cart
            // state at that moment rather than at bind time.
            view.setLoadCallback(() -> view.addEditItem(buildEditItem(bean, view)));
            view.setValueChanged((quantity) -> {
                // An empty input counts as 0, which the listener receives as a quantity of zero.
                if (StringUtils.isEmpty(quantity)) {
                    quantity = "0";
                }
                // An auto-distributed item can't drop below 1. The value is forced back to 1 in
                // the view and in the request, so it can't be removed this way.
                if (isAutoDistribution(bean)) {
                    double value = Float.parseFloat(quantity);
                    if (value < 1) {
                        quantity = "" + 1;
                        view.setNum(quantity);
                    }
                }

                if (itemListener != null) {
                    itemListener.onItemAction(view, getAdapterPosition(), buildCartRequest(bean, quantity));
                }
            });
        }
        return this;
    }

    /**
     * Binds a quantity for a bundle. A change produces one request for each price id on the bean,
     * not a single request.
     */
    public BaseCartViewHolder bindQuantityInput(@IdRes int id, NewCartResult.DataBean.ListBean bean) {
        InputView view = findView(id);
        if (view != null) {
            view.setTag(getAdapterPosition());
            view.setNum(bean.getQuantity());
            view.setLoadCallback(() -> view.addEditItem(buildTaoEditItem(view.getNum(), "0")));

            view.setValueChanged((quantity) -> {
                if (StringUtils.isEmpty(quantity)) {
                    quantity = "0";
                }
                if (itemListener != null) {
                    itemListener.onItemAction(view, getAdapterPosition(), buildCartRequests(bean, quantity));
                }
            });
        }
        return this;
    }

    public BaseCartViewHolder setImageDrawable(@IdRes int id, @Nullable Drawable drawable) {
        ImageView view = findView(id);
        if (view != null) {
            view.setImageDrawable(drawable);
        }
        return this;
    }

    public BaseCartViewHolder setImageUri(@IdRes int id, String uri) {
        SimpleDraweeView view = findView(id);
        if (view != null) {
            view.setImageURI(uri);
        }
        return this;
    }

    public BaseCartViewHolder setClickEnabled(@IdRes int viewId, boolean enabled) {
        View view  = findView(viewId);
        if (view != null) {
            if (enabled) {
                view.setOnClickListener(itemClickHandler);
            } else {
                view.setOnClickListener(null);
            }
        }
        return this;
    }

    public BaseCartViewHolder setImageRes(@IdRes int id, @DrawableRes int imageRes) {
        ImageView view = findView(id);
        if (view != null) {
            view.setImageResource(imageRes);
        }
        return this;
    }

    public BaseCartViewHolder setImageBitmap(@IdRes int id, Bitmap bitmap) {
        ImageView view = findView(id);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it can't be chained.
     */
    public void setBackgroundRes(int viewId, int backgroundRes) {
        View view = findView(viewId);
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Replacing the listener keeps the existing row click handler, because the handler reads the
     * field each time. Passing null stops the callbacks without detaching the handler.
     */
    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
        if (itemListener != null && !listenerAttached) {
            listenerAttached = true;
            itemView.setOnClickListener(itemClickHandler);
        }
    }

    /**
     * An auto-distributed item can't be toggled with its choose view. It is deselected while the
     * cart fragment is editing and selected otherwise, with no fragment counting as not editing. A
     * handlerId of 0 means there is no handler view.
     */
    public void bindSelection(NewCartResult.DataBean.ListBean bean, int chooseId, int handlerId) {
        if (isAutoDistribution(bean)) {
            boolean isEdit;
            if (cartFragment != null) {
                isEdit = cartFragment.isEditing();
            } else {
                isEdit = false;
            }
            if (isEdit) {
                bean.setIs_selected(false);
            } else {
                bean.setIs_selected(true);

            }
            setClickEnabled(chooseId, false);
            setBackgroundRes(chooseId, isEdit ? R.drawable.ic_chs_no_handler : R.drawable.ic_chs_no_handler_red);
            if (handlerId != 0) {
                setClickEnabled(handlerId, true);
                setBackgroundRes(handlerId, R.color.line_common_color);
            }
            String tips_amount = bean.getAuto_distribution_number();
            String units_tips = resolveUnit(bean.getAuto_distribution_unit(), bean);
            // The tip is the prefix string, then the amount, then the unit name, joined with no
            // separator.
            String puhuoTips = AppUtils.appContext.getString(R.string.string_puhuo_cart_tips) + tips_amount + units_tips;
            setText(R.id.puhuo_goods_tv, puhuoTips);
            setVisible(R.id.puhuo_goods_tv, true);
        } else {
            setClickEnabled(chooseId, true);
            setBackgroundRes(chooseId, R.drawable.btn_red_select);
            if (handlerId != 0) {
                setClickEnabled(handlerId, true);
                setBackgroundRes(handlerId, R.drawable.gradient_bg_red_0_radius);
            }
            setVisible(R.id.puhuo_goods_tv, false);
        }
    }

    /**
     * For an auto-distributed item, the delete control is disabled, and the tip follows the bean's
     * needHide flag.
     */
    public void bindDeleteState(NewCartResult.DataBean.ListBean bean, int id) {
        boolean visible = !bean.isNeedHide();
        if (isAutoDistribution(bean)) {
            setClickEnabled(id, false);
            setBackgroundRes(id, R.drawable.ic_cho_delete_no_handler);

            String tips_amount = bean.getAuto_distribution_number();
            String units_tips = resolveUnit(bean.getAuto_distribution_unit(), bean);
            String puhuoTips = AppUtils.appContext.getString(R.string.string_puhuo_cart_tips) + tips_amount + units_tips;
            setText(R.id.puhuo_goods_tv,puhuoTips);
            setVisible(R.id.puhuo_goods_tv, visible);
        } else {
            setClickEnabled(id, true);
            setBackgroundRes(id, R.drawable.trash);
            setVisible(R.id.puhuo_goods_tv, false);
        }
    }

    public ItemActionListener getItemListener() {
        return itemListener;
    }

    public void setCartFragment(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    /**
     * The item passed to onItemAction is either a single CartRequest or a List of them, depending
     * on which input was bound.
     */
    public interface ItemActionListener {
        void onItemAction(View view, int position, Object item);

        void onItemClick(View view, int position);
    }

    public interface TextViewConsumer {
        void accept(@NonNull TextView view);
    }
}
