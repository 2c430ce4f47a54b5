package com.ralsario.platform.logcollector.bclient;

import com.ralsario.platform.logcollector.bclient.util.CheckNullUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 日志类组装类
 *
 */
public class LogCollectorContent {

	private static String KV_SEPARTOR = " \u0001 ";
	private static String DEFAULT_EMPTY_VALUE = "-"; // 值为空时使用的默认值
	private Map<String, String> kvs = new HashMap<String, String>();
	private List<String> klist = new LinkedList<String>();

	public LogCollectorContent append(String key, String value) {
		if (CheckNullUtil.isEmpty(key)) { // key为空,直接跳过
			return this;
		}

		if (null == value || value.trim().length() < 1) {
			value = DEFAULT_EMPTY_VALUE; // value为空,使用默认值替代
		}

		kvs.put(key, value);
		if (klist.contains(key)) {
			klist.remove(key);
		}
		klist.add(key);

		return this;
	}

	public void remove(String key) {
		try {
			kvs.remove(key);
			klist.remove(key);
		} catch (Throwable e) {
		}
	}

	public void clear() {
		klist.clear();
		kvs.clear();
		klist = new LinkedList<String>();
		kvs = new HashMap<String, String>();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String key : klist) {
			sb.append(key).append("=").append(kvs.get(key)).append(KV_SEPARTOR);
		}
		String str = sb.toString();
		if (str.length() > 0) {
			str = str.substring(0, str.lastIndexOf(KV_SEPARTOR));
		}
		return str;
	}
}
