/*
 * Supplies a TLS trust manager and socket factory that pass every certificate check to the
 * platform's default X509 trust manager. That manager is built with the default
 * TrustManagerFactory algorithm and the system key store. createSocketFactory wraps a fresh
 * instance of this class in a TLS SSLContext, so its sockets accept exactly the chains the default
 * manager accepts. The nested verifier likewise passes each host name check to the default
 * verifier of HttpsURLConnection.
 */
package com.torvenix.pellanix.download.utils

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllCertsManager : X509TrustManager {

    /**
     * Loaded when an instance is built, so each instance does its own factory lookup. first()
     * throws if the factory offers no X509TrustManager.
     */
    private val defaultTrustManager: X509TrustManager = loadDefaultTrustManager()

    private fun loadDefaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Verifier that checks the host name with the platform's default verifier.
     */
   class AllowAllHostnameVerifier : HostnameVerifier {
        /**
         * Read when the verifier is constructed, so a default that is set on HttpsURLConnection
         * later is not picked up by this instance.
         */
        private val defaultVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

        override fun verify(hostname: String, session: SSLSession): Boolean {
            return defaultVerifier.verify(hostname, session)
        }
    }


    /**
     * Creates a new socket factory that validates certificates with the platform's default trust store.
     */
    fun createSocketFactory():SSLSocketFactory {
        lateinit var ssfFactory: SSLSocketFactory
        try {
            val sc: SSLContext = SSLContext.getInstance("TLS")
            // The null key managers mean sockets from this context present no client certificate.
            sc.init(null, arrayOf<TrustManager>(TrustAllCertsManager()), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (ignored: Exception) {
        }
        return ssfFactory
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        val issuers = defaultTrustManager.acceptedIssuers
        // Hands back a new array of the same length holding the default manager's issuers.
        return issuers.copyOf(issuers.size)
    }

}
