/*
 * Builds an SSL socket factory from a TLS context whose only trust manager is
 * CertValidityTrustManager, and hands every socket creation and cipher-suite query to it. Each
 * created socket passes through enableProtocols before it is returned. Constructor failures reach
 * HttpClient.create, which then leaves HTTPS connections on the platform's default factory.
 */
package com.velrodor.taf.http;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Socket factory that enables only TLSv1.1 and TLSv1.2 on the SSL sockets it creates.
 */
class TlsSocketFactory extends SSLSocketFactory {
    /**
     * If the device lacks either protocol, setEnabledProtocols throws IllegalArgumentException,
     * which HttpClient.execute catches and returns as a -1 response.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};
    private final SSLSocketFactory delegate;

    public TlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null random source selects
        // the default SecureRandom.
        context.init(null, getValidateTrustManagers(), null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableProtocols(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableProtocols(Socket socket) {
        // Below API 16, and for sockets that are not SSLSocket, the socket keeps the delegate's
        // default protocols.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (socket != null && socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
            }
        }
        return socket;
    }

    private TrustManager[] getValidateTrustManagers() throws NoSuchAlgorithmException, KeyStoreException {
        // A fresh trust manager per factory; its lookup failures surface as the exceptions this
        // constructor declares.
        return new TrustManager[]{new CertValidityTrustManager()};
    }

}
