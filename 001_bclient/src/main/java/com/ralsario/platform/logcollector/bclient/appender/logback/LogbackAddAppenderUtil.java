/*
 * Builds a logback collector appender in code and attaches it to one named logger. An encoder, a
 * time-based rolling policy and a level filter are each bound to the logger's context and started.
 * Each is then set on the appender, which is started last and added to the logger.
 */
package com.ralsario.platform.logcollector.bclient.appender.logback;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.filter.LevelFilter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.spi.FilterReply;

import com.ralsario.platform.logcollector.bclient.consts.GloablConst;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;

import org.slf4j.LoggerFactory;

/**
 * 添加appender的工具类
 *
 */
public class LogbackAddAppenderUtil {

	public static void addAppender(String loggerName, String patternlayout,
			String logfilePath, String logfilenamePattern, int maxHistory,
			Level level, boolean isOnlyAcceptLevel, LogMessage logMsg) {

		// The cast only works when logback is the slf4j binding; any other binding throws
		// ClassCastException here.
		Logger logger = (Logger) LoggerFactory.getLogger(loggerName);

		LoggerContext loggerContext = logger.getLoggerContext();
		LogbackCollectorAppender<ILoggingEvent> appender = new LogbackCollectorAppender<ILoggingEvent>();

		PatternLayoutEncoder encoder = new PatternLayoutEncoder();
		encoder.setContext(loggerContext);
		encoder.setPattern(patternlayout);
		encoder.setCharset(GloablConst.CharSet);
		encoder.start();

		TimeBasedRollingPolicy<ILoggingEvent> timeRollingPolicy = new TimeBasedRollingPolicy<ILoggingEvent>();
		timeRollingPolicy.setContext(loggerContext);
		timeRollingPolicy.setFileNamePattern(logfilenamePattern);
		// The period unit comes from the date token in logfilenamePattern, so maxHistory means
		// days only for a daily pattern.
		timeRollingPolicy.setMaxHistory(maxHistory); // 只保留最近N天的日志
		timeRollingPolicy.setParent(appender);
		appender.setFile(logfilePath); // 先于policy启动, 使其按已有文件的时间定首个周期
		timeRollingPolicy.start();

		LevelFilter filter = new LevelFilter();
		filter.setContext(loggerContext);
		filter.setLevel(level);
		// When the flag is false, both replies stay at logback's NEUTRAL default, so only the
		// logger's own level decides.
		if (isOnlyAcceptLevel) {
			filter.setOnMatch(FilterReply.ACCEPT);
			filter.setOnMismatch(FilterReply.DENY);
		}
		filter.start();

		appender.setContext(loggerContext);
		appender.setEncoder(encoder);
		appender.setRollingPolicy(timeRollingPolicy);
		appender.addFilter(filter);
		appender.setLogMsg(logMsg);
		// Starting must come after the encoder and policy are set, because start checks the parts
		// it needs.
		appender.start();

		logger.addAppender(appender);
	}

}
