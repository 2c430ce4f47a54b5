package com.ralsario.platform.logcollector.dwfclient.collector;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.ralsario.platform.logcollector.bclient.LogCollectorContent;

import org.junit.Test;

/**
 * logback and log4j2 are left off the classpath: DwfLogCollector picks log4j 1.x.
 */
public class DwfLog4jTest extends DwfLogTestBase {

	@Test
	public void writeDwfLogWritesOneLineARecordAndRollsEachMinute() throws Exception {
		// Within 3 s of a minute boundary, wait past it so that period, init and both records
		// share one minute.
		if (System.currentTimeMillis() % 60000 > 57000) { // keep init and the first records in one minute
			Thread.sleep(4000);
		}
		String period = new SimpleDateFormat("yyyyMMdd-HHmm").format(new Date());
		File file = initAndWriteTwoRecords("testlog4j", 1);

		// Wait until 200 ms into the next minute. The third record then starts a new period and
		// rolls the two earlier lines into file-period.
		Thread.sleep(60000 - System.currentTimeMillis() % 60000 + 200);
		DwfLogCollector.writeDwfLog(new LogCollectorContent().append("user", "carol"));
		List<String> lines = readLines(file);
		assertEquals(1, lines.size());
		assertRecord(lines.get(0), "testlog4j", "user=carol");
		assertEquals(2, readLines(new File(file.getPath() + "-" + period)).size());
	}

}
