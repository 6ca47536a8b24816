/*
 * Walks every network interface and each of its addresses, returning the first IPv4 address that
 * is not loopback. The result is that address as text, or an empty string when nothing qualifies
 * or the interfaces cannot be listed.
 */
package com.zalronor.securities.base.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络工具类
 */

public class NetworkUtil {

    /**
     * 获取本机IPv4地址
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (inetAddress != null) {
                        // The winner depends on the order in which the platform lists interfaces
                        // and addresses, so with several active interfaces it is simply the first
                        // match.
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            TradeLog.debug("UPHKNetworkUtil", "getLocalIpAddress : " + inetAddress.getHostAddress().toString());

                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            // Logged rather than thrown, so the caller gets the same empty string as when no
            // address matches.
            TradeLog.error("UPHKNetworkUtil", "getLocalIpAddress : " + ex.toString());
        }
        return "";
    }

}
