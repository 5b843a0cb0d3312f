/*
 * A wrapping SSLSocketFactory that sends every socket creation to the delegate and then adds TLS
 * 1.2 to each SSLSocket's enabled protocols. The cipher suite lists come straight from the
 * delegate. The companion lazily builds the platform default X509 trust manager, and enableTls12
 * returns the builder it is given without any changes.
 */
package com.cysaria.domain.api

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * Socket factory that adds TLS 1.2 to the enabled protocols of the SSL sockets it creates.
 */

class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return patchForTls12(delegate.createSocket(s, host, port, autoClose))
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

    override fun createSocket(host: String, port: Int): Socket {
        return patchForTls12(delegate.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return patchForTls12(delegate.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return patchForTls12(delegate.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return patchForTls12(delegate.createSocket(address, port, localAddress, localPort))
    }


    /**
     * Sockets that are not SSLSockets are returned as they are. For SSLSockets, the Java name of
     * TLS 1.2 is appended to the protocols that are already enabled.
     */
    private fun patchForTls12(socket: Socket): Socket {
        if (socket is SSLSocket) {
            socket.enabledProtocols = socket.enabledProtocols + TlsVersion.TLS_1_2.javaName
        }
        return socket
    }

    companion object {

        /**
         * This is built on first access. Initialising the factory with a null KeyStore selects the
         * default trust store. first throws NoSuchElementException if no X509TrustManager is
         * returned.
         */
        private val trustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                init(null as KeyStore?)
            }
            factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        @JvmStatic
        fun enableTls12(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
    }
}
