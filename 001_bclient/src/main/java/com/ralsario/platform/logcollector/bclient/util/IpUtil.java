/*
 * Finds a non-loopback IPv4 address of this host once per JVM and caches it. getIpV4Addr scans the
 * interfaces in the order the platform returns them and takes the first address that passes its
 * text checks. If none passes, a random 127.0.0.x address is used.
 */
package com.ralsario.platform.logcollector.bclient.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Random;

public class IpUtil {

	private static String ipv4;

	public static String getLocalhostIPV4() {
		// Double-checked locking limits the interface scan to the first caller; later callers read
		// the cached value without locking.
		if (ipv4 == null) {
			synchronized (IpUtil.class) {
				if (ipv4 == null) {
					ipv4 = getIpV4Addr();
				}
			}
		}
		return ipv4;
	}

	private static String getIpV4Addr() {
		String ipString = "";
		Enumeration<NetworkInterface> allNetInterfaces = null;
		try {
			// If this throws, the enumeration stays null, the loop is skipped, and the loopback
			// fallback is used.
			allNetInterfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		InetAddress ip = null;

		outer:
		while (allNetInterfaces != null && allNetInterfaces.hasMoreElements()) {
			NetworkInterface netInterface = allNetInterfaces.nextElement();
			Enumeration<InetAddress> addresses = netInterface
					.getInetAddresses();
			while (addresses.hasMoreElements()) {
				ip = addresses.nextElement();
				if (ip != null && ip instanceof Inet4Address) {
					if (ip.getHostAddress().indexOf(".") == -1) {
						continue;
					}
					if (ip.getHostAddress().contains("127.0.0.1")) {
						continue;
					}
					// 过滤数字段，虚拟机上可能出现带端口等更奇怪的地址
					if (ip.getHostAddress().matches("([0-9]{0,3}.){3}[0-9]{0,3}")) {
						ipString = ip.getHostAddress();
						break outer;
					}

				}
			}
		}
		if (CheckNullUtil.isEmpty(ipString)) {
			ipString = randomLoopbackIp();
		}
		return ipString;
	}

	// 找不到可用地址时生成一个随机的回环地址
	private static String randomLoopbackIp() {
		Random random = new Random();
		// nextInt(253) yields 0 to 252, so the last octet is 1 to 253. Because the result is
		// cached, the random pick happens only once.
		int i = random.nextInt(253) + 1;
		return "127.0.0." + i;
	}

	public static void main(String[] args) {
		System.out.println(getLocalhostIPV4());
	}

}
