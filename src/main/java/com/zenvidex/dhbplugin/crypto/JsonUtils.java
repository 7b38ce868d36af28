/*
 * Static helpers that move data between JSON text, Gson trees, org.json objects, string maps and
 * entity objects. Most methods build their own Gson instance, and the shared static Gson serves
 * toJsonText and toMap. Several methods catch parse errors, print them and return null or false,
 * so callers cannot tell a failure from an absent value. hasRight reads a permission tree kept
 * under the "global_right" preference key and walks it key by key.
 */
package com.zenvidex.dhbplugin.crypto;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	private static Gson gson = new Gson();

	public static <T> JsonArray toJsonArray(Object doc) {
		Gson gson = new Gson();
		Type t = new com.google.gson.reflect.TypeToken<List<T>>() {
		}.getType();
		// getAsJsonArray throws IllegalStateException when doc does not serialize to a JSON array.
		return gson.toJsonTree(doc, t).getAsJsonArray();
	}

	public static JsonObject toJsonObject(Object doc) {
		Gson gson = new Gson();
		// Throws IllegalStateException when doc serializes to something other than a JSON object,
		// such as a string or a list.
		return gson.toJsonTree(doc).getAsJsonObject();
	}

	public static Object getJsonValue(String json, String... keys) {
		Object value = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			// Callers must pass at least one key. With two or more keys only the first two are
			// used, as object then field. For example, {"a":{"b":1}} with ("a","b") gives 1. A
			// missing key or malformed JSON raises JSONException, which is printed, and the method
			// returns null.
			int size = keys.length;
			if (size == 1) {
				value = jsonObj.get(keys[0]);
			} else {
				JSONObject firstJsonObj = jsonObj.getJSONObject(keys[0]);
				value = firstJsonObj.get(keys[1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String getJsonString(String json, String... keys) {
		Object value = getJsonValue(json, keys);
		String result = null;
		if (value != null) {
			// A JSON null comes back from org.json as JSONObject.NULL, so it turns into the text
			// "null" rather than a Java null.
			result = value.toString();
		}
		return result;
	}

	/** 服务器返回成功 */
	public static boolean isSuccess(String doc) {
		boolean result = false;
		try {
			JSONObject jsonObj = new JSONObject(doc);
			JSONObject jsonSubObj = jsonObj.getJSONObject("data");
			// Reads data.is_success. A missing "data" object, a missing field or a value org.json
			// cannot read as a boolean leaves the result false.
			result = jsonSubObj.getBoolean("is_success");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Map<String, String> parseStringMap(String json) {
		if (json == null) {
			return null;
		}

		JsonParser parser = new JsonParser();
		// A root that is not a JSON object throws IllegalStateException, and nothing here catches
		// it. For example, {"a":"x","b":1,"c":{"d":2}} gives a=x, b=1, c={"d":2}.
		JsonObject rootObj = parser.parse(json).getAsJsonObject();
		Map<String, String> resultMap = new HashMap<>();
		for (Map.Entry<String, JsonElement> entry : rootObj.entrySet()) {
			// String values keep their plain content; other values are first passed through deepCopy()
			// and then stringified, so nested objects and arrays become their JSON text.
			JsonElement value = entry.getValue();
			resultMap.put(entry.getKey(), value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
					? value.getAsString() : value.deepCopy().toString());
		}
		return resultMap;
	}

	public static Map<String, Map<String, String>> parseNestedMap(String json) {
		if (json == null) {
			return null;
		}
		try {
			JsonParser parser = new JsonParser();
			JsonObject rootObj = parser.parse(json).getAsJsonObject();
			Map<String, Map<String, String>> resultMap = new HashMap<>();
			for (Map.Entry<String, JsonElement> entry : rootObj.entrySet()) {
				JsonElement value = entry.getValue();
				// Each value is serialized again and parsed as a flat object. If any value is not
				// an object, the exception is caught and the whole result is null rather than
				// partial. For example, {"u":{"n":"x"}} gives u -> {n=x}.
				Map<String, String> subMap = parseStringMap(value.toString());
				resultMap.put(entry.getKey(), subMap);
			}
			return resultMap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 解析JSON */
	@SuppressWarnings("unchecked")
	public static Map<String, String> parseMap(String doc) {
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		Type t = new com.google.gson.reflect.TypeToken<LinkedTreeMap<String, String>>() {
		}.getType();
		// A nested object or array value cannot be read as a String, so Gson throws, and that is
		// not caught here. A null doc returns null.
		return (Map<String, String>) gson.fromJson(doc, t);
	}

	/**
	 * 解析JSON
	 *
	 * @param doc
	 *            JSON数据
	 */
	public static <T> T fromJsonSafe(String doc, Type t) {
		T obj = null;
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		try {
			// Any exception becomes a null result. Null therefore means bad input, an empty input
			// or a JSON null.
			obj = gson.fromJson(doc, t);
		} catch (Exception e) {
			String error = "json解析错误：" + e.toString();
		}
		return obj;
	}

	public static <T> T fromJsonSafe(String doc, Class<T> c) {
		return (T) fromJsonSafe(doc, (Type) c);
	}

	public static <T> T fromJson(String doc, Type t) {
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		Object obj = null;
		try {
			// Behaves like fromJsonSafe: a thrown exception yields null. The cast to T is
			// unchecked, so a type mismatch only surfaces where the caller uses the value.
			obj = gson.fromJson(doc, t);
		} catch (Exception e) {
			String error = e.toString();
		}
		return (T) obj;
	}

	public static String mapToJsonObjectString(Map<String, String> map) {
		JSONObject obj = new JSONObject(map);
		return obj.toString();
	}

	public static String mapToGsonString(Map<String, String> map) {
		GsonBuilder b = new GsonBuilder();
		// With String keys, complex map key serialization changes nothing, and the output is an
		// ordinary JSON object.
		Gson gson = b.enableComplexMapKeySerialization().create();
		String ret = gson.toJson(map);
		return ret;
	}

	/**
	 * 将参数转换为json格式字符串
	 */
	public static String mapToJsonArrayString(Map<String, String> map) {
		String list = mapToJsonObjectString(map);
		// Wraps the single object in an array. For example, {"a":"1"} becomes [{"a":"1"}].
		return "[" + list + "]";
	}

	/** 将实体转Json文本 */
	public static String toJsonText(Object entity) {
		return gson.toJson(entity);
	}

	public static Map<String, Object> toMap(Object entityObj) {
		if (entityObj == null) {
			return Collections.emptyMap();
		}
		// Round-trips through JSON into a raw Map. Gson then reads numbers as Double, so an int
		// field 3 comes back as 3.0, and nested objects come back as maps. A null entity gives an
		// empty map.
		return gson.fromJson(gson.toJson(entityObj), Map.class);
	}

	public static boolean hasRight(Context context, String... keys) {
		if (context == null) {
			return false;
		}
		String globalJsonRight = PrefsStore.getStringMultiProcess(context,
				"global_right");
		if (StringUtils.isEmpty(globalJsonRight)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(globalJsonRight);
			// Each key descends one level, and the first Boolean met is the answer. For example,
			// with {"order":{"edit":true}}, ("order","edit") gives true, ("order") ends on an
			// object and gives false, and a missing key gives false. A string or number met before
			// the last key fails to parse as an object, and the result is false.
			for (String key : keys) {
				Object value = obj.opt(key);
				if (value != null) {
					if (value instanceof Boolean) {
						return (Boolean) value;
					} else {
						obj = new JSONObject(value.toString());
					}
				} else {
					return false;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}


	/** 将字符串解析为JsonArray */
	public static JsonArray parseJsonElement(String doc) {
		JsonParser parser = new JsonParser();
		// Throws IllegalStateException unless the text parses to a JSON array.
		return parser.parse(doc).getAsJsonArray();
	}

}
