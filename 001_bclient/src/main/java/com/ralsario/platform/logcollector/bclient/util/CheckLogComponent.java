/*
 * Probes which logging libraries are on the classpath by calling each one. A missing library shows
 * up as a caught Throwable, such as NoClassDefFoundError, which yields false.
 */
package com.ralsario.platform.logcollector.bclient.util;

import org.apache.log4j.Logger;
import org.apache.logging.log4j.LogManager;
import org.slf4j.LoggerFactory;

public class CheckLogComponent {

	private static String classname = CheckLogComponent.class.getName();

	public static boolean isHaveLog4j() {
		try {
			Logger.getLogger(classname);
		} catch (Throwable e) {
			return false;
		}
		return true;
	}

	public static boolean isHaveLog4j2() {
		try {
			LogManager.getLogger(classname);
		} catch (Throwable e) {
			return false;
		}
		return true;
	}

	public static boolean isHaveLogback() {
		try {
			org.slf4j.Logger logbackLogger = LoggerFactory
					.getLogger(classname);
			// slf4j can return a logger from another binding or from its no-op fallback, so the
			// logger's class package is what decides.
			if (!logbackLogger.getClass().getName()
					.startsWith("ch.qos.logback.classic")) {
				return false; // 判断使用slf4j为日志门面的实现包,而非为简单的slf4j-api包
			}
		} catch (Throwable e) {
			return false;
		}
		return true;
	}

}
