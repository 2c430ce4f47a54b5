/*
 * Adds a logback appender through a shared utility and writes DWF lines through an SLF4J logger
 * with the same name. init copies cluster and namespace from DwfLogCollector, builds the file
 * path, attaches the appender, and only then looks up dwfLogger. dwfWriter therefore needs init to
 * have run first.
 */
package com.ralsario.platform.logcollector.dwfclient.logger;

import ch.qos.logback.classic.Level;

import com.ralsario.platform.logcollector.bclient.appender.logback.LogbackAddAppenderUtil;
import com.ralsario.platform.logcollector.bclient.consts.GloablConst;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;
import com.ralsario.platform.logcollector.dwfclient.collector.DwfLogCollector;
import com.ralsario.platform.logcollector.dwfclient.message.DwfMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DwfLogbackCollectorLogger {

    private static Logger logger = LoggerFactory.getLogger(DwfLogbackCollectorLogger.class.getName());

    private static String namespace = "";
    private static String cluster = "";
    private static String dwfLogPath;
    private static Logger dwfLogger;

    /**
     * Must match the name given to addAppender and the name looked up in init.
     */
    private static final String DWF_LOGGER_NAME = "collectorDwfLogger4Logback";

    private static boolean isInit = false;

    private static int dwfUpMinute = 1;

    /**
     * "%m" writes only the message text.
     */
    private static final String DWF_PATTERN_LAYOUT = "%m";

    public static void init(int dwfLogUpMinute) {
        if (isInit) {
            logger.info("==== you have already initialized logcollector. so you can't init it again.");
            return;
        }
        namespace = DwfLogCollector.getNamespace();
        cluster = DwfLogCollector.getCluster();
        // Set before setup, so a failed setup still blocks a repeat init.
        isInit = true;
        dwfUpMinute = dwfLogUpMinute > 0 ? dwfLogUpMinute : dwfUpMinute;

        initPath();
        initDwfLogback();
        dwfLogger = LoggerFactory.getLogger(DWF_LOGGER_NAME);
    }

    private static void initPath() {
        String logrootpath = GloablConst.ClientSourceLogRootPath + namespace + GloablConst.FileSepartor;
        String filePrefix = GloablConst.FileSepartor + cluster + "_" + namespace + "_";
        // Example: cluster c1 and namespace ns end in "dwf" + separator + "c1_ns_dwf.log".
        dwfLogPath = logrootpath + "dwf" + filePrefix + "dwf.log";
    }

    private static void initDwfLogback() {
        String logfilenamePattern = dwfLogPath + "-%d{yyyyMMdd-HHmm}";
        LogMessage logmsg = new DwfMessage();
        // The DwfMessage built just above carries the header taken from DwfLogCollector's current
        // cluster and namespace.
        LogbackAddAppenderUtil.addAppender(DWF_LOGGER_NAME,DWF_PATTERN_LAYOUT,dwfLogPath,logfilenamePattern,1440, Level.INFO,true,logmsg);
    }

    public static void dwfWriter(String message) {
        dwfLogger.info(message);
    }

}
