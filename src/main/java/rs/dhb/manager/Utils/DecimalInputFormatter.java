/*
 * Limits numeric text to the decimal precision set in the shared MHomeActivity.systemInfo goods
 * settings, using the quantity accuracy for quantities and the price accuracy for prices. Each
 * method reads that setting on every call and falls back to 0 places (whole numbers) when
 * systemInfo, its goods settings or the value is absent or empty. truncateDecimals shortens a
 * string already entered, while the two apply methods install input filters on an EditText so that
 * later typing is limited.
 */
package rs.dhb.manager.Utils;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * @Desc: 输入框 小数位格式
 */

public class DecimalInputFormatter {

    /**
     * 截取小数位
     */
    public String truncateDecimals(String input) {
        // 设置小数位数
        int decimalPlaces = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
                !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            decimalPlaces = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        // Only a string that splits into exactly two parts is cut, e.g. with 2 places "3.14159"
        // gives "3.14". With 0 places "12.345" gives "12." and keeps the dot. "1.2.3" (three
        // parts) and "5." (split drops the empty tail, one part) are returned unchanged.
        try {
            // 输入字符串
           if(input.contains(".")){
               String[] parts = input.split("\\.");
               if (parts != null && parts.length == 2) {
                   String integerPart = parts[0];
                   String decimalPart = parts[1];
                   // 截取小数部分至设置的位数
                   if (decimalPart.length() > decimalPlaces) {
                       decimalPart = decimalPart.substring(0, decimalPlaces);
                   }
                   return integerPart + "." + decimalPart;
               }
           }
        }catch (Exception e){
            e.printStackTrace();
        }
        return input;
    }

    /**
     * 限制 数量输入
     */
    public void applyQuantityFilter(EditText quantity) {
        // 设置小数位数
        int decimalPlaces = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
                !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
            decimalPlaces = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        // setFilters replaces any filters already on the field. For 0 places the field takes
        // digits only, up to 7 characters. Otherwise DecimalInputFilter takes over and the input
        // type is left as the caller set it.
        if(decimalPlaces == 0){//整形 数量不能超过7位
            quantity.setInputType(InputType.TYPE_CLASS_NUMBER);//整数
            quantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        }else {
            quantity.setFilters(new InputFilter[]{new DecimalInputFilter(decimalPlaces)});
        }
    }

    /**
     * 限制价格输入
     */
    public void applyPriceFilter(EditText number) {
        // 设置小数位数
        int decimalPlaces = 0;
        // Same scheme as applyQuantityFilter, but the place count comes from the price accuracy
        // setting instead of the quantity one.
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
                !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            decimalPlaces = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        if(decimalPlaces == 0){
            number.setInputType(InputType.TYPE_CLASS_NUMBER);//整数
            number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        }else {
            number.setFilters(new InputFilter[]{new DecimalInputFilter(decimalPlaces)});
        }
    }
}
