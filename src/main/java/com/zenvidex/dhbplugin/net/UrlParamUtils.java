package com.zenvidex.dhbplugin.net;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 
 * 网址参数分析工具
 */
public class UrlParamUtils {

	/** 解析URL */
	private static String extractQuery(String url) {
		// The URL keeps its case, so parsed keys and values match the URL text, and only the text
		// after the last "?" is kept.
		String qurls = url.trim();
		final String[] querypairs = qurls.split("[?]");
		if (qurls.length() > 1 && querypairs.length > 1) {
			String qurl = null;
			for (int i = 1; i < querypairs.length; i++) {
				qurl = querypairs[i];
			}
			return qurl;
		} else {
			return null;
		}
	}

	public static String removeParam(String url, String paramName){
		if (StringUtils.isEmpty(url) || StringUtils.isEmpty(paramName)) {
			return url;
		}
		// A plain substring test; a name appearing anywhere, even inside a value, still goes on to
		// parsing.
		if (!url.contains(paramName)) {
			return url;
		}
		String resultUrl = url;
		Map<String, String> querys = parseQuery(resultUrl);
		if (querys == null) {
			return resultUrl;
		}

		String value = querys.get(paramName);
		// Removal rebuilds "name=value" from the parse, so it only matches when that
		// text appears the same in the URL.
		if (resultUrl.contains("?" + paramName)) {
			String source = "?" + paramName + "=" + value;
			if (querys.size() == 1) {
				resultUrl = resultUrl.replace(source, "");
			} else {
				// 还有别的参数，需要加上?
				source = source + "&";
				resultUrl = resultUrl.replace(source, "?");
			}
		} else if (resultUrl.contains("&" + paramName)) {
			resultUrl = resultUrl.replace("&" + paramName + "=" + value, "");
		}

		return resultUrl;
	}

	/** 将请求串分析成键值对 */
	public static Map<String, String> parseQuery(String url) {
		final Map<String, String> pairs = new HashMap<String, String>();
		final String query = extractQuery(url);
		if (query == null) {
			return pairs;
		}
		final String[] querypairs = query.split("[&]");
		for (String item : querypairs) {
			final String[] kv = item.split("[=]");
			// Only the text before a second "=" is kept as value; a bare key maps to an empty
			// string and empty items are skipped.
			if (kv.length > 1) {
				pairs.put(kv[0], kv[1]);
			} else if (!"".equals(kv[0])){
				pairs.put(kv[0], "");
			}
		}
		return pairs;
	}

}
