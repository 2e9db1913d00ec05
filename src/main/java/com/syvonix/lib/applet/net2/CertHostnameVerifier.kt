/*
 * Accepts or rejects a TLS hostname by combining the platform's default HostnameVerifier with a
 * per-domain certificate from the runtime's DomainCrtChecker. verify uses the default check when
 * there is no peer chain, or when an unlisted host has no stored certificate. It rejects listed
 * hosts that lack one. Otherwise it loads the stored certificate and lets verifyCertificate pick
 * the outcome. VerifyCallback, if set, is told about expiries and failures.
 */
package com.syvonix.lib.applet.net2

import com.syvonix.lib.applet.db.entity.DomainCrt
import okhttp3.internal.tls.OkHostnameVerifier
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.domain.check.DomainCrtChecker
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

class CertHostnameVerifier(
    private val host: Host,
    private val callback: VerifyCallback? = null
) : HostnameVerifier {

    interface VerifyCallback {
        fun onCertExpired()

        fun onVerifyFailed()
    }

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        // peerCertificateChain throws SSLPeerUnverifiedException when the peer is unverified; that
        // case becomes null and goes to the default check.
        var peerCerts = try {
            session?.peerCertificateChain
        } catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            null
        }
        if (peerCerts.isNullOrEmpty()) {
            return defaultVerify(hostname, session)
        }
        val certificateChecker: DomainCrtChecker? = host.getRuntime().domainCrtChecker
        var crt: DomainCrt? = certificateChecker?.findCertificate(hostname)

        val configuredDomain: Boolean = isConfiguredDomain(hostname)
        if (configuredDomain) {
            if (certificateChecker == null) {
                callback?.onVerifyFailed()
                return false
            } else if (crt == null) {
                callback?.onVerifyFailed()
                return false
            }
        } else if (certificateChecker == null || crt == null) {
            // 未配置的域名在未加载证书列表或未包含在证书列表中时不使用证书来校验
            return defaultVerify(hostname, session)
        }

        // crt is non-null here after the checks above; the elvis only yields a non-null local
        // value.
        val domainCrt: DomainCrt = crt ?: return defaultVerify(hostname, session)
        val domainCert: X509Certificate = loadDomainCertificate(domainCrt) ?: run {
            callback?.onVerifyFailed()
            return false
        }

        val verifyCert: Boolean? = verifyCertificate(hostname, domainCrt, domainCert, configuredDomain)
        val verified = verifyCert ?: false
        if (verifyCert == null) {
            // On the null path, the hostname is accepted when any peer chain entry matches the
            // stored certificate per HexUtils.isSameCertificate, and the default hostname check is
            // not run.
            val findSame = peerCerts.any { HexUtils.isSameCertificate(domainCert, it) }
            if (!findSame) {
                callback?.onVerifyFailed()
            }
            return findSame
        }
        // && skips the default check after false; true, which comes from an expired certificate on
        // an unlisted host, still needs the default check to pass.
        return verified && defaultVerify(hostname, session)
    }

    private fun defaultVerify(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

    /**
     * Returns false to reject, true to defer to the default check, or null when the stored
     * certificate is current and covers hostname per OkHostnameVerifier. Example: an expired
     * certificate on an unlisted host calls onCertExpired, then returns true.
     */
    private fun verifyCertificate(hostname: String?, domainCrt: DomainCrt, domainCert: X509Certificate, configuredDomain: Boolean): Boolean? {
        if (domainCrt.expired) {
            if (configuredDomain) {
                callback?.onCertExpired()
                return false
            }
            callback?.onCertExpired()
            return true
        }

        if (!OkHostnameVerifier.verify(hostname.orEmpty(), domainCert)) {
            callback?.onVerifyFailed()
            return false
        }
        return null
    }

    private fun loadDomainCertificate(crt: DomainCrt): X509Certificate? {
        return HexUtils.toX509Certificate(host.getRuntime().domainCrtChecker?.openCertificateStream(crt))
    }

    /**
     * Exact, case-sensitive match; null or blank hostnames never count as listed.
     */
    private fun isConfiguredDomain(hostname: String?): Boolean =
        if (hostname.isNullOrBlank()) {
            false
        } else pinnedDomains.any { it == hostname }

    /** Domains that must show a pinned certificate: no applet config names any; certificates found still pin. */
    private val pinnedDomains = emptyList<String>()
}
