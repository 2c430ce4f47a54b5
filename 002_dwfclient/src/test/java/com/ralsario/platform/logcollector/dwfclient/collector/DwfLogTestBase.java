package com.ralsario.platform.logcollector.dwfclient.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsario.platform.logcollector.bclient.LogCollectorContent;
import com.ralsario.platform.logcollector.bclient.consts.GloablConst;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The DWF record scenario, run once a logging library, each in its own surefire execution.
 */
public abstract class DwfLogTestBase {

	/**
	 * init with an empty cluster on an empty folder, write two records: two lines in the file of defaultcluster
	 */
	static File initAndWriteTwoRecords(String namespace, int minutes) throws Exception {
		File dir = new File(GloablConst.ClientSourceLogRootPath + namespace + GloablConst.FileSepartor + "dwf");
		File[] old = dir.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		DwfLogCollector.init("", namespace, minutes);
		assertTrue(DwfLogCollector.isCollector());
		DwfLogCollector.writeDwfLog(new LogCollectorContent().append("user", "alice").append("action", "login"));
		DwfLogCollector.writeDwfLog(null);
		DwfLogCollector.writeDwfLog(new LogCollectorContent());
		DwfLogCollector.writeDwfLog(new LogCollectorContent().append("user", "bob").append("action", " "));

		File file = new File(dir, "defaultcluster_" + namespace + "_dwf.log");
		List<String> lines = readLines(file);
		assertEquals(2, lines.size());
		assertRecord(lines.get(0), namespace, "user=alice \u0001 action=login");
		assertRecord(lines.get(1), namespace, "user=bob \u0001 action=-");
		return file;
	}

	static List<String> readLines(File file) throws Exception {
		return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
	}

	static void assertRecord(String line, String namespace, String body) {
		String head = "\\[time=\\d{8}-\\d\\d:\\d\\d:\\d\\d\\.\\d{3}, logtype=dwf, ip=[0-9.]+, busline=defaultcluster, app="
				+ namespace + ", apptype=dwf\\]";
		assertTrue(line, line.matches(head + Pattern.quote("<logbody>" + body + "</logbody>")));
	}

}
