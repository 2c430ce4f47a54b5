/*
 * Formats the current local time; a fresh SimpleDateFormat per call avoids sharing one across
 * threads.
 */
package com.ralsario.platform.logcollector.bclient.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getLogTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
		return sdf.format(new Date());
	}

}
