/*
 * Holds three-level area data for wheel-style pickers. parseCityData turns a JSON reply into a
 * name array for the first level and maps from each area name to the names of its children. It
 * then selects the first entry of each level as the current choice. Lookups between levels go by
 * area_name, while the JSON links levels by area_id. parseStringArray is a separate helper for
 * plain string arrays.
 */
package com.rs.dhb.base.activity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WheelActivity extends Activity {

    /**
     * 所有第一地址
     */
    protected String[] firstCities;

    /**
     * 所有第二地址
     */
    protected Map<String, String[]> secondCitiesByFirst = new HashMap<String, String[]>();

    /**
     * 所有第三地址
     */
    protected Map<String, String[]> thirdCitiesBySecond = new HashMap<String, String[]>();

    protected Map<String, String> areaIdByName = new HashMap<String, String>();

    /**
     * 第一地址名称
     */
    protected String firstCity;

    /**
     * 第二地址名称
     */
    protected String secondCity;

    /**
     * 第三地址名称
     */
    protected String thirdCity = "";

    /**
     * 地址代码
     */
    protected String cityCode = "";

    /**
     * Copies the array element by element. An empty array gives an empty result, and non-string
     * elements come back as their string form.
     */
    public static String[] parseStringArray(JSONArray jsonArray) throws JSONException {
        String[] result = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            result[i] = jsonArray.getString(i);
        }
        return result;
    }

    /**
     * Every element must be an object with area_name; any other element throws JSONException,
     * which ends the caller's whole parse.
     */
    private static String[] parseAreaNames(JSONArray jsonArray) throws JSONException {
        String[] result = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            result[i] = jsonArray.getJSONObject(i).getString("area_name");
        }
        return result;
    }

    /**
     * Expects data.first_call-free shape: data.first_city is an array of objects with area_id and
     * area_name. second_city and third_city sit at the top level beside data and map an area_id to
     * that area's child array. firstCities must already be an array at least as long as
     * first_city. A JSONException is printed and swallowed, leaving whatever maps and fields were
     * filled before it.
     */
    protected void parseCityData(Object tag) {
        try {
            JSONObject json = new JSONObject(tag.toString());
            JSONObject data = json.getJSONObject("data");

            //获取一级地址列表，每个地址列表包含 area_id area_name
            JSONArray firstCityJsonArray = data.getJSONArray("first_city");
            //获取二级地址列表
            JSONObject jsonObjectSecondCity = json.getJSONObject("second_city");
            //获取三级地址列表
            JSONObject jsonObjectThirdCity = json.getJSONObject("third_city");

            //把二三级地址存入map中
            for (int i = 0; i < firstCityJsonArray.length(); i++) {
                JSONObject object = firstCityJsonArray.getJSONObject(i);
                firstCities[i] = object.getString("area_name");

                JSONArray secondArray = jsonObjectSecondCity.getJSONArray(object.getString("area_id"));
                // Keyed by name, so two first-level areas with the same name keep only the later
                // list.
                secondCitiesByFirst.put(object.getString("area_name"), parseAreaNames(secondArray));

                // Each second-level entry of each first-level area gets its third-level
                // list, keyed by that entry's name and fetched by that entry's area_id.
                for (int j = 0; j < secondArray.length(); j++) {
                    JSONObject second = secondArray.getJSONObject(j);
                    thirdCitiesBySecond.put(second.getString("area_name"),
                            parseAreaNames(jsonObjectThirdCity.getJSONArray(second.getString("area_id"))));
                }
            }

            //先取出一级地址列表中第一个地址
            JSONObject tmp = (JSONObject) firstCityJsonArray.get(0);
            //设置当前一级地址为第一地址
            firstCity = tmp.getString("area_name");

            //再取出二级地址列表中第一个地址
            JSONArray secondJsonArray = jsonObjectSecondCity.getJSONArray(tmp.getString("area_id"));
            // Example: if the first area's id is 1, the first entry of second_city's array under
            // "1" becomes secondCity, and its own area_id picks the third_city array. get(0)
            // throws on an empty child array, so each default needs at least one child.
            tmp = (JSONObject) secondJsonArray.get(0);
            //设置当前二级地址为第一地址
            secondCity = tmp.getString("area_name");

            //再取出三级地址列表中第一个地址
            JSONArray thirdJsonArray = jsonObjectThirdCity.getJSONArray(tmp.getString("area_id"));
            tmp = (JSONObject) thirdJsonArray.get(0);
            //设置当前三级地址为第一地址
            thirdCity = tmp.getString("area_name");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
