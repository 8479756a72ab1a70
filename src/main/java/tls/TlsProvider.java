/*
 * Wraps the platform's default SSL socket factory: each socket request goes to that delegate, and
 * the socket it returns, when it is an SSLSocket, gets TLSv1.2 as its enabled protocol list before
 * it is handed back. Cipher-suite queries pass straight through. getTrustManager looks up the
 * platform's default X509 trust manager on its own, apart from the factory.
 */
package tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Wraps the platform's default socket factory and enables TLS 1.2 on every socket it makes (older
 * Android versions support it but leave it off).
 */
public class TlsProvider extends SSLSocketFactory {

    /**
     * The exact array given to setEnabledProtocols, so an SSLSocket from this factory has TLSv1.2
     * as its only enabled protocol.
     */
    private static final String[] TLS_V12 = {"TLSv1.2"};

    /**
     * Read once, when the instance is built; every socket and cipher-suite call goes through it.
     */
    private final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();

    /**
     * The platform's default trust manager, or null when there is none.
     */
    public X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager in the list, or null after the loop if there is
            // none.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a failed init also gives null, so callers must handle null in
            // both cases.
            return null;
        }
        return null;
    }

    private Socket enableTls12(Socket socket) {
        // Non-SSL sockets come back unchanged.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_V12);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over the already connected socket s; with autoClose set, closing the TLS socket
     * also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
