/*
 * Renders a Throwable's printed stack trace, including its causes, as a String.
 */
package com.ralsario.platform.logcollector.bclient.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 将Throwable转化成String的工具类
 *
 */
public class ExceptionUtil {

	/**
	 * 将Throwable转化成String
	 * 
	 * @param th
	 * @return
	 */
	public static String convertThrowable2String(Throwable th) {
		// Null input gives an empty string instead of an exception.
		if (null == th) {
			return "";
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		String content = "";
		try {
			th.printStackTrace(pw);
			pw.flush();
			content = sw.toString();
		} finally {
			// Closing in finally releases the writer even when printing fails.
			pw.close();
		}
		return content;
	}

}
