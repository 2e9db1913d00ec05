/*
 * ApiUtils holds the app's one Retrofit API client and RxCache provider, plus Pref-delegated
 * values that go out as request headers. init must run before the first access to api or
 * apiProvider, because both lazy blocks read context and devEnvironment; calling init later does
 * not rebuild them. Every request goes through an interceptor that adds token and flag headers,
 * and device details are added only once mIsFirstEnterPrivacy is non-empty. Dev mode shows raw
 * error messages, logs bodies and uses App.okhttpProxy; otherwise errors map to string resources
 * and no proxy is used.
 */
package oblavio.com.education.api

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.DeviceUtilsImpl
import com.github.library.utils.ext.Pref
import com.google.gson.GsonBuilder
import github.library.parser.ExceptionParseMgr
import github.library.parser.ExceptionParser
import github.library.utils.Error
import io.rx_cache2.internal.RxCache
import io.victoralbertos.jolyglot.GsonSpeaker
import java.net.Proxy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import oblavio.com.education.App
import oblavio.com.education.R
import oblavio.com.education.api.exception.UoocBusinessException
import oblavio.com.education.utils.MachineFlag
import oblavio.com.education.utils.ProductFlag
import oblavio.com.education.utils.VersionFlag

object ApiUtils {

    lateinit var context: Context

    var mIsFirstEnterPrivacy by Pref("isFirstEnterPrivacy", "")

    var xgTokenFlag by Pref("xgTokenFlag", "")

    // Device details are only read once mIsFirstEnterPrivacy is set; until then these return ""
    fun versionFlag(): String {
        if (mIsFirstEnterPrivacy.isNotEmpty()) {
            // Returns the value stored under VersionFlag, with the current app version name as the
            // default.
            return Pref(VersionFlag, AppUtils.getAppVersionName()).getValue(this, ::VersionFlag)
        }
        return ""
    }

    fun machineFlag(): String {
        if (mIsFirstEnterPrivacy.isNotEmpty()) {
            // The default is the MAC address, or "" when that lookup gives null.
            return Pref(MachineFlag, DeviceUtilsImpl.getMacAddress() ?: "").getValue(this, ::MachineFlag)
        }
        return ""
    }

    fun productFlag(): String {
        if (mIsFirstEnterPrivacy.isNotEmpty()) {
            // The default joins manufacturer, model and OS release with single spaces.
            return Pref(ProductFlag, "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()} ${Build.VERSION.RELEASE}").getValue(this, ::ProductFlag)
        }
        return ""
    }

    var sourceFlag by Pref("sourceFlag", "android")

    var userFlag by Pref("userFlag", "")

    var devEnvironment = true

    /**
     * Stored under the key "netAvailable", not under the property's name; defaults to false.
     */
    var isRxCacheEvict by Pref("netAvailable", false)
    /**
     * The property's own JVM getter is already named isRxCacheEvict(), so this function takes a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("rxCacheEvict")
    fun isRxCacheEvict() = isRxCacheEvict

    fun init(context: Context, devEnvironment: Boolean) {
        // Only the application context is kept, so this long-lived object never holds on to an
        // Activity.
        this.context = context.applicationContext
        this.devEnvironment = devEnvironment
    }


    /**
     * Runs once, on first access, so both exception parsers are registered exactly once.
     */
    val api: Api by lazy {
        ExceptionParseMgr.Instance.addCustomerMessageParser { error, e ->
            if (devEnvironment) {
                ExceptionParser.getDefaultMessage(e)
            } else {
                // Error.Invalid passes the exception's own message through, which is how
                // UoocBusinessException text reaches the user.
                when (error) {
                    Error.NetWork -> return@addCustomerMessageParser context.getString(R.string.network_netWork)
                    Error.Internal -> return@addCustomerMessageParser context.getString(R.string.network_internal)
                    Error.Server -> return@addCustomerMessageParser context.getString(R.string.network_server)
                    Error.Invalid -> return@addCustomerMessageParser e.message
                    else -> {
                        e.printStackTrace()
                        return@addCustomerMessageParser context.getString(R.string.network_unKnow)
                    }
                }
            }
        }
        ExceptionParseMgr.Instance.addCustomerParser(object : ExceptionParser() {
            override fun handler(e: Throwable?, handler: ExceptionParser.IHandler): Boolean {
                // Matches UoocBusinessException and its subclasses; returning true marks the error
                // handled as Error.Invalid.
                if (e != null && UoocBusinessException::class.java.isAssignableFrom(e.javaClass)) {
                    handler.onHandler(Error.Invalid, e.message)
                    return true
                }
                return false
            }
        })
        val opClient = OkHttpClient.Builder()
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // The headers are read on every request, so token and user changes apply
                        // at once without rebuilding the client.
                        if (mIsFirstEnterPrivacy.isNotEmpty()) {
                            return chain.proceed(chain.request().newBuilder()
                                    .addHeader("xgTokenFlag", ApiUtils.xgTokenFlag)
                                    .addHeader("versionFlag", versionFlag())
                                    .addHeader("machineFlag", machineFlag())
                                    .addHeader("productFlag", productFlag())
                                    .addHeader("sourceFlag", ApiUtils.sourceFlag)
                                    .addHeader("Authorization", "Bearer " + ApiUtils.userFlag)
                                    .header("User-Agent", "OblaVio Android ${versionFlag()}")
                                    .build())
                        } else {
                            // Here versionFlag() returns "", so versionFlag is sent empty and
                            // User-Agent becomes "OblaVio Android ".
                            return chain.proceed(chain.request().newBuilder()
                                    .addHeader("xgTokenFlag", ApiUtils.xgTokenFlag)
                                    .addHeader("versionFlag", versionFlag())
                                    .addHeader("sourceFlag", ApiUtils.sourceFlag)
                                    .addHeader("Authorization", "Bearer " + ApiUtils.userFlag)
                                    .header("User-Agent", "OblaVio Android ${versionFlag()}")
                                    .build())
                        }

                    }
                })
        // The proxy is read only while the client is built; a later change to App.okhttpProxy has
        // no effect on this client.
        if (devEnvironment) {
            if (App.okhttpProxy != null) {
                opClient.proxy(App.okhttpProxy)
            }
        } else {
            opClient.proxy(Proxy.NO_PROXY)
        }

        if (devEnvironment) {
            // It is added after the header interceptor, so the logged requests include the added
            // headers.
            opClient.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        } else {
            opClient.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        }

        // Lenient Gson tolerates loosely formed JSON in responses instead of failing the parse.
        return@lazy Retrofit.Builder()
                .baseUrl(ApiPath.getApiPath())
                .client(opClient.build())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                        .setLenient()
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api::class.java)
    }

    val apiProvider: ApiCacheProvider by lazy {
        // Cached responses persist under the app's files directory; context is lateinit, so
        // reaching this before init throws.
        return@lazy RxCache.Builder()
                .persistence(context.filesDir, GsonSpeaker())
                .using(ApiCacheProvider::class.java)
    }
}
