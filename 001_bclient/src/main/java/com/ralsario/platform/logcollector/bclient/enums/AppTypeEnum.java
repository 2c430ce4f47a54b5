/*
 * Maps application type names to constants, with OTHER as the fallback.
 */
package com.ralsario.platform.logcollector.bclient.enums;

import com.ralsario.platform.logcollector.bclient.util.CheckNullUtil;

public enum AppTypeEnum {

	DWF("dwf"), 
	DSF("dsf"),
	WF("wf"),
	SCF("scf"),
	SPRING("spring"),
	DUBBO("dubbo"),
	OTHER("other");

	private String type;

	private AppTypeEnum(String apptype) {
		this.type = apptype;
	}

	public String getType() {
		return this.type;
	}

	/**
	 * The lookup ignores case, so "Dubbo" finds DUBBO. Null or empty input gives null, while any
	 * other unmatched text, such as "grpc", gives OTHER.
	 */
	public static AppTypeEnum getValueByType(String apptype) {
		if (CheckNullUtil.isEmpty(apptype)) {
			return null;
		}

		apptype = apptype.toLowerCase();
		for (AppTypeEnum app : values()) {
			if (app.getType().equals(apptype)) {
				return app;
			}
		}
		return AppTypeEnum.OTHER; // 找不到,就直接返回other
	}

}
