/*
 * Pairs a header with a body; toString joins the header text, the body start span, the body and
 * the body finish span to form one collector line.
 */
package com.ralsario.platform.logcollector.bclient.message;

import com.ralsario.platform.logcollector.bclient.consts.GloablConst;

/**
 * 传递给日志收集agent的消息: Header + 数据体
 *
 */
public class LogMessage {

	private LogHeader head;
	private String body;

	public LogHeader getHead() {
		return head;
	}

	public void setHead(LogHeader head) {
		this.head = head;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return head + GloablConst.BodyStartSpan + body + GloablConst.BodyFinishSpan;
	}

}
