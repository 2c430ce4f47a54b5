/*
 * Sets up log4j 1.x from a Properties object and writes DWF lines to a dedicated rolling file.
 * init copies cluster and namespace from DwfLogCollector, builds the file path, applies the
 * properties, then looks up the configured logger by name. dwfLogWriter wraps each line in a
 * DwfMessage, so the DWF header is added at write time, and dwfLogger must be set by init before
 * any write.
 */
package com.ralsario.platform.logcollector.dwfclient.logger;

import com.ralsario.platform.logcollector.bclient.consts.GloablConst;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;
import com.ralsario.platform.logcollector.bclient.util.CheckNullUtil;
import com.ralsario.platform.logcollector.dwfclient.collector.DwfLogCollector;
import com.ralsario.platform.logcollector.dwfclient.message.DwfMessage;

import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class DwfLog4jCollectorLogger {

	private static Logger logger = Logger.getLogger(DwfLog4jCollectorLogger.class);

	private static String namespace = "";
	private static String cluster = "";
	private static String dwfLogPath;
	private static Logger dwfLogger;

	/**
	 * Must equal the logger name written into the property keys in initDwfLog4j.
	 */
	private static final String DWF_LOGGER_NAME = "collectorDWFLogger";

	private static boolean isInit = false;

	private static int dwfUpMinute = 1;

	public static void init(int dwfLogUpMinute) {
		if (isInit) {
			logger.info("==== you have already initialized logcollector. so you can't init it again.");
			return;
		}
		namespace = DwfLogCollector.getNamespace();
		cluster = DwfLogCollector.getCluster();
		// Set before configuration runs, so if configuration fails, a repeat init is still
		// refused.
		isInit = true;
		// A non-positive value keeps the one-minute default.
		dwfUpMinute = dwfLogUpMinute > 0 ? dwfLogUpMinute : dwfUpMinute;

		initPath();
		initDwfLog4j();
		dwfLogger = Logger.getLogger(DWF_LOGGER_NAME);
	}

	/**
	 * init all the appenders' path
	 */
	private static void initPath() {
		String logrootpath = GloablConst.ClientSourceLogRootPath + namespace + GloablConst.FileSepartor;
		String filePrefix = GloablConst.FileSepartor + cluster + "_" + namespace + "_";
		// Same layout as the other backends: root + namespace + separator + "dwf" + separator +
		// cluster_namespace_dwf.log.
		dwfLogPath = logrootpath + "dwf" + filePrefix + "dwf.log";
	}

	/**
	 * init log4j for DWF-collector
	 */
	private static void initDwfLog4j() {
		Properties log4j_properties = new Properties();
		// Routes INFO and above from this logger to the appender defined below.
		log4j_properties.setProperty("log4j.logger.collectorDWFLogger", "INFO, colDwfAppender");
		// With additivity off, DWF lines do not also reach the application's root appenders.
		log4j_properties.setProperty("log4j.additivity.collectorDWFLogger", "false");
		log4j_properties.setProperty("log4j.appender.colDwfAppender",
				"com.ralsario.platform.logcollector.bclient.appender.log4j.Log4jRollMulMinuteAppender");
		// The roll interval goes in as text and is read by the custom appender's Rollminute
		// property.
		log4j_properties.setProperty("log4j.appender.colDwfAppender.Rollminute", String.valueOf(dwfUpMinute));
		log4j_properties.setProperty("log4j.appender.colDwfAppender.Append", "true");
		log4j_properties.setProperty("log4j.appender.colDwfAppender.File", dwfLogPath);
		log4j_properties.setProperty("log4j.appender.colDwfAppender.Threshold", "INFO");
		log4j_properties.setProperty("log4j.appender.colDwfAppender.Encoding", "UTF-8");
		log4j_properties.setProperty("log4j.appender.colDwfAppender.layout", "org.apache.log4j.PatternLayout");
		// "%m%n" writes the message followed by a line separator and nothing else.
		log4j_properties.setProperty("log4j.appender.colDwfAppender.layout.ConversionPattern", "%m%n");
		PropertyConfigurator.configure(log4j_properties);
	}

	public static void dwfLogWriter(String content) {
		// Empty content is skipped here, in addition to the check in writeDwfLog.
		if (CheckNullUtil.isEmpty(content)) {
			return;
		}
		// Unlike the other two backends, which pass raw text, this one builds the header into each
		// line here.
		DwfLog4jCollectorLogger.dwfWriter(new DwfMessage(content));
	}

	/**
	 * 写入dwf日志
	 *
	 * @param message
	 *            日志message内容
	 */
	private static void dwfWriter(LogMessage message) {
		dwfLogger.info(message.toString());
	}

}
