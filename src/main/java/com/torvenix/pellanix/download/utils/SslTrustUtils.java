/*
 * Replaces two process-wide HttpsURLConnection defaults. The socket factory becomes a TLS factory
 * built on the platform's default trust managers, and the hostname verifier becomes one that
 * delegates to the platform verifier.
 */
package com.torvenix.pellanix.download.utils;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

//使用系统默认的 SSL 证书校验
public class SslTrustUtils {

    /**
     * This is captured when the class loads, before trustAllCertificates installs its own
     * verifier. The installed lambda therefore delegates to the earlier default rather than
     * calling itself.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    // 使用系统默认的 SSL 证书校验
    public static void trustAllCertificates() {
        // A failure is printed and not rethrown; if it occurs before setDefaultSSLSocketFactory,
        // neither default is changed.
        try {
            // 使用系统默认的 TrustManager
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // 获取 SSLContext 实例
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());

            // 设置默认的 SSL 套接字工厂
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

            // 设置默认的主机名验证器
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> verifyHostname(hostname, session));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 使用系统默认的主机名校验
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
    }

}
