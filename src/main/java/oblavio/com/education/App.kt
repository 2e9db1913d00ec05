package oblavio.com.education

import android.app.Application
import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.github.library.utils.ext.Router
import com.tencent.tinker.entry.DefaultApplicationLike
import java.lang.reflect.Modifier
import java.net.InetSocketAddress
import java.net.Proxy
import oblavio.com.education.api.ApiPath
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.utils.RouterImpl

/**
 * The application itself, started by name from utils/tinker/ProxyApplication so a patch can
 * replace it. Sets up the network layer for the environment chosen in ApiPath.
 */
class App(
    application: Application,
    tinkerFlags: Int,
    tinkerLoadVerifyFlag: Boolean,
    applicationStartElapsedTime: Long,
    applicationStartMillisTime: Long,
    tinkerResultIntent: Intent?
) : DefaultApplicationLike(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent) {

    companion object {
        /**
         * Proxy for the HTTP client in the dev environments, from the OBLAVIO_PROXY setting
         * ("host:port", system property or environment); null when not set.
         */
        @JvmStatic
        var okhttpProxy: Proxy? = proxyFromSetting()

        /** Every environment but the formal one counts as a dev environment. */
        @JvmStatic
        fun isDevEnvironment(): Boolean = ApiPath.getCurrentEnvir() != "Formal"

        private fun proxyFromSetting(): Proxy? {
            val value = System.getProperty("OBLAVIO_PROXY") ?: System.getenv("OBLAVIO_PROXY") ?: return null
            val host = value.substringBeforeLast(':')
            val port = value.substringAfterLast(':').toIntOrNull() ?: return null
            return Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port))
        }
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(application)
        ApiUtils.init(application, isDevEnvironment())
        // Screens are opened by their simple names (RouterImpl): these are the packages they are in.
        Router.packages = listOf("oblavio.com.education.ui", "oblavio.com.education.ui.activity",
            "oblavio.com.education.utils", "oblavio.com.education.wxapi")
        // RouterImpl names each screen's route; where a route is not its class's name, it is looked up there.
        Router.routes = RouterImpl::class.java.declaredFields.filter { it.type == String::class.java && Modifier.isStatic(it.modifiers) }
            .associate { it.get(null) as String to it.name }.filter { (route, name) -> route != name }
    }
}
