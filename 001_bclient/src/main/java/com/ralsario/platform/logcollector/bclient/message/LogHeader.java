/*
 * Holds the header fields sent with each log message. Time and IP are filled in when the object is
 * created; the other fields come from the constructor. toString joins all of them into one
 * bracketed line.
 */
package com.ralsario.platform.logcollector.bclient.message;

import com.ralsario.platform.logcollector.bclient.enums.LogTypeEnum;
import com.ralsario.platform.logcollector.bclient.util.DateUtil;
import com.ralsario.platform.logcollector.bclient.util.IpUtil;

/**
 * 传递的消息Header信息
 *
 */
public class LogHeader {

	/**
	 * Field initializers run at construction, so the header keeps that moment's time until setTime
	 * is called.
	 */
	private String time = DateUtil.getLogTime();
	/**
	 * IpUtil caches its result, so every header in the JVM gets the same address.
	 */
	private String ip = IpUtil.getLocalhostIPV4();

	private String busline;

	private String app;
	private String apptype;
	private String logtype;

	public LogHeader(String business, String application, String apptype,
			LogTypeEnum logType) {
		this.busline = business;
		this.app = application;
		this.apptype = apptype;
		// A null logType throws NullPointerException here; only its string form is kept.
		this.logtype = logType.getType();
	}

	public String getTime() {
		return time;
	}

	public String getLogtype() {
		return logtype;
	}

	public String getIp() {
		return ip;
	}

	public String getBusline() {
		return busline;
	}

	public String getApp() {
		return app;
	}

	public String getApptype() {
		return apptype;
	}

	public void setLogtype(String logtype) {
		this.logtype = logtype;
	}

	/**
	 * Takes no argument and stamps the current time, so a reused header can be re-dated before
	 * sending.
	 */
	public void setTime() {
		this.time = DateUtil.getLogTime();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[time=");
		builder.append(time);
		builder.append(", logtype=");
		builder.append(logtype);
		builder.append(", ip=");
		builder.append(ip);
		builder.append(", busline=");
		builder.append(busline);
		builder.append(", app=");
		builder.append(app);
		builder.append(", apptype=");
		builder.append(apptype);
		builder.append("]");
		return builder.toString();
	}

}
