/*
 * A logback RollingFileAppender whose start swaps in an encoder. That encoder runs the configured
 * encoder, decodes its bytes as the body of a shared LogMessage and emits the full wrapped line.
 * Both logMsg and the encoder must be set before start.
 */
package com.ralsario.platform.logcollector.bclient.appender.logback;

import ch.qos.logback.core.encoder.Encoder;
import ch.qos.logback.core.encoder.EncoderBase;
import ch.qos.logback.core.rolling.RollingFileAppender;

import com.ralsario.platform.logcollector.bclient.consts.GloablConst;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;

/**
 * 每条日志包装成LogMessage写一行的logback appender
 *
 */
public class LogbackCollectorAppender<E> extends RollingFileAppender<E> {

	private LogMessage logMsg;

	public void setLogMsg(LogMessage logMsg) {
		this.logMsg = logMsg;
	}

	@Override
	public void start() {
		// Captured first because the field is replaced next; the wrapper calls the original
		// encoder through this local.
		final Encoder<E> bodyEncoder = encoder;
		encoder = new EncoderBase<E>() { // 编码器的输出作为数据体

			public byte[] headerBytes() {
				return null;
			}

			public byte[] encode(E event) {
				String body = new String(bodyEncoder.encode(event), GloablConst.CharSet);
				synchronized (logMsg) { // logMsg共享, 一次只组装一行
					logMsg.getHead().setTime();
					logMsg.setBody(body);
					return (logMsg.toString() + GloablConst.LineSepartor).getBytes(GloablConst.CharSet);
				}
			}

			public byte[] footerBytes() {
				return null;
			}
		};
		super.start();
	}

}
