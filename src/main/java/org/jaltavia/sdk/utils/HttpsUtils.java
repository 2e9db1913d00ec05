/*
 * Builds an OkHttp client builder whose TLS setup uses the platform's default X.509 trust manager
 * and the default HttpsURLConnection hostname verifier. The trust manager is created once and
 * passed both to the SSLContext behind the socket factory and to OkHttp, which is given the two
 * together.
 */
package org.jaltavia.sdk.utils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsUtils {
    /**
     * Despite its name, it returns the first X509TrustManager from the default factory, which is
     * backed by the system trust store because the key store passed in is null; it throws
     * IllegalStateException if there is none.
     */
    public static X509TrustManager createTrustAllManager(){
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast chooses the KeyStore overload of init over the ManagerFactoryParameters
            // one.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager available");
    }

    /**
     * No key managers are given, so no client certificate is offered; if setup throws, the error
     * is printed and the method returns null.
     */
    public static SSLSocketFactory createSslSocketFactory(TrustManager trustManager) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    public static HostnameVerifier createTrustAllHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static OkHttpClient.Builder getX509TrustHttpsClientBuilder(){
        X509TrustManager trustManager = createTrustAllManager();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.sslSocketFactory(createSslSocketFactory(trustManager), trustManager);
        okHttpClient.hostnameVerifier(createTrustAllHostnameVerifier());
        return okHttpClient;
    }
}
