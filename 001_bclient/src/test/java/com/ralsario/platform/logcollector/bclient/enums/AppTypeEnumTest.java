/*
 * Pins getValueByType: an empty string gives null, a known name gives its constant, and an unknown
 * name falls back to OTHER.
 */
package com.ralsario.platform.logcollector.bclient.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AppTypeEnumTest {

	@Test
	public void getValueByType() {
		assertNull(AppTypeEnum.getValueByType(""));
		assertEquals(AppTypeEnum.DWF, AppTypeEnum.getValueByType("DWF"));
		assertEquals(AppTypeEnum.OTHER, AppTypeEnum.getValueByType("unknown"));
	}

}
