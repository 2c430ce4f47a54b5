/*
 * Collects DWF log lines for the whole process and forwards each one to whichever logging backend
 * is found on the classpath. init checks the namespace and roll interval, stores cluster and
 * namespace in static fields, picks a backend through initLogComponent, then creates the dwf
 * folder under the client log root. Each backend reads cluster and namespace back through the
 * getters during its own init, so both fields must be set before initLogComponent runs.
 * writeDwfLog chooses the backend by logtype and drops content until init has fully succeeded.
 */
package com.ralsario.platform.logcollector.dwfclient.collector;

import com.ralsario.platform.logcollector.bclient.LogCollectorContent;
import com.ralsario.platform.logcollector.bclient.consts.GloablConst;
import com.ralsario.platform.logcollector.bclient.enums.AppTypeEnum;
import com.ralsario.platform.logcollector.bclient.util.CheckLogComponent;
import com.ralsario.platform.logcollector.bclient.util.CheckNullUtil;
import com.ralsario.platform.logcollector.dwfclient.logger.DwfLog4j2CollectorLogger;
import com.ralsario.platform.logcollector.dwfclient.logger.DwfLog4jCollectorLogger;
import com.ralsario.platform.logcollector.dwfclient.logger.DwfLogbackCollectorLogger;

import java.io.File;

public class DwfLogCollector {

	private static String namespace = "";
	private static String cluster = "";
	private static final String apptype = AppTypeEnum.DWF.getType();
	/**
	 * Makes init one-shot: after a successful call, later calls return at once without checking
	 * their arguments.
	 */
	private static boolean isInit = false;
	private static boolean iscollector = false;
	/**
	 * 0 means no backend, 1 log4j, 2 log4j2, 3 logback; only initLogComponent sets it.
	 */
	private static int logtype = 0;

	public static void init(String cluster, String namespace, int dwfLogUpMinute) throws Exception {
		if (isInit) {
			return;
		}
		// Rejected input throws before any field changes, e.g. dwfLogUpMinute 0 leaves cluster and
		// namespace untouched.
		if (CheckNullUtil.isEmpty(namespace) || dwfLogUpMinute < 1) {
			throw new Exception("namespace may be null or dwfLogUpMinute is a negative !");
		}
		// An empty cluster becomes "defaultcluster" before the backends build file names and
		// headers from it.
		DwfLogCollector.cluster = CheckNullUtil.isEmpty(cluster) ? "defaultcluster" : cluster;
		DwfLogCollector.namespace = namespace;
		// Must follow the two assignments above. If it throws, isInit stays false, so init can be
		// tried again.
		initLogComponent(dwfLogUpMinute);
		/**
		 *      init the dwf-log-path and mkdir dwf-log-path
		 */
		String logrootpath = GloablConst.ClientSourceLogRootPath + namespace + GloablConst.FileSepartor
				+ "dwf" + GloablConst.FileSepartor;
		// This is the same dwf folder that each backend puts into its log file path.
		File dirFile = new File(logrootpath);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			dirFile.mkdirs();
		}
		// Both flags are set last, so writeDwfLog ignores content until the backend and the
		// directory are ready.
		isInit = true;
		iscollector = true;
	}

	/**
	 * init log components like log4j log4j2 logback
	 */
	private static void initLogComponent(int dwfLogUpMinute) throws Exception {
		// Logback is checked first, then log4j2, then log4j; if several are present, only the
		// first one found is used.
		if (CheckLogComponent.isHaveLogback()) {
			DwfLogbackCollectorLogger.init(dwfLogUpMinute);
			logtype = 3;
		} else if (CheckLogComponent.isHaveLog4j2()) {
			DwfLog4j2CollectorLogger.init(dwfLogUpMinute);
			logtype = 2;
		} else if (CheckLogComponent.isHaveLog4j()) {
			DwfLog4jCollectorLogger.init(dwfLogUpMinute);
			logtype = 1;
		} else {
			iscollector = false;
			throw new Exception("i don't know what log-component are in project.");
		}
	}

	/**
	 * write LogCollectorContent while initializing logcollector successfully
	 */
	public static void writeDwfLog(LogCollectorContent logcontent) {
		try {
			if (null == logcontent) {
				return;
			}
			// Content is dropped silently while collecting is off, e.g. before init or after
			// backend detection failed.
			if (iscollector) {
				// Trimming turns whitespace-only content into an empty string, which the next
				// check skips.
				String message = logcontent.toString().trim();
				if (CheckNullUtil.isNotEmpty(message)) {
					if(1 == logtype){
						DwfLog4jCollectorLogger.dwfLogWriter(message);
					}else if (2 == logtype){
						DwfLog4j2CollectorLogger.dwfWriter(message);
					}else if (3 == logtype){
						DwfLogbackCollectorLogger.dwfWriter(message);
					}
				}
			}
		} catch (Throwable th) {
			// Catching Throwable keeps any logging failure away from the caller; only a stack
			// trace is printed.
			th.printStackTrace();
		}
	}

	/**
	 * return cluster
	 */
	public static String getCluster() {
		return cluster;
	}

	/**
	 * return namespace
	 */
	public static String getNamespace() {
		return namespace;
	}

	/**
	 * return apptype
	 */
	public static String getApptype() {
		return apptype;
	}

	/**
	 * return iscollector
	 */
	public static boolean isCollector() {
		return iscollector;
	}

}
