/*
 * Names the logging libraries the client can tell apart, plus UNKNOW.
 */
package com.ralsario.platform.logcollector.bclient.enums;

public enum LogComponentEnum {

	LOG4J, LOG4J2, LOGBACK, UNKNOW;

}
