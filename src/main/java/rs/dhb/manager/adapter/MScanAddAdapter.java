/*
 * A ListView adapter that shows a list of MCartOfflineGoodsModel items. For each row, getView
 * optionally shows the picture, then builds the name, item code, price, unit and a styled
 * ordered-count line. Option data is always read from the first entry of optionsList, so every
 * item needs at least one option. The price and unit depend on the option's units value and on
 * ConfigHelper.showSmallUnitPrice.
 */
package rs.dhb.manager.adapter;

import android.net.Uri;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;

public class MScanAddAdapter extends BaseAdapter {
   /**
    * The list is kept as given. getCount and getView read it directly.
    */
   private List<MCartOfflineGoodsModel > goodsList;

    public MScanAddAdapter( List<MCartOfflineGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scanadd_layout,null,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
         MCartOfflineGoodsModel goodsModel = goodsList.get(i);

        // When the image is hidden, the image view is not reset.
        if(goodsModel.isShowImg){
            holder.mSdvImg.setVisibility(View.VISIBLE);
            String img = goodsModel.goods_picture;
            // A null picture shows the invalid2 drawable. A non-null value is parsed as a URI as
            // it is.
            if(img!=null){
                holder.mSdvImg.setImageURI(Uri.parse(img));
            }else{
                holder.mSdvImg.setImageResource(R.drawable.invalid2);
            }
        }else {
            holder.mSdvImg.setVisibility(View.GONE);
        }

        String goodsName = goodsModel.goods_name;
        // optionsList.get(0) throws if the item has no options. An empty option name leaves the
        // goods name unchanged.
        if(!StringUtils.isEmpty(goodsModel.optionsList.get(0).options_name)){
             goodsName =  goodsName + goodsModel.optionsList.get(0).options_name;
        }
        holder.mTvName.setText(goodsName);

        if(!StringUtils.isEmpty(goodsModel.goods_num)){
            holder.mTvCode.setVisibility(View.VISIBLE);
            holder.mTvCode.setText(AppUtils.appContext.getString(R.string.bianhao_stq)+goodsModel.goods_num);
        }else{
            holder.mTvCode.setVisibility(View.GONE);
        }

        // The base unit and whole_price are the defaults. Any special price other than -1 replaces
        // the price for the chosen unit.
        String unit = goodsModel.base_units;
        String charge = goodsModel.optionsList.get(0).whole_price;
        if(goodsModel.optionsList.get(0).specialPrice != -1 ){
                charge = String.valueOf(goodsModel.optionsList.get(0).specialPrice);
        }
        // The unit and price switch only when small-unit pricing is off and the first option's
        // units value is exactly container_units or middle_units. For example, middle_units with a
        // specialMiddlePrice of -1 shows middle_unit_whole_price per middle_units.
        if(!ConfigHelper.showSmallUnitPrice()){
            if("container_units".equals(goodsModel.optionsList.get(0).units)){
                unit = goodsModel.container_units;
                charge = goodsModel.optionsList.get(0).big_unit_whole_price;
                if(goodsModel.optionsList.get(0).specialBigPrice != -1 ){
                    charge = String.valueOf(goodsModel.optionsList.get(0).specialBigPrice);
                }
            }else if("middle_units".equals(goodsModel.optionsList.get(0).units)){
                unit = goodsModel.middle_units;
                charge = goodsModel.optionsList.get(0).middle_unit_whole_price;
                if(goodsModel.optionsList.get(0).specialMiddlePrice != -1 ){
                    charge = String.valueOf(goodsModel.optionsList.get(0).specialMiddlePrice);
                }
            }
        }

        // If the chosen price is empty, such as a missing big-unit price, the base whole_price is
        // shown but the switched unit is kept.
        if(StringUtils.isEmpty(charge)){
            charge = goodsModel.optionsList.get(0).whole_price;
        }


        charge = CommonUtil.roundPriceBySystem(charge);

        holder.mTvPrice.setText(CommonUtil.getSpanPrice(charge,R.dimen.dimen_22_dip));
        holder.mTvUnit.setText("/"+unit);
        // The text is the label, then options_count, then unit_cn.
        String base = AppUtils.appContext.getString(R.string.dinghuoshu_tg1) + goodsModel.optionsList.get(0).options_count + goodsModel.optionsList.get(0).unit_cn;

        // The highlighted span ends where unit_cn begins, so only the text before the unit gets
        // the text_money2 color and the larger size.
        SpannableString ss = CommonUtil.setSpanColorAndSize(base, 5, base.length()-goodsModel.optionsList.get(0).unit_cn.length(), R.color.text_money2, R.dimen.dimen_32_dip);
        holder.mOrderCount.setText(ss);

        return view;
    }
    /**
     * A static nested class, so it holds no reference to the adapter. ButterKnife.bind fills its
     * fields from the row view.
     */
    static class ViewHolder{
        @BindView(R.id.sdv_img)
        SimpleDraweeView mSdvImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_code)
        TextView mTvCode;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
        @BindView(R.id.tv_cvs)
        TextView mTvCvs;
        @BindView(R.id.order_count)
        TextView mOrderCount;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
