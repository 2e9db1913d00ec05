/*
 * Singleton bridge between the UI kit and a theme service taken from the module runtime. init
 * fetches the service, subscribes to its result event and asks it to initialize. Each successful
 * result reloads the theme list on the main thread: the first one completes init, and later ones
 * release the registered loaders and notify observers. Colour strings and component parameters
 * come from the same service through numbered calls.
 */
package com.tencent.wemeet.uikit.theme

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.core.DrawableLoader
import com.tencent.wemeet.uikit.loader.core.LoaderBase

object ThemeManager {

    /**
     * Stays null until init runs; while it is null, every service call is skipped.
     */
    private var service: Service? = null
    /**
     * Records whether the first result event has been handled, which decides between completing
     * init and dispatching a theme switch.
     */
    private var initialized = false
    lateinit var imageLoader: DrawableLoader
    /**
     * Observers receive onThemeChanged on each later successful result; attach and detach add and
     * remove them.
     */
    private val observers: ArrayList<ThemeObserver> = arrayListOf()
    /**
     * Loaders registered through the alias methods below; each one is released before observers
     * hear of a switch.
     */
    private val uiListeners: ArrayList<LoaderBase> = arrayListOf()
    private val themes: ArrayList<Theme> = arrayListOf()
    lateinit var application: Application

    /**
     * Stays at the default entry until a fetch finds a theme whose id matches the service's
     * current id.
     */
    internal var currentTheme: Theme = Theme("default", "default")

    // 使用在主线程的handler
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun getCurrentTheme(): Theme {
        return currentTheme
    }

    /**
     * UIKit模块初始化回调
     */
    interface InitCallback {
        fun onInitComplete()
    }

    /**
     * 拉取主题信息
     */
    private fun doFetchThemes() {
        val output = Variant.newMap().variant
        // 查询主题配置
        service?.call(1, Variant.NULLPTR, output)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "query result:$output", null, "unknown_file", "unknown_method", 0)
        val result = output.asMap()
        // If no entry matches this id, currentTheme keeps its previous value.
        val currentId = result.getString("current")
        themes.clear()
        val configThemes = result.get("themes").asList()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "themes:$configThemes", null, "unknown_file", "unknown_method", 0)
        if (configThemes.isNotEmpty()) {
            configThemes.forEach {
                val configMap = it.asMap()
                LoggerHolder.log(6, LogTag.DEFAULT.name, "map:$configMap", null, "unknown_file", "unknown_method", 0)
                val theme = Theme(
                    configMap.getString("id"), configMap.getString("name")
                )
                // Matching is by id only. With duplicate ids the last match wins, and every
                // duplicate is still added to the list.
                if (currentId == theme.id) {
                    currentTheme = theme
                }
                themes.add(theme)
            }
        }
    }

    /**
     * 通知ui去刷新主题
     */
    private fun dispatchThemeChanged() {
        // Loaders are released before any observer runs, so an observer refreshing in
        // onThemeChanged finds them already released.
        for (listener in uiListeners) {
            listener.release()
        }
        for (observer in observers) {
            observer.onThemeChanged()
        }
    }

    /**
     * 增加监听器
     */
    fun addObserver(observer: ThemeObserver) {
        observers.add(observer)
    }

    /**
     * 移除监听器
     */
    fun removeObserver(observer: ThemeObserver) {
        observers.remove(observer)
    }

    /**
     * 根据id查询主题字符串
     */
    fun resolveThemeString(id: String): String {
        // Command 2 maps the id to a string; with no service, the output is returned unchanged
        // from its initial value.
        val output = Variant.ofString("").variant
        service?.call(2, Variant.ofString(id).variant, output)
        return output.asString()
    }

    /**
     * 初始化主题数据
     */
    fun initWithLoader(application: Application, loader: DrawableLoader) {
        // Only stores the two values and fetches no service, so theme and colour queries stay
        // inactive until init runs.
        this.application = application
        imageLoader = loader
    }

    /**
     * 初始化主题数据
     */
    fun init(application: Application, loader: DrawableLoader, callback: InitCallback) {
        initWithLoader(application, loader)
        // Prevents a second subscription: a later init call only stores the application and
        // loader, and its callback is never invoked.
        if (service == null) {
            service = ModuleRuntime.app.getService(19)
            // 订阅主题初始化结果
            service?.subscribe(0, object : Service.OnEventCallback {
                override fun onEvent(event: Variant.Map) {
                    val resultValue = event.getBoolean("result")
                    // Posting runs the fetch, the list updates and every callback on the main
                    // looper, whatever thread delivers the event.
                    ThemeManager.mainHandler.post {
                        if (resultValue) {
                            // 拉取 theme 列表
                            doFetchThemes()
                            // The first result completes init. Every later success is treated as
                            // a theme switch and notifies observers.
                            if (!ThemeManager.initialized) {
                                ThemeManager.initialized = true
                                callback.onInitComplete()
                            } else {
                                dispatchThemeChanged()
                            }
                        } else {
                            // A failed first result still marks init done and fires the callback,
                            // so onInitComplete runs once either way; later failures are only
                            // logged.
                            if (!ThemeManager.initialized) {
                                LoggerHolder.log(1, LogTag.DEFAULT.name, "uikit init failed!", null, "unknown_file", "unknown_method", 0)
                                ThemeManager.initialized = true
                                callback.onInitComplete()
                            } else {
                                LoggerHolder.log(1, LogTag.DEFAULT.name, "switch theme failed!", null, "unknown_file", "unknown_method", 0)
                            }
                        }
                    }
                }
            })
            // 初始化主题服务
            val output = Variant.NULLPTR
            val output2 = Variant.NULLPTR
            // Command 0 is sent only after the subscription is in place, with null pointers as
            // input and output.
            service?.call(0, output, output2)
        }
    }


    // region ThemeComponentParams

    private const val COMPONENT_ID_KEY = "component_id"
    private const val COMPONENT_IMAGE_ID_KEY = "image_id"
    private const val COMPONENT_TYPE_KEY = "component_type"

    /**
     * 根据 componentId 构造获取图片路径参数
     * @param componentId 组件的id
     * @param imageId     组件背景/前景图片的id，默认为空字符串
     * @return 根据 componentId 请求构造出来的获取图片路径参数
     */
    fun buildComponentParams(
        componentId: String,
        imageId: String = "",
        componentType: Int = 0
    ): Variant.Map {
        val output = Variant.newMap()
        // 组件ID必须传入
        val input: Variant.Map = Variant.newMap()
        input.set(COMPONENT_ID_KEY, componentId)

        // 指定了图片Id时才传入
        if (!TextUtils.isEmpty(imageId)) {
            input.set(COMPONENT_IMAGE_ID_KEY, imageId)
        }
        // 如果有传组件类型
        if (componentType != 0) {
            // Zero means no type. For example, componentType 0 sends only component_id, plus
            // image_id if one is set.
            input.set(COMPONENT_TYPE_KEY, componentType)
        }

        // Both paths return output; without a service, it comes back as the empty map created
        // above.
        service?.call(
            3,
            input,
            output
        ) ?: return output
        return output
    }

    // endregion

    /** The application's context, for loaders that read display metrics. */
    val context: Context get() = application

    /** A resource loader whose caches are emptied (released) on each theme switch. */
    fun addListener(listener: LoaderBase) = addUiListener(listener)

    /**
     * Duplicates are not checked, so adding a loader twice releases it twice per switch.
     */
    fun addUiListener(listener: LoaderBase) {
        uiListeners.add(listener)
    }

    // region the forms the uikit loaders call: each one is one of the calls above

    /** A loader passed as an observer is kept with the other loaders (released on each switch). */
    fun addObserver(loader: LoaderBase) = addUiListener(loader)

    /**
     * register, registerLoader and addLoader are plain aliases of addUiListener.
     */
    fun register(loader: LoaderBase) = addUiListener(loader)

    fun registerLoader(loader: LoaderBase) = addUiListener(loader)

    fun addLoader(loader: LoaderBase) = addUiListener(loader)

    val instance: ThemeManager get() = this

    /**
     * Each of these getters reads the lateinit loader and throws if neither initWithLoader nor
     * init has run.
     */
    val drawableLoader: DrawableLoader get() = imageLoader

    @JvmName("imageLoaderOf")
    fun getImageLoader(): DrawableLoader = imageLoader

    fun getUiKitImageLoader(): DrawableLoader = imageLoader

    fun getLoader(): DrawableLoader = imageLoader

    /** The theme's parameters of a component (see [buildComponentParams]). */
    fun getVariantMap(componentId: String): Variant.Map = buildComponentParams(componentId)

    /**
     * getVariant, loadVariantMap and getAttrs pass only the id, so no image_id or component_type
     * is sent.
     */
    fun getVariant(componentId: String): Variant.Map = buildComponentParams(componentId)

    fun loadVariantMap(componentId: String): Variant.Map = buildComponentParams(componentId)

    fun getAttrs(componentId: String): Variant.Map = buildComponentParams(componentId)

    fun getStyleMap(componentId: String, imageId: String = "", componentType: Int = 0): Variant.Map =
        buildComponentParams(componentId, imageId, componentType)

    // endregion
}
