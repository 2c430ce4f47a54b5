/*
 * Checks that addAppender attaches a wrapping appender to the root logger. After an error event on
 * the root logger, the target file must hold exactly one line, with the header in brackets and the
 * body between logbody tags.
 */
package com.ralsario.platform.logcollector.bclient.appender.log4j2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsario.platform.logcollector.bclient.enums.LogTypeEnum;
import com.ralsario.platform.logcollector.bclient.message.LogHeader;
import com.ralsario.platform.logcollector.bclient.message.LogMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.junit.Test;

public class Log4j2AddAppenderUtilTest {

	@Test
	public void rootLoggerEventLandsWrappedInItsFile() throws Exception {
		File file = new File(Files.createTempDirectory("log4j2root").toFile(), "root.log");
		LogMessage logmsg = new LogMessage();
		logmsg.setHead(new LogHeader("bus", "app", "spring", LogTypeEnum.BUSINESS));
		// The layout %level %msg makes the body ERROR root event, which is what the regex below
		// expects.
		Log4j2AddAppenderUtil.addAppender("%level %msg", 1024, 1, file.getPath(), file.getPath() + "-%d{yyyyMMdd-HHmm}",
				"rootTestAppender", null, Level.INFO, true, logmsg);

		LogManager.getRootLogger().error("root event");
		// The read follows the logging call directly, so the test relies on the line already being
		// flushed by then.
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		assertEquals(1, lines.size());
		assertTrue(lines.get(0), lines.get(0).matches("\\[time=\\d{8}-[0-9:.]{12}, logtype=business, ip=[0-9.]+, "
				+ "busline=bus, app=app, apptype=spring\\]<logbody>ERROR root event</logbody>"));
	}

}
