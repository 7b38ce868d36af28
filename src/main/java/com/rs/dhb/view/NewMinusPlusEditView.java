/*
 * A quantity stepper with minus and plus buttons around an edit field. It keeps each goods item's
 * stock, minimum order and unit data in a map keyed by the view's tags. The input filter is chosen
 * once at build time from the decimal precision in the app or manager settings. Button clicks
 * compute a new number and write it through setNum. That fires the text watcher, which refreshes
 * the button states and notifies the listener. setValueLoader and bindItem must be called before
 * any click or text change, because both paths call the loader and look up the item without
 * further setup.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.activity.MOrderValetActivity;

public class NewMinusPlusEditView extends LinearLayout {
    private OnChangedListener onChangedListener;
    ImageButton minusButton;
    ImageButton plusButton;
    EditText editText;
    LinearLayout rootLayout;
    /**
     * 最大值限制
     */
    public static final double maxValue = 99999999;
    /**
     * Items bound through bindItem, keyed by getMapKey. Entries are never removed, so a reused
     * view keeps older items, and the current tags decide which one is read.
     */
    private Map<String,SimpleEditItem> itemMap = new HashMap<>();
    private ValueLoader valueLoader;
    /**
     * View tag keys passed to bindItem, used to build the map key when the plain tag is null.
     */
    private int[] tagIndexes;
    /**
     * Plus button background that the watcher restores when the value is below stock.
     */
    private int plusBackground = R.drawable.bg_add_new;
    private DHBKeyBoardView keyBoardView;

    /**
     * 在读取 item 之前回调，用于加载最新的值
     */
    public interface ValueLoader{
        void loadValue();
    }

    /**
     * Uses the plain view tag when one is set. Otherwise it joins the tags stored under tagIndexes
     * with commas and drops the last comma. For example, tags "3" and "7" give "3,7". bindItem and
     * every later lookup must see the same tags, or the lookup finds no item.
     */
    private String getMapKey(){
        String mapKey;
        if (getTag()!=null){
            mapKey = getTag().toString();
        }else{
            StringBuffer buffer = new StringBuffer();
            for(int idx :tagIndexes){
                buffer.append(getTag(idx).toString());
                buffer.append(",");
            }
            buffer.deleteCharAt(buffer.length()-1);
            mapKey = buffer.toString();
        }
        return mapKey;
    }
    public interface OnChangedListener {
        /**
         *
         * @param value 当前的值
         * @param clickedPlusButton the + button
         */
        void onValueChanged(String value, View clickedPlusButton );
    }

    public NewMinusPlusEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(getContext(), attrs);
    }

    @SuppressLint("NewApi")
    public NewMinusPlusEditView(Context context, AttributeSet attrs, int defStyle,
                                         int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
        applyAttributes(getContext(), attrs);
    }

    public NewMinusPlusEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(getContext(), attrs);
    }

    public NewMinusPlusEditView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mpet_layout, this);

        minusButton = (ImageButton)findViewById(R.id.minus);
        plusButton= (ImageButton)findViewById(R.id.add);
        editText = (EditText) findViewById(R.id.mpet_e);
        rootLayout = (LinearLayout) findViewById(R.id.root);

        // Precision defaults to 0, meaning whole numbers. When the manager system info carries a
        // precision, it overrides the app config value because it is read second.
        int point = 0;
        APPConfigResult.APPConfigData appConfigData = DhbApplication.appConfigData;
        if(appConfigData != null && appConfigData.getGoods_set() != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy())){
            point = Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy());
        }
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if(systemInfo != null && systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())){
            point = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        //是否可以有小数点
        if(point==0){
            // Whole-number mode uses the numeric keypad and caps input at 6 characters. Otherwise
            // DecimalInputFilter limits input to the configured number of decimal places.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(6);
            editText.setFilters(new InputFilter[]{filter});
        }else{
            editText.setFilters(new InputFilter[]{new DecimalInputFilter(point)});
        }

        minusButton.setOnClickListener(new StepClickListener());
        plusButton.setOnClickListener(new StepClickListener());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The loader runs first so that the item read next holds current stock and unit
                // data.
                valueLoader.loadValue();
                double maxStock = itemMap.get(getMapKey()).maxStock;

                if(".".equals(s.toString())){
                    // A lone "." is removed. This edit fires the watcher again with empty text.
                    s.delete(0,1);
                }
                double times = 1d;
                // A non-base unit is converted to base units before comparing with stock. For
                // example, entering 3 with cvsNumber 12 gives 36; against maxStock 36, that
                // reaches the limit and greys out the plus button.
                if(!"base_units".equals(itemMap.get(getMapKey()).chosenUnit)){
                    times = itemMap.get(getMapKey()).cvsNumber;
                }
                // Minus is disabled for empty or zero input, since there is nothing to subtract.
                if(s !=null && !StringUtils.isEmpty(s.toString()) && !s.toString().equals("")  && Double.valueOf(s.toString()) != 0){
                    minusButton.setEnabled(true);
                }else{
                    minusButton.setEnabled(false);
                }


                if(s != null && StringUtils.isNumeric(s.toString())&& Double.valueOf(s.toString())*times>=maxStock){
                    plusButton.setBackgroundResource(R.drawable.addtocart_single_none);
                }else{
                    plusButton.setBackgroundResource(plusBackground);

                }
                if (onChangedListener != null) {
                    onChangedListener.onValueChanged(s.toString(),plusButton);
                }

                if (s!=null){
                    editText.setSelected(false);
                }
            }
        });
    }

    /**
     * Attribute 0 is the edit field's drawable, falling back to bg_new_input. Attribute 1 is the
     * root color, defaulting to -0x1, which is opaque white as an ARGB int.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackgroundColor);
        Drawable editDrawable = typedArray.getDrawable(0);
        if(editDrawable == null){
            editDrawable = context.getResources().getDrawable(R.drawable.bg_new_input);
        }
        editText.setBackgroundDrawable(editDrawable);
        int listColor = typedArray.getColor(1, -0x1);
        rootLayout.setBackgroundColor(listColor);
    }

    public void detachKeyBoard(){
        // Shows the bound keyboard for this edit field. It does nothing until setDHBKeyBoardView
        // has supplied a keyboard.
        if (keyBoardView!=null&&editText!=null){
            keyBoardView.show(editText);
        }
    }

    /**
     * 禁用并设置加号按钮背景
     * @param background 加号按钮的背景
     */
    public void setDisabledWithBackground(int background){
        // Disables both buttons and the field. It does not change the stored plusBackground, so a
        // later text change can restore the normal background.
        plusButton.setBackgroundResource(background);
        plusButton.setEnabled(false);
        editText.setEnabled(false);
        minusButton.setEnabled(false);
    }

    public EditText getEditText() {
        if (editText==null)
        return null;
        else
        return editText;
    }

    /**
     * listener when the value changed
     * [number listener]
     * @param listener 数值变化监听
     */
    public void setOnChangedListener(OnChangedListener listener) {
        this.onChangedListener = listener;
    }

    /**
     * 设置加号按钮背景
     * @param b 背景资源
     */
    public void setPlusWithBackground(int b){
        plusBackground = b;
        plusButton.setBackgroundResource(b);
    }

    public void setValueLoader(ValueLoader valueLoader) {
        this.valueLoader = valueLoader;
    }

    /**
     * Returns null rather than an empty string when the field is empty.
     */
    public String getNum(){
        if(editText.getText() != null && !editText.getText().toString().equals("")){
            return editText.getText().toString();
        }else{
            return null;
        }
    }

    /**
     * 设置新的背景，大图模式
     */
    public void setBigImageBackgrounds(){
        minusButton.setBackgroundResource(R.drawable.bg_minus_new_bigimg);
        plusButton.setBackgroundResource(R.drawable.bg_add_new_bigimg);
    }

    /**
     * The key is computed from the tags present now. Callers must set those tags before binding.
     */
    public void bindItem(SimpleEditItem simpleEditItem,int... index){
        tagIndexes = index;
        String mapKey = getMapKey();
        itemMap.put(mapKey,simpleEditItem);
    }

    /**
     * 设置键盘
     * @param dhbKeyBoardView 键盘
     */
    public void setDHBKeyBoardView(DHBKeyBoardView dhbKeyBoardView) {
        this.keyBoardView = dhbKeyBoardView;
        if (keyBoardView!=null&&editText!=null){
            keyBoardView.bindEditText(editText);
        }
    }

    public void setNum(String max) {
        // A trailing ".0" is stripped, so "5.0" becomes "5". Zero or non-numeric input becomes
        // empty text, which disables minus in the watcher. A nonzero number is passed through
        // CommonUtil.roundBySystemNoZeroEnd. Setting the text fires the watcher, so the listener
        // sees every value set here.
        if (!StringUtils.isEmpty(max)&&max.length()>2&&max.substring(max.length()-2,max.length()).equals(".0")){
            max =  max.replace(".0","");
        }
        max = StringUtils.isNumeric(max) && Double.valueOf(max)!=0 ?  CommonUtil.roundBySystemNoZeroEnd(max): "";
        editText.setText(max);
        if (!StringUtils.isEmpty(max)){
            // Moves the cursor to the end of the new text.
            editText.setSelection(max.length());
        }
    }

    /**
     * plus and minus click listener
     */
    private class StepClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            valueLoader.loadValue();
            SimpleEditItem item = itemMap.get(getMapKey());
            // With no item under the current key, the click is ignored.
            if(item == null)
                return;
            double maxStock = item.maxStock;
            double minOrder = item.minOrder;
            if(!"base_units".equals(item.chosenUnit)) {
                // Here stock is divided into the chosen unit, whereas the watcher multiplies the
                // entry into base units. For example, maxStock 36 with cvsNumber 12 allows 3 of
                // the larger unit.
                maxStock = maxStock / item.cvsNumber;
            }

            // Empty or non-numeric text counts as 0.
            double editNumber = 0;
            if(StringUtils.isNumeric(editText.getText().toString()))
                editNumber = Double.parseDouble(editText.getText().toString());

            if(v== minusButton){
                // In the order unit, stepping down from the minimum or below it drops straight to
                // 0 instead of going under the minimum. For double-sell items in that unit, the
                // step is minOrder. For example, with minOrder 5, a value of 15 becomes 10 and a
                // value of 5 becomes 0. Other cases step by 1, clamping to 0 at or below 1.
                if(editNumber<=minOrder&&item.orderUnit.equals(item.chosenUnit)){
                    editNumber = 0;
                }else{
                    if("1".equals(item.is_double_sell)&&item.chosenUnit.equals(item.orderUnit)){
                        editNumber = NumberUtils.subtractDoubles(editNumber,item.minOrder);

                    }else{
                        if(editNumber>1){
                            editNumber = NumberUtils.subtractDoubles(editNumber, 1.0);
                        }else{
                            if(editNumber <= 1){
                                editNumber = 0;
                            }
                        }
                    }
                }
                setNum(editNumber+"");
            }else if(v == plusButton){
                // Below the minimum in the order unit, plus jumps to minOrder, for example from 0
                // to 5. The exception is when the order settings have min_order_all "T" and the
                // item is multiple; then it adds 1.
                if(minOrder <= maxStock && editNumber < minOrder && item.orderUnit.equals(item.chosenUnit)){
                    if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOrder_set() != null && "T".equals(DhbApplication.appConfigData.getOrder_set().getMin_order_all()) && item.isMultiple) {
                        editNumber = editNumber+1;
                    }else{
                        editNumber = minOrder;
                    }
                }else{
                    // Double-sell items in the order unit step by minOrder only while
                    // MOrderValetActivity.isOrderMode is set. Otherwise the step is 1, allowed
                    // only while the result stays within stock.
                    if("1".equals(item.is_double_sell)&&item.chosenUnit.equals(item.orderUnit)&&MOrderValetActivity.isOrderMode){
                        editNumber = NumberUtils.addDoubles(editNumber,item.minOrder);
                    }else if(editNumber+1.0 <= maxStock){
                        editNumber = NumberUtils.addDoubles(editNumber, 1.0);
                    }else{
                        // At the stock limit, plus still adds 1 when the field holds no number, so
                        // an empty field becomes 1.
                        if(!StringUtils.isNumeric(getNum())) {
                            editNumber = NumberUtils.addDoubles(editNumber, 1.0);
                        }
                    }
                }
                setNum(editNumber+"");
            }
        }
    }

}
