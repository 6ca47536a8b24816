/*
 * Stand-in for the https hosts fixed in code: the Level-2 lists that
 * com.zalronor.securities.market.l2.L2DataLoader fetches from https://quote.example/ and the HSGT
 * fund panels of MarketHSGTFragment (https://fund.example/), answered by MarketModule; WeChat's
 * sign-in service (https://api.weixin.qq.com/sns) that WeChatLoginClient calls. A small https proxy on 127.0.0.1 (port 0), made the JVM's https proxy
 * (https.proxyHost/https.proxyPort): it answers CONNECT for the hosts below, ends TLS with a key and
 * self-signed certificate for those hosts made at start by the JDK's keytool, and passes the
 * plain request on to the stub server's HTTP port (Request.host tells the host). Other hosts get
 * 502. The certificate is made a trust anchor of the JVM's default trust store
 * (javax.net.ssl.trustStore: the JDK's cacerts plus this certificate); the app's own certificate
 * and host name checks run unchanged.
 */
package com.zalronor.stubserver.modules;

import com.zalronor.stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class HttpsTunnel implements StubServer.Module {
    /** The https hosts fixed in code that the stub server answers. */
    private static final List<String> HOSTS = Arrays.asList("quote.example", "fund.example", "api.weixin.qq.com");
    private static final char[] PASS = "stubpass".toCharArray();

    @Override
    public void register(StubServer server) {
        try {
            File dir = Files.createTempDirectory("stubtls").toFile();
            dir.deleteOnExit();
            File keys = new File(dir, "server.p12");
            String san = "SAN=dns:" + String.join(",dns:", HOSTS);
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASS),
                    "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                    "-dname", "CN=" + HOSTS.get(0), "-ext", san).redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool: " + out);
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                keyStore.load(in, PASS);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASS);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);

            // the default trust store: the JDK's cacerts and this certificate
            File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
            KeyStore trust = cacerts.isFile() ? KeyStore.getInstance(cacerts, (char[]) null) : KeyStore.getInstance("PKCS12");
            if (!cacerts.isFile()) {
                trust.load(null, null);
            }
            trust.setCertificateEntry("stubserver-" + server.port(), keyStore.getCertificate("stub"));
            File trustFile = new File(dir, "trust.keystore");
            try (OutputStream o = new FileOutputStream(trustFile)) {
                trust.store(o, PASS);
            }
            keys.deleteOnExit();
            trustFile.deleteOnExit();

            ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            server.onClose(listener);
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", trust.getType());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(listener.getLocalPort()));
            Thread accept = new Thread(() -> {
                while (!listener.isClosed()) {
                    try {
                        Socket client = listener.accept();
                        daemon(() -> tunnel(server, tls, client), "HttpsTunnel-conn").start();
                    } catch (Exception e) {
                        return;
                    }
                }
            }, "HttpsTunnel");
            accept.setDaemon(true);
            accept.start();
        } catch (Exception e) {
            throw new IllegalStateException("https tunnel failed to start", e);
        }
    }

    /** CONNECT host:port -> 200, TLS as that host, then the plain bytes to and from the HTTP port. */
    private static void tunnel(StubServer server, SSLContext tls, Socket client) {
        try (Socket raw = client) {
            InputStream in = raw.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0].split(" ");
            String host = line.length > 1 ? line[1].replaceFirst(":\\d+$", "") : "";
            if (!"CONNECT".equals(line[0]) || !HOSTS.contains(host)) {
                raw.getOutputStream().write(("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            raw.getOutputStream().flush();
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(raw, "127.0.0.1", raw.getPort(), false);
                 Socket plain = new Socket(InetAddress.getLoopbackAddress(), server.port())) {
                secure.setUseClientMode(false);
                secure.startHandshake();
                Thread up = daemon(() -> pipe(secure, plain), "HttpsTunnel-up");
                up.start();
                pipe(plain, secure);
                up.join(1000);
            }
        } catch (Exception e) {
            System.out.println("[stubserver] https tunnel: " + e);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            if (!(to instanceof SSLSocket)) {
                to.shutdownOutput();
            }
        } catch (Exception ignored) {
            // one side closed
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
