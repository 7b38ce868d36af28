/*
 * Builds list rows for goods, each with a picture or tag-icon title, price, tag badges, a quantity
 * editor with a unit toggle, and an add-to-cart button. getView binds a reused or newly inflated
 * Holder, picks the layout margins and title, and decides from inventory_control whether the cart
 * controls appear. It then restores the chosen unit and the typed quantity. Typed quantities flow
 * from the edit box through NumberTextWatcher into the quantities map, keyed by row position, and
 * getView reads them back after a row is recycled. A cart tap checks the quantity against the
 * minimum order and stock, then hands goods id, number, units and price id to the AdapterListener
 * with code 9000; a row tap sends code 0 and the goods id.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

public class MGoodsNoOptionsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows index this list by position, and getCount, getItem and getView all read it directly.
     */
    private List<MPLGoodsListResult.MPLGoodsList> goodsList;

    /**
     * Last number sent to the cart; each cart tap that passes all checks overwrites it.
     */
    private String quantity;
    private LayoutInflater inflater;
    private AdapterListener listener;
    /**
     * Typed quantity per row position, so a value survives when its row view is recycled for
     * another position. Positions never typed into have no entry, so getView reads null for them.
     */
    private Map<Integer, String> quantities = new HashMap<>();

    /**
     * Row click handler that carries the goods id of the row it was bound for; onClick reports
     * event code 0 with that id to the listener.
     */
    class ItemClickListener implements View.OnClickListener {

        View view;
        String goodsId;

        public ItemClickListener(View view,String goodsId) {
            this.view = view;
            this.goodsId=goodsId;
        }

        @Override
        public void onClick(View v) {
            listener.adapterViewClicked(0,v,goodsId);
        }
    }

    /**
     * Text watcher that keeps the Holder it was created with and acts only on afterTextChanged,
     * passing that Holder on to onTextEdited.
     */
    abstract class BaseTextWatcher implements TextWatcher{

        private Holder holder;

        public BaseTextWatcher(Holder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onTextEdited(s,holder);
        }

        public abstract void onTextEdited(Editable s,Holder holder);
    }

    /**
     * Records a typed quantity for a row position. Positions above the list size are dropped, and
     * a later call for the same position replaces the earlier value.
     */
    final void putNumber(String obj,int pos){

        if(pos>goodsList.size()){
            return;
        }

        quantities.put(pos,obj);
    }

    /**
     * Copies what the user types in a row's quantity box into the adapter's quantities map.
     * Non-numeric text is ignored and leaves the stored value as it was.
     */
    static class NumberTextWatcher extends BaseTextWatcher{

        final  MGoodsNoOptionsAdapter adapter;
        final Holder viewHolder;

        NumberTextWatcher(MGoodsNoOptionsAdapter adapter, Holder holder, Holder targetHolder) {
            // BaseTextWatcher is an inner class, so this static subclass has to name its enclosing
            // adapter instance explicitly in the super call.
            adapter.super(holder);
            this.adapter = adapter;
            this.viewHolder = targetHolder;
        }

        @Override
        public void onTextEdited(Editable s, Holder holder) {
            if(StringUtils.isNumeric(s.toString())){
                double num= Double.valueOf(s.toString());
                // The position is read from the edit view's tag when the edit happens, not
                // captured once, because getView retags the view each time the row is reused for
                // another position.
                int position= (int) holder.etView.getTag();
                String quantity;
                // Zero or negative input clears the box but stores "1". For example, typing 0
                // leaves the box empty while the map holds 1 for this row.
                if(num<=0){
                    viewHolder.etView.setNum("");
                    quantity="1";
                }else {
                    quantity=s.toString();
                }

                adapter.putNumber(quantity,position);

            }

        }
    }


    public MGoodsNoOptionsAdapter(List<MPLGoodsListResult.MPLGoodsList> goodsList, Context context, AdapterListener listener) {
        this.context = context;
        this.goodsList = goodsList;
        this.listener=listener;
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows either the quantity editor with the add-to-cart button or the alternate button. On the
     * add-to-cart button it installs the checks that run on each tap.
     */
    private void setCartControls(final Holder holder,final MPLGoodsListResult.MPLGoodsList goods,boolean useCart){

        if(useCart){
            holder.unitBtn.setVisibility(View.VISIBLE);
            holder.etView.setVisibility(View.VISIBLE);
            holder.shopping_car_no.setVisibility(View.GONE);
            holder.shopping_car.setVisibility(View.VISIBLE);
            holder.shopping_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    double quantity = 0;
                    if(! StringUtils.isEmpty(holder.etView.getNum())){
                        quantity= Double.valueOf(holder.etView.getNum() );
                    }

                    // An empty box or a value of 0 stops here with a toast, before any unit or
                    // stock check.
                    if(StringUtils.isEmpty(holder.etView.getNum())
                            ||Double.valueOf(holder.etView.getNum() )==0){

                        IntentUtils.showToast(context,"\u8bf7\u8f93\u5165\u6709\u6548\u6570\u636e");
                        return ;
                    }

                    //校验最低数量
                    double minOrder = Double.valueOf(goods.getMin_order());

                    // The unit name in the minimum-order toast follows the goods' order unit, not
                    // the unit currently selected on the button.
                    String baseUnitStr="";
                    if(goods.getOrder_units().equals("base_units")){
                        baseUnitStr = goods.getBase_units();
                    }else{
                        baseUnitStr=goods.getContainer_units();
                    }

                    // The unit button's tag holds "base_units" or "container_units". A base-unit
                    // selection uses a factor of 1; a container selection uses conversion_number.
                    boolean sameUnit = holder.unitBtn.getTag().equals(goods.getOrder_units());
                    double conversionNumber;
                    if(holder.unitBtn.getTag().equals("base_units"))
                        conversionNumber = 1;
                    else
                        conversionNumber = Double.parseDouble(goods.getConversion_number());

                    boolean checkMin = true;
                    // When the selected unit differs from the order unit, the typed amount is
                    // converted before it is compared with min_order. For example, with base units
                    // as the order unit, 2 containers selected and a conversion_number of 12 give
                    // 24, which passes a min_order of 10 but fails one of 30.
                    if (!sameUnit) {
                        // 换算为起订单位的数量
                        if(goods.getOrder_units().equals("base_units")){
                            quantity = quantity*conversionNumber;
                            if(minOrder > quantity){
                                checkMin= false;
                            }
                        }else{
                            quantity = quantity/conversionNumber;
                            if(minOrder > quantity){
                                checkMin= false;
                            }
                        }
                    }else{
                        if(minOrder > quantity){
                            checkMin = false;
                        }
                    }

                    if (!checkMin) {
                        IntentUtils.showToast(context
                                , AppUtils.appContext.getString(R.string.qidingliang_d8f) + minOrder
                                        + baseUnitStr);
                        return;
                    }


                    //校验库存
                    if (goods.getInventory_control().equals("N")) {
                        // # 是否缺货可购买  则校验可用库存可购买数量是否大于可用库存
                        if (!goods.isIgnore_available()) {
                            double available_number = Double.valueOf(goods.getAvailable_number());

                            if (Double.valueOf(holder.etView.getNum()) * conversionNumber > available_number) {// #若选择购买数大于可用库存，不能购买，提示：库存不足
                                IntentUtils.showToast(context
                                        , AppUtils.appContext.getString(R.string.kucun_hox) + available_number
                                                + goods.getBase_units());
                                return;
                            }
                        }
                    }

                    // The number is recorded and the request handed on only after every check has
                    // passed.
                    MGoodsNoOptionsAdapter.this.quantity= holder.etView.getNum();

                    Map<String,Object> params=new HashMap<>();

                    params.put("goods_id",goods.getGoods_id());

                    params.put("number",MGoodsNoOptionsAdapter.this.quantity);

                    params.put("units",holder.unitBtn.getTag().toString());

                    params.put("price_id",goods.getPrice_id());

                    listener.adapterViewClicked(9000,v,params);

                    // The chosen unit is saved on the goods item so that getView restores it when
                    // this row is bound again.
                    goods.setCart_units(holder.unitBtn.getTag().toString());

                }
            });
        }else{
            // Goods that cannot be bought get the alternate button, with the editor and unit
            // button hidden; its empty listener gives taps no action.
            holder.shopping_car_no.setVisibility(View.VISIBLE);
            holder.shopping_car.setVisibility(View.GONE);
            holder.etView.setVisibility(View.GONE);

            holder.shopping_car_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.unitBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Puts icons over the characters at positions 0, 2, 4 and so on within the first length
     * characters of title, leaving the characters between them as text; for example, a length of 4
     * puts icons at 0 and 2. Each icon is chosen by the character it covers, and any unmatched
     * character gets the same icon as the first case.
     */
    private SpannableString buildTitleSpans(String title,int length){

        SpannableString sp = new SpannableString(title);

        Resources res=context.getResources();

        for (int i = 0; i < length; i+=2) {

            String goodsType = title.substring(i,i+1);

            Drawable drawable = null;

            switch (goodsType) {
                case "新":
                    // 新品
                    drawable = res.getDrawable(R.drawable.xin);
                    break;
                case "热":
                    // 热销
                    drawable = res.getDrawable(R.drawable.selling);
                    break;
                case "推":
                    // 推荐
                    drawable = res.getDrawable(R.drawable.recommend);
                    break;
                default:
                    drawable = res.getDrawable(R.drawable.xin);
                    break;
            }

            // Bounds must be set before the drawable is wrapped in an ImageSpan, since the span
            // draws and measures by those bounds.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

            sp.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),i,i+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return  sp;
    }

    /**
     * Binds one row. A convertView brings its own Holder; otherwise a new view is inflated and
     * gets the quantity watcher. Every visible property is then reset from the goods at this
     * position, so nothing carries over from the row's earlier use.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {

        View view;

        final Holder holder;

        if (null==convertView){

            view=inflater.inflate(R.layout.mgoods_layout_no_options,null);

            holder=new Holder(view);
            holder.etView.setTag(position);
            // The watcher is added only to a newly inflated view. A recycled view keeps its first
            // watcher, which finds the current position through the etView tag.
            holder.etView.getEditText().addTextChangedListener(new NumberTextWatcher(this,holder,holder));
            view.setTag(holder);
        }else {

            view=convertView;
            holder= (Holder) convertView.getTag();
            // Retagging on reuse is what sends the existing watcher's writes to this position.
            holder.etView.setTag(position);
        }

        final MPLGoodsListResult.MPLGoodsList goods=goodsList.get(position);

        // A fresh LayoutParams on each bind keeps the RIGHT_OF rule of a picture row from staying
        // on a row without a picture.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Rows with a picture show it and place the info block to its right, with dimen_14_dip
        // side margins. The title is the name plus the model in full-width parentheses, and
        // goods_type adds no icons in this branch.
        if (goods.isHasPicture()) {// 是否有图
            holder.imgLayout.setVisibility(View.VISIBLE);

            holder.photo.setTag(goods.getGoods_picture());

            // A null or empty picture address shows the invalid2 placeholder instead of loading a
            // URI.
            if(null!=goods.getGoods_picture() && !goods.getGoods_picture().equals("")){

                holder.photo.setImageURI(Uri.parse(goods.getGoods_picture()));

            }else{

                holder.photo.setImageResource(R.drawable.invalid2);

            }

            int left = (int) context.getResources().getDimension(R.dimen.dimen_14_dip);
            int right = (int) context.getResources().getDimension(R.dimen.dimen_14_dip);

            int top = (int) context.getResources().getDimension(R.dimen.dimen_23_dip);

            lp.setMargins(left, top, right, 0);

            lp.addRule(RelativeLayout.CENTER_VERTICAL);//垂直居中

            lp.addRule(RelativeLayout.RIGHT_OF,R.id.n_goods_l_img_layout);//位于图片右侧

            holder.goodsInfoLayout.setLayoutParams(lp);

            if (StringUtils.isEmpty(goods.getGoods_model())) {
                holder.title.setText(goods.getGoods_name());
            } else {

                holder.title.setText(goods.getGoods_name() + "（" + goods.getGoods_model() + "）");
            }
        } else {
            // Rows without a picture hide the image area and use the wider dimen_29_dip left
            // margin, with no RIGHT_OF rule.
            holder.imgLayout.setVisibility(View.GONE);

            int left = (int) context.getResources().getDimension(R.dimen.dimen_29_dip);
            int right = (int) context.getResources().getDimension(R.dimen.dimen_14_dip);

            int top = (int) context.getResources().getDimension(R.dimen.dimen_23_dip);

            lp.setMargins(left, top, right, 0);

            lp.addRule(RelativeLayout.CENTER_VERTICAL);

            holder.goodsInfoLayout.setLayoutParams(lp);
            String salesName = "";

            if (StringUtils.isEmpty(goods.getGoods_type())) {
                if (StringUtils.isEmpty(goods.getGoods_model())) {
                    salesName = goods.getGoods_name();
                } else {
                    salesName = goods.getGoods_name() + "（" + goods.getGoods_model() + "）";
                }

                holder.title.setText(salesName);

            } else {

                if (StringUtils.isEmpty(goods.getGoods_model())) {
                    salesName = goods.getGoods_name();
                } else {

                    salesName = goods.getGoods_name() + "（" + goods.getGoods_model() + "）";
                }

                // 标签前缀，每个标签字符之后用图标替换
                String prefix = "";
                // Tag strings are appended in the fixed order 2, 3, 1, 4, whatever their order in
                // goods_type. contains matches a digit anywhere, so a goods_type of "12" adds both
                // the 2 string and the 1 string.
                if (goods.getGoods_type().contains("2"))
                    prefix = AppUtils.appContext.getString(R.string.tui_bdc);
                if (goods.getGoods_type().contains("3"))
                    prefix = prefix + AppUtils.appContext.getString(R.string.re_qxl);
                if (goods.getGoods_type().contains("1"))
                    prefix = prefix + AppUtils.appContext.getString(R.string.xin_ty4);
                if (goods.getGoods_type().contains("4"))
                    prefix = prefix + AppUtils.appContext.getString(R.string.zeng_qvq);

                // Only the prefix characters are scanned for icons; salesName stays plain text.
                holder.title.setText(buildTitleSpans(prefix + salesName,prefix.length()));
            }


        }

        // Each badge is shown when goods_type contains its digit and hidden otherwise, so a
        // recycled row never keeps a badge from the goods it showed before.
        if (!StringUtils.isEmpty(goods.getGoods_type())
                && goods.getGoods_type().contains("2")) {
            // 推荐
            holder.suggestV.setVisibility(View.VISIBLE);
        } else {
            holder.suggestV.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(goods.getGoods_type())
                && goods.getGoods_type().contains("3")) {
            // 热销
            holder.hotV.setVisibility(View.VISIBLE);
        } else {
            holder.hotV.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(goods.getGoods_type())
                && goods.getGoods_type().contains("1")) {
            // 新品
            holder.newV.setVisibility(View.VISIBLE);
        } else {
            holder.newV.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(goods.getGoods_type())
                && goods.getGoods_type().contains("4")) {
            // 赠送
            holder.zengV.setVisibility(View.VISIBLE);
        } else {
            holder.zengV.setVisibility(View.GONE);
        }

        holder.price.setText(goods.getWhole_price());

        boolean useCart=false;

        // A null inventory_control is mapped to an empty string, because a switch on a null String
        // throws. "Y" always enables the cart, "N" enables it only when is_out_of_stock is exactly
        // "false", and "P" or any other value leaves it disabled.
        switch (goods.getInventory_control() == null ? "" : goods.getInventory_control()){
            case "Y":
                //inventory_control == "Y"

                useCart=true;
                break;
            case "N":
                //inventory_control == "N" and goods.is_out_of_stock == "false"
                if(  !StringUtils.isEmpty(goods.getIs_out_of_stock())
                        && "false".equals(goods.getIs_out_of_stock())){
                    useCart=true;
                }
                break;
            case "P":
                // 不可购买
                break;
        }

        setCartControls(holder,goods,useCart);

        holder.showUnitV.setText(goods.getBase_units());

        // The unit toggle works only when the container unit exists, differs from the base unit,
        // and ordering is in base units; otherwise the button shows no background and has no
        // click listener.
        if(!goods.getBase_units().equals(goods.getContainer_units()) 
                && !StringUtils.isEmpty(goods.getContainer_units()) 
                && goods.getOrder_units().equals("base_units")) {
            holder.unitBtn.setBackgroundResource(R.drawable.qie);
            holder.unitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag().equals("base_units")) {
                        holder.unitBtn.setText(goods.getContainer_units());
                        holder.unitBtn.setTag("container_units");
                    } else {
                        holder.unitBtn.setText(goods.getBase_units());
                        holder.unitBtn.setTag("base_units");
                    }
                }
            });
        }else{
            holder.unitBtn.setBackgroundDrawable(null);
            holder.unitBtn.setOnClickListener(null);
        }

        // A unit saved by an earlier cart tap takes precedence over the goods' order unit, for
        // both the label and the tag. The tag set here is what the unit toggle and the cart checks
        // read.
        if(!StringUtils.isEmpty(goods.getCart_units())){

            if(goods.getCart_units().equals("base_units"))
                holder.unitBtn.setText(goods.getBase_units());
            else
                holder.unitBtn.setText(goods.getContainer_units());

            holder.unitBtn.setTag(goods.getCart_units());
        }else {

            if(goods.getOrder_units().equals("base_units"))
                holder.unitBtn.setText(goods.getBase_units());
            else
                holder.unitBtn.setText(goods.getContainer_units());

            holder.unitBtn.setTag(goods.getOrder_units());
        }

        // min_order must parse as a number; a null or non-numeric value throws here.
        holder.etView.setMinOrder(Double.valueOf(goods.getMin_order()));

        // Restores the row's typed quantity. The etView tag already holds this position, so any
        // watcher callback set off by this text writes to the same key.
        holder.etView.setNum(quantities.get(position));

        // 是否在购物车中

        if (goods.isInCar()) {
            // The cart icon is set from isInCar on every bind, so both branches are needed for
            // recycled rows.
            holder.shopping_car.setImageResource(R.drawable.btn_spcar_cfm);

        } else {
            holder.shopping_car.setImageResource(R.drawable.btn_spcar);
        }

        // The empty listener makes this area clickable on its own, so taps on it are handled here
        // and do not reach the row click set below.
        holder.subGdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A new listener on each bind ties the row click to the current goods id, not the id from
        // the view's earlier use.
        view.setOnClickListener(new ItemClickListener(view,goods.getGoods_id()));

        return view;
    }


    /**
     * Views of one row, filled by ButterKnife.bind from the ids in the annotations. getView keeps
     * the Holder as the row view's tag so it can be reused.
     */
    class Holder{
        @BindView(R.id.n_goods_l_img)
        SimpleDraweeView photo;
        @BindView(R.id.n_goods_l_name)
        TextView title;
        @BindView(R.id.n_goods_l_price)
        TextView price;
        @BindView(R.id.n_goods_l_car)
        ImageButton shopping_car;
        @BindView(R.id.n_goods_l_car_no)
        Button shopping_car_no;
        @BindView(R.id.n_goods_l_tj)
        TextView suggestV;
        @BindView(R.id.n_goods_l_xp)
        TextView newV;
        @BindView(R.id.n_goods_l_rx)
        TextView hotV;
        @BindView(R.id.goods_l_zs)
        TextView zengV;
        @BindView(R.id.n_goods_l_img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        MinusPlusEditView etView;
        @BindView(R.id.n_goods_l_price_l)
        LinearLayout priceLayout;
        @BindView(R.id.n_goods_l_l)
        RelativeLayout goodsInfoLayout;
        @BindView(R.id.n_goods_info_layout)
        RelativeLayout subGdsLayout;

        @BindView(R.id.n_goods_l_num_unit_l_unit)
        TextView unitBtn;
        @BindView(R.id.n_goods_l_unit)
        TextView showUnitV;

        public Holder(View view) {

            ButterKnife.bind(this, view);
        }
    }


}
