/*
 * Builder extensions that assemble OkHttp clients and requests for applets. A client takes its
 * cookie jar from a process-wide map keyed by appId, so every client built for the same applet
 * shares one PersistentCookieJar and its stored cookies. Logging, TLS and cookie setup chain on
 * the same builder, each returning it. Requests get the custom platform headers from the
 * FinAppClient config first, then the fixed SDK headers.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net2.cookie.CookieSessionListener
import com.syvonix.lib.applet.net2.cookie.PersistentCookieJar
import com.syvonix.lib.applet.net2.cookie.cache.CookieCache
import com.syvonix.lib.applet.rest.cookiejar.persistence.CookieStore
import com.syvonix.lib.applet.utils.DeviceUtils
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Wrapped in a lazy so the map is only created on first access; nothing in this file removes
 * entries.
 */
private val cookieJarMapLazy = lazy { mutableMapOf<String, CookieSessionListener>() }

val cookieJarMap by cookieJarMapLazy

fun OkHttpClient.Builder.asBuilder(): OkHttpClient.Builder {
    return this
}

@Synchronized
fun getCookieJar(context: Context, appId: String): CookieSessionListener {
    val jar = cookieJarMap[appId]
    return if (jar != null) {
        jar
    } else {
        val persistentCookieJar =
            PersistentCookieJar(appId, CookieCache(), CookieStore(context))
        cookieJarMap[appId] = persistentCookieJar
        persistentCookieJar
    }
}

@JvmOverloads
fun OkHttpClient.Builder.addLoggingInterceptor(
        debug: Boolean,
        logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY
): OkHttpClient.Builder {
    if (debug) {
        addInterceptor(HttpLoggingInterceptor().setLevel(logLevel))
    }
    return this
}

/**
 * Builds a TLS SSLContext from the platform's default X509TrustManager, taken from a factory
 * initialised with a null KeyStore, and installs it with the default HostnameVerifier. A
 * GeneralSecurityException is rethrown as RuntimeException, and a missing X509TrustManager as
 * IllegalStateException.
 */
fun OkHttpClient.Builder.trustAllCertificates(): OkHttpClient.Builder {
    val defaultTrustManager: X509TrustManager = try {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
            ?: throw IllegalStateException("No X509TrustManager available")
    } catch (e: GeneralSecurityException) {
        throw RuntimeException(e)
    }
    val sslSocketFactory: SSLSocketFactory?
    sslSocketFactory = try {
        val sc = SSLContext.getInstance("TLS")
        sc.init(null, arrayOf<TrustManager>(defaultTrustManager), null)
        sc.socketFactory
    } catch (e: GeneralSecurityException) {
        throw RuntimeException(e)
    }
    sslSocketFactory(sslSocketFactory, defaultTrustManager)

    hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
    return this
}

fun OkHttpClient.Builder.setCookieJar(
        context: Context,
        appId: String
): OkHttpClient.Builder {
    FLog.i("OkHttp","setCookieJar appId:${appId}")
    cookieJar(getCookieJar(context, appId))
    return this
}

/**
 * Null, empty or whitespace-only values are skipped, so no header with an empty value is added.
 */
fun Request.Builder.addHeaderIfPresent(name: String, value: String?) = apply {
    if (!value.isNullOrBlank()) {
        addHeader(name, value)
    }
}


/**
 * addHeader appends rather than replaces, so a custom header named like a fixed one is sent twice.
 */
fun Request.Builder.addPlatformHeaders(
        sdkKey: String? = null,
        sdkFingerprint: String? = null,
        encryptionType: String? = null
) = apply {
    val customHeader = FinAppClient.getFinAppConfig()?.customPlatformHeader
    if (customHeader != null) {
        // Entries with a null or empty key or value are dropped.
        val customHeaderValid = customHeader.filter { !it.key.isNullOrEmpty() && !it.value.isNullOrEmpty() }
        customHeaderValid.forEach {
            addHeader(it.key, it.value)
        }
    }
    // A null sdkKey is sent as an empty value and a null encryptionType as MD5, while a blank
    // fingerprint or app version leaves that header out.
    addHeader("mop-sdk-key", sdkKey.nullToEmpty())
            .addHeader("mop-sdk-version", "android_2.47.9")
            .addHeader(
                    "mop-encryption-type",
                    encryptionType ?: "MD5"
            )
            .addHeader("Connection", "close")
            .addHeaderIfPresent("mop-sdk-fingerprint", sdkFingerprint)
            .also {
                if (DeviceUtils.getAppVersion().isNotEmpty()) {
                    it.addHeaderIfPresent("mop-app-version", DeviceUtils.getAppVersion())
                }
            }
}
