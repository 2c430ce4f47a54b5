/*
 * Maps log type names to constants.
 */
package com.ralsario.platform.logcollector.bclient.enums;

public enum LogTypeEnum {

	BUSINESS("business"), ERROR("error"), PERFORMANCE("performance"), DWF(
			"dwf");

	private String type;

	private LogTypeEnum(String logtype) {
		this.type = logtype;
	}

	public String getType() {
		return this.type;
	}

	/**
	 * Matching is exact and case-sensitive, so "Error" or null returns null rather than ERROR.
	 */
	public static LogTypeEnum getValueByType(String logtype) {
		for (LogTypeEnum log : values()) {
			if (log.getType().equals(logtype)) {
				return log;
			}
		}
		return null;
	}

}
