/*
 * Builds a LogMessage whose header tags it as DWF, using the cluster, namespace and app type that
 * DwfLogCollector holds when the object is created. A message built before DwfLogCollector.init
 * runs carries empty cluster and namespace values.
 */
package com.ralsario.platform.logcollector.dwfclient.message;

import com.ralsario.platform.logcollector.bclient.enums.LogTypeEnum;
import com.ralsario.platform.logcollector.bclient.message.LogHeader;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;
import com.ralsario.platform.logcollector.dwfclient.collector.DwfLogCollector;

public class DwfMessage extends LogMessage {

	/**
	 * constructor
	 */
	public DwfMessage() {
		super();
		setHead(new LogHeader(DwfLogCollector.getCluster(), DwfLogCollector.getNamespace(),
				DwfLogCollector.getApptype(), LogTypeEnum.DWF));
	}

	/**
	 * constructor
	 */
	public DwfMessage(String content) {
		super();
		// The body is set first; the header is then built from the collector's current static
		// values.
		setBody(content);
		setHead(new LogHeader(DwfLogCollector.getCluster(), DwfLogCollector.getNamespace(),
				DwfLogCollector.getApptype(), LogTypeEnum.DWF));
	}

	/**
	 * @return String 转为String类型输出
	 */
	@Override
	public String toString() {
		// Output is the parent's formatting of header and body, unchanged.
		return super.toString();
	}
}
