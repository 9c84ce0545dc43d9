/*
 * Wraps fastjson parsing and serialising; when parsing throws, the exception is printed,
 * parseObject returns null and parseArray returns the empty list it started with.
 */
package org.elrivex.mini.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

	public static <T> T parseObject(String jsonStr, Class<T> clazz) {
		T obj = null;
		try {
			obj = JSON.parseObject(jsonStr, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public static String toJson(Object obj) {
		return JSON.toJSONString(obj);
	}

	public static <T> List<T> parseArray(String jsonArray, Class<T> clazz) {

		List<T> results = new ArrayList<T>();
		try {
			results = JSON.parseArray(jsonArray, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}

}
