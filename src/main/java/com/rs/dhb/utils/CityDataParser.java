/*
 * Caches the server's city list by version and turns district codes into names. cacheCityData
 * decides which list to keep. parseCityNames then walks that JSON from province to city to
 * district, looking each level up under the area_id of the level above.
 */
package com.rs.dhb.utils;

import android.content.Context;

import com.zenvidex.dhbplugin.util.PrefsStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The city list of addressCityInfo ({data: {city_version, first_city: [{area_id, area_name}],
 * second_city: {province id: [...]}, third_city: {city id: [...]}}}): caches it by version and
 * finds the names of a district code.
 */
public class CityDataParser {

    /**
     * Keeps the newest city list in the prefs under "city_result" with its "city_version". A reply
     * whose version equals the cached one gives the cached list; any other reply replaces the
     * cache. Returns the list to use.
     */
    public static Object cacheCityData(Context context, Object result) {
        try {
            // If the reply is not JSON or has no data object, this throws, and the catch returns
            // the reply without caching it.
            String version = new JSONObject(result.toString()).getJSONObject("data").optString("city_version");
            String cached = PrefsStore.getString(context, "city_version");
            String cachedResult = PrefsStore.getString(context, "city_result");
            // The version comparison ignores case, and an empty cached list never counts as a hit,
            // so it is refreshed from the reply.
            if (cached != null && cached.equalsIgnoreCase(version) && cachedResult != null && !cachedResult.isEmpty()) {
                // The cached copy is a String, so callers get a String on a hit but the original
                // object on a miss.
                return cachedResult;
            }
            PrefsStore.putString(context, "city_version", version);
            PrefsStore.putString(context, "city_result", result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Finds the province, city and district named by the three two-digit pieces of a district code
     * (e.g. "11", "01", "05" of 110105) and returns them under "first", "second" and "third";
     * a level not found stays out of the map. Null when there is no city data.
     */
    public static Map<String, String> parseCityNames(Object cityData, String province, String city, String district) {
        if (cityData == null || province == null) return null;
        try {
            JSONObject data = new JSONObject(cityData.toString()).getJSONObject("data");
            Map<String, String> names = new HashMap<>();
            JSONObject p = find(data.optJSONArray("first_city"), province);
            // An unknown province gives an empty map, not null.
            if (p == null) return names;
            names.put("first", p.optString("area_name"));
            JSONObject second = data.optJSONObject("second_city");
            // Cities sit in second_city under the province's own area_id, and the match prefix
            // grows with each level, e.g. "11" + "01" gives "1101".
            JSONObject c = city == null || second == null ? null : find(second.optJSONArray(p.optString("area_id")), province + city);
            if (c == null) return names;
            names.put("second", c.optString("area_name"));
            JSONObject third = data.optJSONObject("third_city");
            JSONObject d = district == null || third == null ? null : find(third.optJSONArray(c.optString("area_id")), province + city + district);
            if (d != null) names.put("third", d.optString("area_name"));
            return names;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first area whose area_id starts with the code, so list order decides the winner
     * when several share the prefix; null items are skipped.
     */
    private static JSONObject find(JSONArray areas, String code) {
        if (areas == null) return null;
        for (int i = 0; i < areas.length(); i++) {
            JSONObject a = areas.optJSONObject(i);
            if (a != null && a.optString("area_id").startsWith(code)) return a;
        }
        return null;
    }
}
