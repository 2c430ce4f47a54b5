package com.ralsario.platform.logcollector.bclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogCollectorContentTest {

	@Test
	public void appendRemoveClearAndToString() {
		LogCollectorContent content = new LogCollectorContent();
		content.append("", "skipped").append(null, "skipped").append("a", "1").append("b", "")
				.append("c", "  ").append("d", null).append("a", "2");
		assertEquals("b=- \u0001 c=- \u0001 d=- \u0001 a=2", content.toString());
		content.remove("c");
		assertEquals("b=- \u0001 d=- \u0001 a=2", content.toString());
		content.clear();
		assertEquals("", content.toString());
	}

}
