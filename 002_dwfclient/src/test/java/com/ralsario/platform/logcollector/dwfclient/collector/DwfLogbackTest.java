/*
 * Runs under logback with methods in name order, so the refusal test runs before any successful
 * init. init must reject an empty namespace and minutes below one and leave collection off. The
 * scenario then runs, and a repeated init keeps the first namespace.
 */
package com.ralsario.platform.logcollector.dwfclient.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.Logger;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.slf4j.LoggerFactory;

/**
 * logback is on the classpath: DwfLogCollector picks it. The refusals run first, before the init.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DwfLogbackTest extends DwfLogTestBase {

	@Test
	public void initRefusesEmptyNamespaceAndMinutesBelowOne() {
		assertThrows(Exception.class, () -> DwfLogCollector.init("c", "", 1));
		assertThrows(Exception.class, () -> DwfLogCollector.init("c", "testlogback", 0));
		assertFalse(DwfLogCollector.isCollector());
	}

	@Test
	public void writeDwfLogWritesOneLineARecord() throws Exception {
		initAndWriteTwoRecords("testlogback", 1);
		// The logger named collectorDwfLogger4Logback must now have at least one appender
		// attached.
		assertTrue(((Logger) LoggerFactory.getLogger("collectorDwfLogger4Logback")).iteratorForAppenders().hasNext());
		DwfLogCollector.init("other", "other", 1); // a second call does nothing
		assertEquals("testlogback", DwfLogCollector.getNamespace());
	}

}
