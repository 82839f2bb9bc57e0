/*
 * Decides whether an API reply string carries usable content.
 */
package net.jalnevio.manager.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 接口返回的检查
 */
public final class JSONExceptionUtils {

	private JSONExceptionUtils() {
	}

	/**
	 * 返回是否没有内容：不是json、不成功，或没有content
	 */
	public static boolean isJSONNoContent(String result) {
		if (!StringUtil.isValidJson(result)) {
			return true;
		}
		try {
			JSONObject jo = JSON.parseObject(result);
			Object content = jo.get("content");
			// Returns false only when resultCode is 1 and content is present and not ""; a missing
			// resultCode reads as 0 and counts as no content.
			return jo.getIntValue("resultCode") != 1 || content == null || "".equals(content);
		} catch (Exception e) {
			return true;
		}
	}
}
