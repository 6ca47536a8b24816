/*
 * Holds a quote server's host, port and token, plus a label, a level-2 flag and a failure count.
 */
package com.velrodor.sdk.network.model;

/**
 * UPMarketSDK行情服务器地址信息
 */
public final class ServerAddress {

    /**
     * 服务器地址
     */
    public String host = "";
    /**
     * 连接端口
     */
    public int port = 80;
    /**
     * Token值
     */
    public String token = "";

    public String label = "";

    public boolean level2 = false;

    public int failCount = 0;

    public ServerAddress() {
    }

    public ServerAddress(String host, int port, String token, boolean level2) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.level2 = level2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        final ServerAddress other = (ServerAddress) o;
        // Equality uses only host, port and token. label, level2 and failCount are ignored, so the
        // same endpoint with a different failure count still compares equal.
        if (!host.equals(other.host) || port != other.port || !token.equals(other.token)) {
            return false;
        }

        return true;
    }
}
