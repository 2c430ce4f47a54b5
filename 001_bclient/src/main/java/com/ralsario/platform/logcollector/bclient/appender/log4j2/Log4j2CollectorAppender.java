/*
 * A log4j2 appender that formats each event with its own layout and wraps the text as the body of
 * a shared LogMessage with a fresh header time. It then hands the resulting line to an inner
 * RollingFileAppender, which owns the file, the rolling and the filter. The inner appender gets a
 * layout of just %m, so the line is written unchanged. start opens the inner appender before this
 * one is marked started, and stop reverses that order.
 */
package com.ralsario.platform.logcollector.bclient.appender.log4j2;

import com.ralsario.platform.logcollector.bclient.consts.GloablConst;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;

import java.io.Serializable;

import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.RolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.TriggeringPolicy;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.apache.logging.log4j.message.SimpleMessage;

/**
 * 每条日志包装成LogMessage写一行的log4j2 appender, 文件和滚动交给RollingFileAppender
 *
 */
public class Log4j2CollectorAppender extends AbstractAppender {

	private final RollingFileAppender fileAppender;
	private final LogMessage logMsg;

	private Log4j2CollectorAppender(String name, Layout<? extends Serializable> layout,
			RollingFileAppender fileAppender, LogMessage logMsg) {
		// No filter at this level; the filter is passed to the inner file appender.
		super(name, null, layout);
		this.fileAppender = fileAppender;
		this.logMsg = logMsg;
	}

	public static Log4j2CollectorAppender createAppender(String fileName,
			String filePattern, String append, String name, String bufferedIO,
			String bufferSize, String immediateFlush, TriggeringPolicy policy,
			RolloverStrategy strategy, Layout<? extends Serializable> layout,
			Filter filter, String ignore, String advertise, String advertiseURI,
			Configuration config, LogMessage logMsg) {
		// 行已按layout组装好, 文件appender原样写出
		RollingFileAppender fileAppender = RollingFileAppender.createAppender(
				fileName, filePattern, append, name, bufferedIO, bufferSize,
				immediateFlush, policy, strategy, PatternLayout.createLayout("%m",
						config, null, GloablConst.CharSet, false, true, null, null), filter, ignore,
				advertise, advertiseURI, config);
		return new Log4j2CollectorAppender(name, layout, fileAppender, logMsg);
	}

	@Override
	public void append(LogEvent event) {
		String body = getLayout().toSerializable(event).toString();
		String line;
		// The lock spans setTime, setBody and toString, so another thread cannot swap the body or
		// the time before the line is built.
		synchronized (logMsg) { // logMsg共享, 一次只组装一行
			logMsg.getHead().setTime();
			logMsg.setBody(body);
			line = logMsg.toString() + GloablConst.LineSepartor;
		}
		// A new event carries the finished line as its message and has no throwable, so the %m
		// layout writes only that line.
		fileAppender.append(new Log4jLogEvent(event.getLoggerName(), event.getMarker(),
				event.getLoggerFqcn(), event.getLevel(), new SimpleMessage(line), null));
	}

	@Override
	public void start() {
		fileAppender.start();
		super.start();
	}

	@Override
	public void stop() {
		super.stop();
		fileAppender.stop();
	}

}
