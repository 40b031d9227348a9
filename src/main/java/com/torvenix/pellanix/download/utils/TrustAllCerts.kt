/*
 * Builds TLS socket factories whose certificate checks and hostname checks are handed to the
 * platform defaults. Each X509TrustManager method forwards to one lazily built default trust
 * manager. createSslSocketFactory puts a fresh instance of this class into a TLS SSLContext, and
 * the nested verifier forwards to the default HTTPS hostname verifier.
 */
package com.torvenix.pellanix.download.utils

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllCerts: X509TrustManager {
    // 证书校验交给系统默认的 TrustManager
    private val platformTrustManager: X509TrustManager by lazy {
        // This runs on first use; a null KeyStore makes the factory load the platform's default
        // trusted CA store, and the first X509 manager it yields handles every check.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers

    fun createSslSocketFactory(): SSLSocketFactory {
        lateinit var ssfFactory: SSLSocketFactory
        try {
            val sc = SSLContext.getInstance("TLS")
            // A new instance is passed here, so the returned factory uses that instance's own
            // lazily built delegate rather than this one's.
            sc.init(null, arrayOf<TrustManager>(TrustAllCerts()), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (ignored: Exception) { }
        return ssfFactory
    }

    class TrustAllHostnameVerifier:HostnameVerifier{
        override fun verify(hostname: String, session: SSLSession): Boolean {
            // The decision is whatever the process-wide default HttpsURLConnection verifier
            // returns for this host and session.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
