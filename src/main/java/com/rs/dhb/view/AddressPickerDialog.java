/*
 * Shows a three-wheel province, city and district picker built from a JSON response, and hands the
 * chosen path to a callback when the user confirms. onCreate binds the views and then parses the
 * data into the province array plus cityMap and dtMap, all keyed by "area_name,area_id" strings.
 * Picking on the left wheel runs updateCity, which refills the middle wheel and chains into
 * updateDistrict, which refills the right wheel. The selected fields track the current entry at
 * each level. On confirm they are split into names and one id for the callback, together with the
 * type given at construction.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.util.DensityUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;

    //数据实体
    private String[] province;
    /**
     * Each selection holds an "area_name,area_id" string, or "" when that level has no entry;
     * onClick later splits them at the first comma.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict = "";

    /**
     * These stay null until initViews runs, so initWheels must run after it.
     */
    private WheelView tosGalleryLeft = null;
    private WheelView tosGalleryMiddle = null;
    private WheelView tosGalleryRight = null;

    private WheelAdapter cityAdapter;
    private WheelAdapter districtAdapter;

    /**
     * cityMap maps a province key to its city keys, and a province with no cities maps to {""};
     * dtMap maps a city key to its district keys. Cities missing from third_city get no dtMap
     * entry, so every dtMap lookup must allow for null.
     */
    private Map<String, String[]> cityMap = new HashMap<>();
    private Map<String, String[]> dtMap = new HashMap<>();

    protected Map<String, String> addressMap = new HashMap<>();
    protected String defaultValue = "";

    /**
     * Raw response; only its toString() text is read, as JSON.
     */
    private Object data;

    private ResponseCallback callback;

    /**
     * Passed back unchanged as the first argument of the callback.
     */
    private int type;

    /**
     * Back press and outside touch both cancel; nothing is parsed until onCreate.
     */
    public AddressPickerDialog(Context context, int themeResId, ResponseCallback callback, Object data,int type) {
        super(context, themeResId);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.callback = callback;
        this.context = context;
        this.data = data;
        this.type = type;
    }

    //对服务器返回数据进行解析
    private static String[] parseIPara(JSONArray array) throws JSONException {
        String[] idList = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            idList[i] = array.getJSONObject(i).getString("area_name") + "," + array.getJSONObject(i).getString("area_id");
        }
        return idList;
    }

    //初始化控件并且对控件参数进行设置
    private void initWheels() {
        //给各个滚轮配置适配器
        parseAddressData(data);
        // Only the left and middle wheels wrap around; the right wheel is not set here.
        tosGalleryLeft.setScrollCycle(true);
        tosGalleryMiddle.setScrollCycle(true);
        WheelAdapter provinceAdapter = new WheelAdapter(province);

        // Assumes there is at least one province. A province without cities has one empty
        // city, so cities is never null here.
        String[] cities = cityMap.get(province[0]);
        // If the first city has no districts, d is null and WheelAdapter.getCount reports 0 rows.
        cityAdapter = new WheelAdapter(cities);

        String[] d = dtMap.get(cities[0]);
        districtAdapter = new WheelAdapter(d);

        tosGalleryLeft.setAdapter(provinceAdapter);
        tosGalleryMiddle.setAdapter(cityAdapter);
        tosGalleryRight.setAdapter(districtAdapter);

        tosGalleryLeft.setSelection(0, true);
        tosGalleryMiddle.setSelection(0, true);
        tosGalleryRight.setSelection(0, true);

        // One listener serves all three wheels and dispatches on which wheel fired.
        tosGalleryLeft.setOnItemSelectedListener(wsl);
        tosGalleryMiddle.setOnItemSelectedListener(wsl);
        tosGalleryRight.setOnItemSelectedListener(wsl);

        //设置未选中项的透明度
        tosGalleryLeft.setUnselectedAlpha(0.5f);
        tosGalleryMiddle.setUnselectedAlpha(0.5f);
        tosGalleryRight.setUnselectedAlpha(0.5f);

        getWindow().getDecorView();
    }

    /**
     * Expects
     * {"data":{"first_city":[...],"second_city":{provinceId:[...]},"third_city":{cityId:[...]}}}.
     * Any JSONException stops parsing and is only printed, which leaves province and the maps
     * filled only as far as parsing got; an empty first_city fails at get(0) before province is
     * set.
     */
    private void parseAddressData(Object parseData) {
        JSONObject dataObj;
        JSONObject areaData;//所有数据
        JSONArray firstCityNode;//第一节点
        JSONObject secondCityNode;//第二节点
        JSONObject thirdCityNode;//第三节点
        try {
             dataObj = new JSONObject(parseData.toString());
             areaData = dataObj.getJSONObject("data");
            firstCityNode = areaData.getJSONArray("first_city");
            secondCityNode = areaData.getJSONObject("second_city");
            thirdCityNode = areaData.getJSONObject("third_city");
            //以一级节点的第一个作为默认值
            JSONObject pData = (JSONObject) firstCityNode.get(0);
            selectedProvince = pData.getString("area_name") + "," + pData.getString("area_id");
            // The default city and district are left empty if the first province has no cities, or
            // the first city has no districts.
            JSONArray cArr = secondCityNode.optJSONArray(pData.getString("area_id"));
            // opt* calls return null instead of throwing. For example, if the first province's id
            // has no key in second_city, cArr is null and selectedCity becomes "".
            JSONObject cObj = cArr == null ? null : cArr.optJSONObject(0);
            selectedCity = cObj == null ? "" : cObj.getString("area_name") + "," + cObj.getString("area_id");
            JSONArray dArr = cObj == null ? null : thirdCityNode.optJSONArray(cObj.getString("area_id"));
            JSONObject dObj = dArr == null ? null : dArr.optJSONObject(0);
            selectedDistrict = dObj == null ? "" : dObj.getString("area_name") + "," + dObj.getString("area_id");

            //设置一级节点数组
            province = new String[firstCityNode.length()];
            for (int i = 0; i < firstCityNode.length(); i++) {
                JSONObject k = firstCityNode.getJSONObject(i);
                province[i] = k.getString("area_name") + "," + k.getString("area_id");
                //是否有二级节点
                if (!secondCityNode.has(k.getString("area_id"))) {
                    //二级节点为空
                    cityMap.put(k.getString("area_name") + "," + k.getString("area_id"), new String[]{""});
                    dtMap.put(k.getString("area_name") + "," + k.getString("area_id"), new String[]{""});
                } else {
                    //设置二级节点
                    cityMap.put(k.getString("area_name") + "," + k.getString("area_id"), parseIPara(secondCityNode.getJSONArray(k.getString("area_id"))));
                    //是否有三级节点
                    JSONArray array=secondCityNode.getJSONArray(k.getString("area_id"));
                    //遍历二级节点
                    for(int j=0;j<array.length();j++) {
                        if (!thirdCityNode.has(array.getJSONObject(j).getString("area_id"))) {
                            //三级节点为空
                        } else {
                            //设置三级节点
                            dtMap.put(array.getJSONObject(j).getString("area_name") + "," + array.getJSONObject(j).getString("area_id"), parseIPara(thirdCityNode.getJSONArray(array.getJSONObject(j).getString("area_id"))));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        Button certain = (Button) findViewById(R.id.btn_confirm);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        tosGalleryLeft = (WheelView) findViewById(R.id.wheel1);
        tosGalleryMiddle = (WheelView) findViewById(R.id.wheel2);
        tosGalleryRight = (WheelView) findViewById(R.id.wheel3);
        certain.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Left-wheel changes cascade through updateCity into updateDistrict. Middle-wheel changes
     * refresh only the districts. A right-wheel change reads the district straight from dtMap at
     * the given position.
     */
    private TosAdapterView.OnItemSelectedListener wsl = new TosAdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(TosAdapterView<?> parent, View v, int position, long id) {
            if (parent == tosGalleryLeft) {
                updateCity();
            } else if (parent == tosGalleryMiddle) {
                updateDistrict();
            } else if (parent == tosGalleryRight) {
                //三级被选中触动
                if(selectedCity !=null && dtMap.get(selectedCity)!=null){
                    selectedDistrict = dtMap.get(selectedCity)[position];
                }

            }
        }

        @Override
        public void onNothingSelected(TosAdapterView<?> arg0) {
        }
    };

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateDistrict() {
        // Reduces the middle-wheel position modulo the city count before indexing; with 3 cities,
        // positions 2 and 5 both pick index 2. It then resets the district to the first entry, or
        // to "" when the city has none.
        int pCurrent = tosGalleryMiddle.getSelectedItemPosition();
        if(cityMap.get(selectedProvince)!=null && (cityMap.get(selectedProvince).length)>=pCurrent) {
            selectedCity = cityMap.get(selectedProvince)[pCurrent % (cityMap.get(selectedProvince).length)];
            String[] areas = dtMap.get(selectedCity);
            // A city with no dtMap entry gets a one-row blank list, so the wheel and
            // selectedDistrict stay consistent.
            if (areas == null) {
                areas = new String[]{""};
            }
            selectedDistrict = areas[0];
            districtAdapter.setItems(areas);
            // setItems does not notify the wheel, so setting the adapter again is what makes the
            // new rows show.
            tosGalleryRight.setAdapter(districtAdapter);
        }
    }

    /**
     * Indexes province with the raw left-wheel position. updateDistrict then reads the middle
     * wheel's position after the new city adapter is set.
     */
    private void updateCity() {
        int pCurrent = tosGalleryLeft.getSelectedItemPosition();
        selectedProvince = province[pCurrent];
        String[] areaName = cityMap.get(province[pCurrent]);
        cityAdapter.setItems(areaName);
        tosGalleryMiddle.setAdapter(cityAdapter);
        updateDistrict();
    }

    /**
     * 窗口大小和样式
     * @param animStyle
     */
    public void applyWindowStyle(int animStyle){
        //获取对话框所在的窗体
        Window dialogWindow = getWindow();
        //获取窗体的属性
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        //设置窗体的对齐方式
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗体的动画
        dialogWindow.setWindowAnimations(animStyle);
        //设置属性
        dialogWindow.setAttributes(layoutParams);
    }
    /**
     * Dismisses first, then reduces each selection to its name. founderId ends as the id of the
     * deepest non-empty level: province "P,1", city "C,12" and district "" send "P C _12".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
                //确定
                this.dismiss();
                    String founderId;
                    if(StringUtils.isEmpty(selectedProvince)){
                        selectedProvince="";
                        founderId="";
                    }else{
                        // Everything after the first comma is the id and everything before it is
                        // the name.
                        founderId = selectedProvince.substring(selectedProvince.indexOf(",") + 1, selectedProvince.length());
                        selectedProvince = selectedProvince.substring(0, selectedProvince.indexOf(","));
                    }
                    if(StringUtils.isEmpty(selectedCity)){
                        selectedCity="";
                    }else{
                        founderId = selectedCity.substring(selectedCity.indexOf(",") + 1, selectedCity.length());
                        selectedCity = selectedCity.substring(0, selectedCity.indexOf(","));
                    }
                    if(StringUtils.isEmpty(selectedDistrict)){
                        selectedDistrict="";
                    }else{
                        founderId = selectedDistrict.substring(selectedDistrict.indexOf(",") + 1, selectedDistrict.length());
                        selectedDistrict = selectedDistrict.substring(0, selectedDistrict.indexOf(","));
                    }
                    // An empty level still adds its separating space, so the name part always has
                    // two spaces.
                    callback.callBack(type,selectedProvince+" "+selectedCity+" "+selectedDistrict+"_"+founderId);
        } else if (id == R.id.btn_cancel) {
                dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById in initViews. Full width and wrap-content
        // height fit the bottom-gravity style in applyWindowStyle.
        setContentView(R.layout.wheel_addr_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        initWheels();
    }

    /**
     * Converts the 50dp row height to pixels once, in the constructor. getItem builds a fresh view
     * rather than returning the string.
     */
    private class WheelAdapter extends BaseAdapter {
        int itemHeight = 50;
        String[] items = null;

        public WheelAdapter(String[] items) {
            itemHeight = DensityUtil.dpToPx(context, itemHeight);
            this.items = items;
        }

        @Override
        public View getItem(int position) {
            return getView(position, null, null);
        }

        public void setItems(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0: items.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            WheelTextView textView = null;
            String label = null;
            // A new row view is styled only when it is created; a recycled view keeps its earlier
            // styling.
            if (convertView == null) {
                textView = new WheelTextView(context);
                view = textView;
                textView.setLayoutParams(new TosGallery.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                textView.setTextSize(18);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setGravity(Gravity.CENTER);

            }

            // A position past the end leaves label null, so the row text is not set.
            if (position < items.length){
                label = items[position];
            }


            if(textView == null){
                textView = (WheelTextView) view;
            }

            //设置wheel中显示的字
            if(StringUtils.isEmpty(label)){

            }else {
                // Shows only the name before the comma: "A,7" displays "A".
                String name = label.subSequence(0, label.indexOf(",")).toString();
                textView.setText(name);
            }

            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
