/*
 * Lets the user pick a province, city and district from three linked wheels and returns the choice
 * to the caller. onCreate sends a request for the area tree. networkSuccess, for action 589,
 * parses the reply into a province array and name-keyed maps, then fills and wires the wheels. A
 * selection on one wheel refreshes the wheels below it through updateCities and updateDistricts,
 * which keep lastStr, forntStr and distStr on the current province, city and district. Confirm
 * returns those three names as the "addr" extra with RESULT_OK.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.TosAdapterView;
import com.rs.dhb.view.TosGallery;
import com.rs.dhb.view.WheelTextView;
import com.rs.dhb.view.WheelView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.DensityUtil;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WheelViewAddressActivity extends DHBActivity implements
		RequestCallback {

	private WheelView provinceWheel = null;
	private WheelView cityWheel = null;
	private WheelView districtWheel = null;
	/**
	 * Maps each province name to its city names, in the order the reply lists them.
	 */
	private Map<String, String[]> cities = new HashMap<String, String[]>();
	/**
	 * Maps a "province,city" key to that city's district names; a city with no district list in
	 * the reply has no entry.
	 */
	private Map<String, String[]> dists = new HashMap<String, String[]>();
	private Map<String, String> distsCodes = new HashMap<String, String>();
	private String[] provinces;
	private WheelTextAdapter cityAdapter;
	private WheelTextAdapter districtAdapter;
	private String distStr = "";
	private String distCodeStr = "";
	/**
	 * forntStr holds the selected city name and lastStr the selected province name; confirm sends
	 * lastStr, forntStr, distStr in that order.
	 */
	private String forntStr;
	private String lastStr;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_addr_picker);
        String address = getIntent().getStringExtra("addr");
        
        if (address != null) {
        	address.split(",");
		}
        requestCityData();
        Button confirmButton = (Button)findViewById(R.id.btn_confirm);
        Button cancelButton = (Button)findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// With province P, city C and district D this gives "P,C,D"; a city without
				// districts gives "P,C," because distStr is then empty.
				intent.putExtra("addr", lastStr+","+forntStr+","+distStr);
				setResult(RESULT_OK, intent);
				finish();
				Toast.makeText(getApplicationContext(), lastStr+forntStr+distStr, Toast.LENGTH_SHORT).show();
			}
		});
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        // networkSuccess and the selection listener read these three fields, so they must be set
        // before the area reply is handled.
        provinceWheel = (WheelView) findViewById(R.id.wheel1);
        cityWheel = (WheelView) findViewById(R.id.wheel2);
        districtWheel = (WheelView) findViewById(R.id.wheel3);
    }


	

	private void requestCityData() {

		// A non-empty stored city_version is added to the request payload; an empty or missing one
		// is left out.
		String timeStamp = PrefsStore.getString(
				WheelViewAddressActivity.this, "city_version");
		LoadingDialog.show(WheelViewAddressActivity.this,
				getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> postMapVal = new HashMap<String, String>();
		postMapVal.put("skey", AppUtils.skey);
		if (!StringUtils.isEmpty(timeStamp)) {

			postMapVal.put("city_version", timeStamp);
		}
		Map<String, String> postMap = new HashMap<String, String>();
		postMap.put("c", "DingHuo");
		postMap.put("a", "addressCityInfo");
		// The inner map travels as a JSON string in the val field, beside the c and a fields that
		// name the call.
		postMap.put("val", JsonUtils.mapToJsonObjectString(postMapVal));
		// 589 is the action code that networkSuccess switches on to handle this reply.
		ZenviDexNet.doPostWithHandleError(WheelViewAddressActivity.this, url, 589, postMap);
	}
    
    /**
     * Every city that has districts gets its district list pre-filled into dists. Any
     * JSONException stops the loop and leaves the maps partly filled.
     */
    private void parseAddressData(Object data) {
    	try {
    	// The reply holds data.first_city as an array of provinces, second_city keyed by province
    	// area_id, and third_city keyed by city area_id.
    	JSONObject object=new JSONObject(data.toString());
    	JSONObject jsonObject = object.getJSONObject("data") ;
		JSONArray first_city = jsonObject.getJSONArray("first_city");
    	JSONObject second_city = jsonObject.getJSONObject("second_city");
		JSONObject third_city = jsonObject.getJSONObject("third_city");
		
		
		
		provinces = new String[first_city.length()];
		  for (int i = 0; i < first_city.length(); i++) {
			  JSONObject name = first_city.getJSONObject(i);
			  provinces[i] = name.getString("area_name");
		   
		    // getJSONArray throws if a province has no city entry, which ends parsing through the
		    // catch below.
		    cities.put(name.getString("area_name"), parseAreaNames(second_city.getJSONArray(name.getString("area_id"))));
		    // The key joins the province name and the city name with a comma.
		    JSONArray cityArray = second_city.getJSONArray(name.getString("area_id"));
		    for (int j = 0; j < cityArray.length(); j++) {
			    JSONObject city = cityArray.getJSONObject(j);
			    // optJSONArray returns null for a missing key, so a city without districts is
			    // skipped instead of ending the parse.
			    JSONArray distArray = third_city.optJSONArray(city.getString("area_id"));
			    if (distArray != null) {
				    dists.put(name.getString("area_name") + "," + city.getString("area_name"), parseAreaNames(distArray));
			    }
		    }

		  }
		  
		  // Sets the first province, its first city and that city's first district as the starting
		  // choice. If that city has no district list, getJSONArray throws and distStr stays "".
		  JSONObject one = (JSONObject) first_city.get(0);
		  lastStr = one.getString("area_name");
		  JSONObject two = (JSONObject) second_city.getJSONArray(one.getString("area_id")).get(0);
		  forntStr = two.getString("area_name");
		  JSONObject three = (JSONObject) third_city.getJSONArray(two.getString("area_id")).get(0);
		  distStr = three.getString("area_name");
		  

		} catch (JSONException e) {
			e.printStackTrace();
		
		}
	   
		  
		  
	}
    

	/**
	 * Returns the area_name of each element in array order; an empty array gives an empty array.
	 */
	private static String[] parseAreaNames(JSONArray jsonArray)
			throws JSONException {
		String[] strings = new String[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			strings[i] = object.getString("area_name");
		}
		return strings;
	}
	
	/**
	 * One listener serves all three wheels and tells them apart by comparing parent with each
	 * wheel field.
	 */
	private TosAdapterView.OnItemSelectedListener itemSelectedListener = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View v, int pos,
				long id) {

			if (parent == provinceWheel) {
				// A province change rebuilds the city list and, through updateCities, the district
				// list too.
				updateCities();
			} else if (parent == cityWheel) {
				updateDistricts();
			} else if (parent == districtWheel) {
				// Reads the row shown by the district wheel, which may be the empty placeholder.
				distStr = districtAdapter.items[pos];
				distCodeStr = distsCodes.get(distStr);
			}

		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}

	};
    
 // 更新区县内容
 	private void updateDistricts() {
 		// pCurrent is the city wheel's position and indexes the current province's city array.
 		int pCurrent = cityWheel.getSelectedItemPosition();
 		// Leaves every wheel unchanged when the current province has no city list.
 		if (cities.get(lastStr) == null) {
 			return;
 		}

 		String[] areasArray = null;

 		if (!(cities.get(lastStr).length < pCurrent)) {
 			// The selected city name is also half of the dists key on the next line.
 			forntStr = cities.get(lastStr)[pCurrent];

 			areasArray = dists.get(lastStr + "," + forntStr);
 			if (areasArray == null) {
 				// One empty row keeps the wheel non-empty and distStr defined for cities with no
 				// districts.
 				areasArray = new String[] {""};
 			}
 			// Resets the district to the first row, so distStr matches the wheel after it reloads.
 			distStr = areasArray[0];
 			districtAdapter.setItems(areasArray);
 			// Setting the adapter again makes the wheel redraw with the new items.
 			districtWheel.setAdapter(districtAdapter);
 		}

 	}

	// 更新city内容
	private void updateCities() {
		int pCurrent = provinceWheel.getSelectedItemPosition();


		String[] areasArray = null;

		// lastStr must be updated before updateDistricts, which uses it as the cities key and as
		// the first part of the dists key.
		lastStr = provinces[pCurrent];

		areasArray = cities.get(lastStr);

		// The one cityAdapter is reused; setItems only swaps its array, and the next line makes
		// the wheel show it.
		cityAdapter.setItems(cities.get(provinces[pCurrent]));

		cityWheel.setAdapter(cityAdapter);

		// After the city list changes, the districts are rebuilt from the city wheel's current
		// position.
		updateDistricts();
	}

	



	@Override
	public void networkSuccess(int action, Object data) {
		switch (action) {
		case 589:
			// Parsing runs first so provinces, cities and dists are filled before any adapter is
			// built from them.
			parseAddressData(data);
			// Only the province and city wheels wrap around; the district wheel does not.
			provinceWheel.setScrollCycle(true);
			cityWheel.setScrollCycle(true);
			WheelTextAdapter provinceAdapter = new WheelTextAdapter(provinces);
			String[] areasArray = null;
			areasArray = cities.get(provinces[0]);
			cityAdapter = new WheelTextAdapter(areasArray);
			// Builds the key from the first province and its first city, e.g. "P,C", to get the
			// starting district list.
			areasArray = dists.get(provinces[0] + "," + areasArray[0]);
			districtAdapter = new WheelTextAdapter(areasArray);
			provinceWheel.setAdapter(provinceAdapter);
			cityWheel.setAdapter(cityAdapter);
			districtWheel.setAdapter(districtAdapter);
			provinceWheel.selectPosition(0, true);
			cityWheel.selectPosition(0, true);
			districtWheel.selectPosition(0, true);
			// Listeners are attached after the adapters and starting positions are set.
			provinceWheel.setOnItemSelectedListener(itemSelectedListener);
			cityWheel.setOnItemSelectedListener(itemSelectedListener);
			districtWheel.setOnItemSelectedListener(itemSelectedListener);
			// Rows that are not selected are drawn at half opacity.
			provinceWheel.setUnselectedAlpha((float) 0.5);
			cityWheel.setUnselectedAlpha((float) 0.5);
			districtWheel.setUnselectedAlpha((float) 0.5);
			getWindow().getDecorView();

			break;

		default:
			break;
		}
	}

	@Override
	public void networkFailure(int action, Object data) {
		switch (action) {
		
		default:
			break;
		}
	}   



	@Override
	public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
		PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
	}
    
    
    
 // 滚轮各项的文字视图
 	private class WheelTextAdapter extends BaseAdapter {
 		/**
 		 * The 50 here is replaced in the constructor by 50 dp converted to pixels for the current
 		 * screen.
 		 */
 		int itemHeight = 50;
 		String[] items = null;

 		public WheelTextAdapter(String[] arr) {

 			itemHeight = DensityUtil.dpToPx(WheelViewAddressActivity.this, 50);
 			items = arr;

 		}
 		
 		@Override
 		public View getItem(int position) {
 			// Builds a new row view each time instead of returning the name string.
 			return getView(position, null, null);
 		}

 		public void setItems(String[] arr) {
 			items = arr;
 		}

 		@Override
 		public int getCount() {
 			// A null array, as networkSuccess passes when the first city has no districts, gives
 			// an empty wheel rather than an exception.
 			if (items == null) {
 				return 0;
 			} else {
 				return items.length;
 			}
 		}

 		@Override
 		public long getItemId(int position) {
 			return position;
 		}

 		@Override
 		public View getView(int position, View convertView, ViewGroup parent) {
 			WheelTextView tv = null;

 			View v = convertView;
 			// Only creates and styles a new text view when no view is given back for reuse; a
 			// reused view is cast back below.
 			if (convertView == null) {
 				tv = new WheelTextView(WheelViewAddressActivity.this);
 				tv.setLayoutParams(new TosGallery.LayoutParams(
 						ViewGroup.LayoutParams.FILL_PARENT, itemHeight));
 				tv.setTextSize(20);
 				tv.setGravity(android.view.Gravity.CENTER);
 				v = tv;
 			}

 			// position comes from the wheel and must stay below getCount, so it is always within
 			// items.
 			String str = items[position];
 			if (tv == null) {
 				tv = (WheelTextView) v;
 			}
 			tv.setText(str);

 			return v;
 		}
 	}

}
