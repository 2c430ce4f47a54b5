package com.ralsario.platform.logcollector.bclient.consts;

import java.nio.charset.Charset;

public class GloablConst {

	public static final String FileSepartor = System
			.getProperty("file.separator");
	public static final String LineSepartor = System
			.getProperty("line.separator");
	public static String ConfigPath = null;// 日志收集客户端配置信息路径

	// 传递给服务端的日志内容相关
	public static final String ClientSourceLogRootPath = "/opt/logcollector/logs/sources"
			+ FileSepartor; // 日志收集客户端日志收集的源日志根目录
	public static final String BusinessLogNamePrefix = "info.log"; // 业务日志文件名或前缀(文件都带后缀".0",".1"等)匹配,其他类型日志均可一致
	public static final String ErrorLogNamePrefix = "error.log"; // 错误日志文件名或前缀(文件都带后缀".0",".1"等)匹配
	public static final String DwfLogNamePrefix = "dwf.log"; // dwf日志文件名或前缀(文件都带后缀".0",".1"等)匹配

	public static final String ErrorLineSepartor = "<br>"; // 错误日志分隔符
	public static final String BodyStartSpan = "<logbody>"; // 数据体开始标志
	public static final String BodyFinishSpan = "</logbody>"; // 数据体结束标志

	public static final Charset CharSet = Charset.forName("UTF-8"); // 编码

	public static final String KvSepartor = " \u0001 ";
	public static final String PlaceHolder = "-";

}
