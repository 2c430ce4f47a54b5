/*
 * Creates a rolling collector appender through the log4j2 core API and wires it into the running
 * configuration. The layout, triggering policy and rollover strategy are built first and passed to
 * Log4j2CollectorAppender.createAppender. The appender is then started, registered, and attached
 * either to the root logger or to a new logger config. A final refresh makes live loggers use it.
 */
package com.ralsario.platform.logcollector.bclient.appender.log4j2;

import com.ralsario.platform.logcollector.bclient.consts.GloablConst;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;

import java.io.Serializable;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.TimeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.config.AbstractConfiguration;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * 使用log4j2的方式增加appender
 *
 */
public class Log4j2AddAppenderUtil {

	public static void addAppender(String patternlayout, int sizeKB,
			int minute, String logfilePath, String logfilenamePattern,
			String appenderName, String loggerName, Level level,
			boolean isForRootLogger, LogMessage logmsg) {

		// getContext(false) picks the context for this caller's class loader, and the cast only
		// succeeds when log4j2-core implements the API.
		LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
		Configuration config = ctx.getConfiguration();
		Layout<? extends Serializable> layout = PatternLayout.createLayout(
				patternlayout, config, null, GloablConst.CharSet, false, true,
				null, null);

		// The interval counts units of the finest date field in the file name pattern, and
		// modulate "true" aligns each rollover to an interval boundary.
		TimeBasedTriggeringPolicy timeBasedTriggeringPolicy = TimeBasedTriggeringPolicy
				.createPolicy(String.valueOf(minute), "true");
		DefaultRolloverStrategy strategy = DefaultRolloverStrategy
				.createStrategy("7", "1", null, "-1", config);

		Appender appender = Log4j2CollectorAppender.createAppender(
				logfilePath, logfilenamePattern, "true", appenderName, "true",
				String.valueOf(1024 * 1024), "true", timeBasedTriggeringPolicy,
				strategy, layout, null, "true", "false", null, null, logmsg);
		appender.start();
		// The appender is started before it is registered, so no event reaches it unstarted.
		config.addAppender(appender);
		// update loggers
		if (isForRootLogger) { // add to root logger
			AbstractConfiguration abconf = (AbstractConfiguration) config;
			// The level given here filters only this appender's events on the root logger; the
			// root's own level is left unchanged.
			abconf.getRootLogger().addAppender(appender, level, null);
		} else { // add to spec logger
			AppenderRef ref = AppenderRef.createAppenderRef(appenderName, null,
					null);
			AppenderRef[] refs = { ref };
			// Additivity "false" keeps this logger's events away from the root logger's appenders.
			LoggerConfig loggerConfig = LoggerConfig.createLogger("false",
					level, loggerName, "true", refs, null, config, null);
			loggerConfig.addAppender(appender, level, null);
			config.addLogger(loggerName, loggerConfig);
		}
		// Without this call, existing Logger objects keep their old config and never reach the new
		// appender.
		ctx.updateLoggers();
	}

}
