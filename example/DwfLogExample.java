import com.ralsario.platform.logcollector.bclient.LogCollectorContent;
import com.ralsario.platform.logcollector.dwfclient.collector.DwfLogCollector;

/**
 * Starts DWF collection with whichever logging library is on the classpath and writes two records.
 */
public class DwfLogExample {

	public static void main(String[] args) throws Exception {
		// Call once at startup. minutes must be at least 1, and later init calls are ignored.
		DwfLogCollector.init("mycluster", "myapp", 1);
		DwfLogCollector.writeDwfLog(new LogCollectorContent().append("user", "alice").append("action", "login"));
		// An empty value is written as "-".
		DwfLogCollector.writeDwfLog(new LogCollectorContent().append("user", "bob").append("action", ""));
		System.out.println("wrote to /opt/logcollector/logs/sources/myapp/dwf/mycluster_myapp_dwf.log");
	}

}
