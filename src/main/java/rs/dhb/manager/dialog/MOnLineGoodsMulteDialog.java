package rs.dhb.manager.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rs.dhb.base.adapter.PromotionTagFlowAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.goods.model.AbsGoodsOptionModel;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.PromotionInfo;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rs.dhb.manager.Utils.CartRequestManager;
import rs.dhb.manager.Utils.GoodsOptionCache;
import rs.dhb.manager.Utils.GoodsStatusText;
import rs.dhb.manager.adapter.OnlineGoodsSpecAdapter;
import rs.dhb.manager.goods.model.MGoodsRequest;
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem;

/**
 * Spec-selection dialog that submits the chosen options through CartRequestManager instead of the
 * base flow.
 */
public class MOnLineGoodsMulteDialog extends NewAdd2SPCDialog2 {
    @BindView(R.id.managerGoodsStateTv)
    TextView managerGoodsStateTv;
    CartRequestManager goodsRequester =null;
    private MOnlineCartGoodsItem cartGoodsItem;
    /**
     * Reused list, rebuilt by addAddableOptions() on every confirm.
     */
    private ArrayList<AbsGoodsOptionModel> addableOptions=new ArrayList<>();

    public MOnLineGoodsMulteDialog(NOptionsResult.NOptionsData optionsData, ResponseCallback selectCallback, Activity activity, int fromGoodsList) {
        super(optionsData, selectCallback, activity, fromGoodsList);
        goodsRequester=new CartRequestManager();
    }

    /**
     * True once setCartGoodsItem() got a non-null item; the value is sent as the request's
     * cart-add flag.
     */
    private boolean isAdd() {
        return cartGoodsItem!=null;
    }

    /**
     * Takes every option that canAddToServer(). Without a cart item, options whose number is
     * exactly the string "0" are skipped; "0.0" or "" still pass.
     */
    private void addAddableOptions(){
        addableOptions.clear();
        for (String key : secondOptions.keySet()) {
            for (NOptions nOptions : secondOptions.get(key)) {
                if(nOptions.canAddToServer()){
                    if(isAdd()){
                        addableOptions.add(nOptions);
                    }else {
                        if(!"0".equals(nOptions.getNumber())){
                            addableOptions.add(nOptions);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void showGoodsImage(String goodsImg) {
        super.showGoodsImage(goodsImg);
        // Only putaway "F" shows the label. getPutaway() must not be null. INVISIBLE keeps the
        // label's space in the layout.
        if(goodsOrder.getPutaway().equals("F")){
            managerGoodsStateTv.setVisibility(View.VISIBLE);
            managerGoodsStateTv.setText("已下架");
        }else {
            managerGoodsStateTv.setVisibility(View.INVISIBLE);
        }
    }

    public void setCartGoodsItem(MOnlineCartGoodsItem cartGoodsItem) {
        this.cartGoodsItem = cartGoodsItem;
    }

    @Override
    protected void bindGoodsName() {
        super.bindGoodsName();
        GoodsStatusText.INSTANCE.setStatusText(goodsNameV,goodsOrder.getTranslation(),goodsOrder.getGoods_name());
    }

    @Override
    protected boolean isAllOutOfStock() {
        for (String key : secondOptions.keySet()) {
            for(NOptions options:secondOptions.get(key)){
                if(!options.managerNoneStock()){
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void createAdapter() {
        adapter = new OnlineGoodsSpecAdapter(getContext(),currentOptions,goodsOrder,selectedFirstOption,optionClickListener);
    }

    @Override
    protected void initViews() {
        confirmBtn.setBackgroundResource(com.rs.ipc.R.drawable.bg_m_common_btn);
        super.initViews();
    }

    @Override
    protected void openGoodsDetail() {}

    @Override
    protected void applyPromotionToOptions(GoodsItem.GoodsPromotion promotion) {}
    @Override
    public void fetchGoodsPromotion(String goodsId) {
        // Promotions come only from the goods type fields; goodsId is not used. A null or empty
        // result hides the tag row.
        List<PromotionInfo> promotions = PromotionInfo.getPromotions(null,goodsOrder.getGoods_type(),goodsOrder.getGoods_new_type(),null);
        if(!ListUtils.isNullOrEmpty(promotions)) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setAdapter(new PromotionTagFlowAdapter(promotions));
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void confirmAndSubmit() {
        // Rebuilt first so options from an earlier confirm are not resent.
        addAddableOptions();
        // With nothing to submit, only a snackbar is shown and no request is made.
        if(addableOptions==null||addableOptions.isEmpty()){
            showErrorSnackbar(AppUtils.getStringSafe(AppUtils.appContext, com.rs.ipc.R.string.string_add_goods_empty));
            return;
        }
        MGoodsRequest request=new MGoodsRequest();
        request.setContext(getContext());
        request.setShowLoading(true);
        request.setGoodsItems(addableOptions);
        request.setCartAdd(isAdd());
        request.setListener(new GoodsOptionCache.OptionCallback() {
            @Override
            public void onItemEvent(@NotNull o.a.a.e.c.a alterItem) {
                // On success, code 1001 with null data goes to the caller before the dialog
                // closes.
                selectCallback.callBack(1001,null);
                dismiss();
            }

            @Override
            public void onValueChanged(@org.jetbrains.annotations.Nullable Object value) {

            }
        });
        goodsRequester.addToCart(request);
    }
}
