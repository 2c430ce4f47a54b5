/*
 * Adds a log4j2 rolling appender under its own logger name and writes DWF lines through that
 * logger. init copies cluster and namespace from DwfLogCollector, builds the file path, attaches
 * the appender, then looks up the logger by the same name. dwfWriter needs init to have run first,
 * because dwfLogger stays null until then.
 */
package com.ralsario.platform.logcollector.dwfclient.logger;

import com.ralsario.platform.logcollector.bclient.appender.log4j2.Log4j2AddAppenderUtil;
import com.ralsario.platform.logcollector.bclient.consts.GloablConst;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;
import com.ralsario.platform.logcollector.dwfclient.collector.DwfLogCollector;
import com.ralsario.platform.logcollector.dwfclient.message.DwfMessage;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DwfLog4j2CollectorLogger {

    private static Logger logger = LogManager.getLogger(DwfLog4j2CollectorLogger.class.getName());

    private static String namespace = "";
    private static String cluster = "";
    private static String dwfLogPath;
    private static Logger dwfLogger;

    /**
     * Must match both the name given to addAppender and the name looked up in init, or writes go
     * to a logger that has no DWF appender.
     */
    private static final String DWF_LOGGER_NAME = "collectorDWFLogger2";

    private static boolean isInit = false;

    private static int dwfUpMinute = 1;

    /**
     * Sizes are counted in KB, so GB is 1024 * 1024 = 1048576; only GB is passed on as the size
     * argument.
     */
    private static final int KB = 1;
    private static final int MB = 1024;
    private static final int GB = 1024 * 1024;
    /**
     * "%msg" writes only the message text, with no timestamp or level added.
     */
    private static final String DWF_PATTERN_LAYOUT = "%msg";

    public static void init(int dwfLogUpMinute) {
        if (isInit) {
            logger.info("==== you have already initialized logcollector. so you can't init it again.");
            return;
        }
        namespace = DwfLogCollector.getNamespace();
        cluster = DwfLogCollector.getCluster();
        // The flag is set before path and appender setup, so if those steps fail, a second init is
        // still blocked.
        isInit = true;
        // A non-positive value keeps the one-minute default; DwfLogCollector already rejects
        // values below 1.
        dwfUpMinute = dwfLogUpMinute > 0 ? dwfLogUpMinute : dwfUpMinute;

        initPath();
        initDwfLog4j2();
        dwfLogger = LogManager.getLogger(DWF_LOGGER_NAME);
    }

    private static void initPath() {
        String logrootpath = GloablConst.ClientSourceLogRootPath + namespace + GloablConst.FileSepartor;
        String filePrefix = GloablConst.FileSepartor + cluster + "_" + namespace + "_";
        // Example: cluster c1 and namespace ns give root + "ns" + separator + "dwf" + separator +
        // "c1_ns_dwf.log".
        dwfLogPath = logrootpath + "dwf" + filePrefix + "dwf.log";
    }

    private static void initDwfLog4j2() {
        // Rolled files are named after the active file plus a minute-precision stamp in
        // yyyyMMdd-HHmm form.
        String logfilenamePattern = dwfLogPath + "-%d{yyyyMMdd-HHmm}";
        LogMessage logmsg = new DwfMessage();
        Log4j2AddAppenderUtil.addAppender(DWF_PATTERN_LAYOUT,GB,dwfUpMinute,dwfLogPath,logfilenamePattern,"logcollectorDwfAppender",
                DWF_LOGGER_NAME, Level.INFO, false, logmsg);
    }

    public static void dwfWriter(String message) {
        dwfLogger.info(message);
    }

}
