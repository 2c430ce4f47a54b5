/*
 * With log4j2 chosen, runs the shared two-record scenario, then checks that the active log4j2
 * configuration holds an appender named logcollectorDwfAppender.
 */
package com.ralsario.platform.logcollector.dwfclient.collector;

import static org.junit.Assert.assertTrue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.junit.Test;

/**
 * logback is left off the classpath: DwfLogCollector picks log4j2.
 */
public class DwfLog4j2Test extends DwfLogTestBase {

	@Test
	public void writeDwfLogWritesOneLineARecord() throws Exception {
		initAndWriteTwoRecords("testlog4j2", 1);
		// Passing false asks for the context tied to the caller's class loader.
		assertTrue(((LoggerContext) LogManager.getContext(false)).getConfiguration().getAppenders()
				.containsKey("logcollectorDwfAppender"));
	}

}
