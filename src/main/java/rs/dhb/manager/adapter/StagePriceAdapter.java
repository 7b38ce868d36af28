/*
 * Edits tiered prices as rows of minimum quantity and price. The constructor copies each row's
 * quantity and price into two maps keyed by position. TextWatchers write user edits back into
 * those maps, and buildPriceMap turns them into a quantity-to-price map. The first row's quantity
 * is fixed and defaults to "1". The quantity field's input rules follow the quantitative accuracy
 * in the home screen's system info.
 */
package rs.dhb.manager.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;

public class StagePriceAdapter extends BaseAdapter {


    private List<MModifyResult.MPriceData> priceList;
    /**
     * Keyed by row position. These maps, not priceList, hold the edited values that buildPriceMap
     * reads.
     */
    private TreeMap<Integer, String> nums = new TreeMap<>();
    private TreeMap<Integer, String> prices = new TreeMap<>();

    public StagePriceAdapter(List<MModifyResult.MPriceData> priceLists) {
        // The list must hold at least one row, or get(0) throws. An empty first quantity becomes
        // "1" in the caller's own object, because the list is stored as given.
        if (StringUtils.isEmpty(priceLists.get(0).getNum())) {
            priceLists.get(0).setNum("1");
        }
        this.priceList = priceLists;
        for (int i = 0 ;i <priceList.size(); i++){

            MModifyResult.MPriceData item = priceList.get(i);
            nums.put(i,item.getNum());
            prices.put(i,item.getWhole_price());

        }

    }

    /*
    * 构建价格表
    * */
    public Map<String,String> buildPriceMap(){
        // Keys are quantity strings in a TreeMap, so they sort as text: "10" comes before "2".
        // Rows with an empty quantity or price are left out. When two rows share a quantity, the
        // higher position wins, because keys are walked in ascending order.
        Map<String,String> priceMap = new TreeMap<>();

        if (nums.size()>0 && prices.size() > 0){

            Set<Integer> numSet = nums.keySet();
            for (Integer key : numSet){
                String num = nums.get(key);
                String price = prices.get(key);
                if (StringUtils.isEmpty(num) || StringUtils.isEmpty(price)){
                    continue;
                }else{
                    priceMap.put(num,price);
                }

            }
        }

        return priceMap;
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int i) {
        return priceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A fresh view is inflated on every call, so each bind attaches its watchers to new
        // EditTexts only.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_m_stage_price, null);

        final EditText num = (EditText) convertView.findViewById(R.id.min_num);
        final EditText price = (EditText) convertView.findViewById(R.id.min_price);
        // The first tier's quantity cannot be edited, which keeps the value set in the
        // constructor.
        if (i == 0) {
            num.setEnabled(false);
        } else {
            num.setEnabled(true);
        }

        int accuracy = 0;
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if (systemInfo != null && systemInfo.getGoods_set() != null && !StringUtils.isEmpty(systemInfo.getGoods_set().getQuantitative_accuracy())) {
            // parseInt throws if the accuracy setting is not a plain integer.
            accuracy = Integer.parseInt(systemInfo.getGoods_set().getQuantitative_accuracy());
        }
        // With accuracy 0 the quantity takes whole digits only, up to 7 characters; otherwise
        // DecimalInputFilter is given the accuracy as its argument.
        if (accuracy == 0) {
            num.setInputType(InputType.TYPE_CLASS_NUMBER);
            num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {

            num.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
        }

        MModifyResult.MPriceData data = this.priceList.get(i);
        // The text is filled in before the watchers are added, so loading stored values does not
        // write back into the maps.
        num.setText(nums.get(i));
        num.setTag(i);
        price.setText(prices.get(i));

        price.setTag(i);

        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The tag holds this row's position, so the edit is stored in prices under i. The
                // watcher on num does the same for nums.
                int tag = Integer.valueOf(price.getTag().toString());
                if (tag == i) {
                    prices.put(i, price.getText().toString());
                }
            }
        });
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int tag = Integer.valueOf(num.getTag().toString());
                if (tag == i) {
                    nums.put(i, num.getText().toString());
                }
            }
        });

        return convertView;
    }

    public void setListener(AdapterListener listener) {

    }
}
