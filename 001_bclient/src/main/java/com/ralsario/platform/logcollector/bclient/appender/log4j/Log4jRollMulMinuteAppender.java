/*
 * Rolls a log4j 1.x file every rollminute local minutes: subAppend maps each event's timestamp to
 * its period start, and when that is later than periodStart, rollOver closes the file, renames it
 * with the old period's stamp, reopens the base name and advances periodStart. activateOptions
 * seeds periodStart from the existing file's modification time, so rollminute must be set before
 * it runs.
 */
package com.ralsario.platform.logcollector.bclient.appender.log4j;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.FileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * 每Rollminute分钟滚动一次的log4j appender, 滚动后的文件名为 File-yyyyMMdd-HHmm
 *
 */
public class Log4jRollMulMinuteAppender extends FileAppender {

	private int rollminute = 1;
	private long periodStart; // 当前文件所在周期的开始时间
	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmm");

	public void setRollminute(int rollminute) {
		this.rollminute = rollminute;
	}

	@Override
	public void activateOptions() {
		long modified = new File(fileName).lastModified(); // 已有文件按其最后修改时间归入周期
		super.activateOptions();
		periodStart = periodOf(modified > 0 ? modified : System.currentTimeMillis());
	}

	@Override
	protected void subAppend(LoggingEvent event) {
		long period = periodOf(event.getTimeStamp());
		if (period > periodStart) {
			rollOver(period);
		}
		super.subAppend(event);
	}

	private void rollOver(long period) {
		closeFile();
		new File(fileName).renameTo(new File(fileName + "-" + sdf.format(new Date(periodStart))));
		try {
			setFile(fileName, true, bufferedIO, bufferSize);
		} catch (IOException e) {
			errorHandler.error("setFile(" + fileName + ", true) call failed.");
		}
		periodStart = period;
	}

	// 周期从本地时间的rollminute分钟整数倍开始
	private long periodOf(long time) {
		long local = time + TimeZone.getDefault().getOffset(time);
		// With rollminute 5 at UTC+8, local 10:07:30 leaves 150000 ms, so the result is the UTC
		// instant of local 10:05:00.
		return time - local % (rollminute * 60000L);
	}

}
