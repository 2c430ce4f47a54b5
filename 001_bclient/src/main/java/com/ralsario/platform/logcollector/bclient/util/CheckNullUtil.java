/*
 * Only null or zero length counts as empty, so " " is not empty.
 */
package com.ralsario.platform.logcollector.bclient.util;

/**
 * 检查字符串是否为空或者null
 *
 */
public class CheckNullUtil {

	public static boolean isEmpty(String string) {
		if (null == string || string.length() == 0) {
			return true;
		}
		return false;
	}

	public static boolean isNotEmpty(String string) {
		return !(isEmpty(string));
	}

}
