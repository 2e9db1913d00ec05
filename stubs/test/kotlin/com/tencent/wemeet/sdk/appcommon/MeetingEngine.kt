// Stand-in for the meeting engine's native side (the module runtimes and services of
// libwemeet_app_common and the module libraries): on the JVM the `external` methods of
// ModuleRuntime, ServiceProvider, Service and the modules' ModuleInitBridge are answered here,
// through the Robolectric shadows next to this file (ShadowService, ShadowServiceProvider,
// ShadowModuleRuntime, and the module libraries' ModuleInitBridge shadows: tm_sdk, member, chat,
// invite, schedule_meeting), with values held in ShadowVariant.
// The meeting services answer init, log-in and join from what they are given and raise their
// results back through the callbacks the Kotlin code subscribed; a join that succeeds asks the
// router to open the in-meeting page. A route goes to the module whose router mapping holds its
// scheme: a page to that module's router, a page shown inside another one (a fragment target, such
// as the in-meeting member list or chat) to that module's navigator as a push. View models built
// through ViewModelProvider get handles here (ShadowViewModelProvider); of their actions
// (ShadowLocalStatefulViewModel) the in-meeting page's toolbar ones open the chat, invite and
// member pages. When the in-meeting toolbar's view model attaches, each module up is asked through
// its extension-view service for the toolbar extensions its view mapping holds, and each view it
// creates is added to the toolbar through the view model's add-item prop. Register with
// MeetingEngine.SHADOWS and instrumentedPackages = MeetingEngine.PACKAGES.
package com.tencent.wemeet.sdk.appcommon

import android.os.Handler
import android.os.Looper
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object MeetingEngine {
    /** The shadows that make up the engine. */
    val SHADOWS = arrayOf(
        ShadowVariant::class,
        ShadowService::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowModuleRuntime::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowServiceProvider::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowViewModelProvider::class,
        ShadowLocalStatefulViewModel::class,
        com.tencent.wemeet.module.tmsdk.modules.ShadowTmSdkModuleInitBridge::class,
        com.tencent.wemeet.module.member.modules.ShadowMemberModuleInitBridge::class,
        com.tencent.wemeet.module.chat.modules.ShadowChatModuleInitBridge::class,
        com.tencent.wemeet.module.invite.modules.ShadowInviteModuleInitBridge::class,
        com.tencent.wemeet.module.schedulemeeting.modules.ShadowScheduleMeetingModuleInitBridge::class,
        com.tencent.wemeet.sdk.libraryloader.ShadowLibraryLoaderHolder::class,
    )

    /** The packages whose native methods the shadows answer. */
    val PACKAGES = arrayOf("com.tencent.wemeet")

    /** The last of the engine's libraries (LoadLibraryTask); once it is in, the engine starts. */
    const val ENGINE_LIBRARY = "wemeet_app_sdk"

    // ids of the meeting services, their calls and events, as the tmsdk impls use them
    const val SERVICE_COMMON = 29838913
    const val CALL_INIT = 162227780
    const val CALL_SET_SDK_TOKEN = 275333310
    const val CALL_UNINIT = 902011361
    const val CALL_REFRESH_SDK_TOKEN = 1139555609
    const val CALL_GET_SDK_TOKEN = 606419416
    const val CALL_SET_PROXY = 106862945
    const val CALL_GET_PROXY = 386817036
    const val EVENT_INIT = 1204320392
    const val EVENT_SET_PROXY = 1113211948
    const val EVENT_UNINIT = 948664102

    const val SERVICE_ACCOUNT = 78557232
    const val CALL_IS_LOGGED_IN = 81255813
    const val CALL_URL_WITH_LOGIN_STATUS = 731336761
    const val CALL_LOGIN = 1166787723
    const val CALL_LOGOUT = 1168401038
    const val EVENT_LOGIN_STATUS = 409332262

    const val SERVICE_PRE_MEETING = 51137214
    const val CALL_JOIN_MEETING = 1201000001
    const val EVENT_JOIN_MEETING_RESULT = 1202000001

    /** The router's call to navigate and its navigation event (RouterService). */
    const val CALL_ROUTER_NAVIGATE = 4
    const val EVENT_ROUTER_NAVIGATE = 0

    /** The navigator's push event and its push action (NavigatorService, NavigationPushAction.Push). */
    const val EVENT_NAVIGATOR_PUSH = 0
    const val PUSH_ACTION_PUSH = 0

    /**
     * The module libraries the engine brings up after the app module and tm_sdk, each through the
     * app's module loader (ModuleLoadApi.init); a module whose ModuleInitBridge has no shadow
     * registered stays down, as a library that is not there.
     */
    val MODULES = listOf("member", "chat", "invite", "schedule_meeting")
    const val IN_MEETING_SCHEME = "wemeet://page/inmeeting"

    // result codes (TMErrorCode)
    const val OK = 0
    const val INVALID_PARAM = -1008
    const val INVALID_AUTH_CODE = -1002
    const val USER_IN_MEETING = -1007
    const val INVALID_MEETING_CODE = -1009
    const val INVALID_NICKNAME = -1010
    const val SDK_NOT_INITIALIZED = -1013

    private val nextHandle = AtomicLong(0x7e000000L)
    private val services = ConcurrentHashMap<Long, EngineService>()
    private val runtimes = ConcurrentHashMap<Long, Runtime>()
    private val byType = ConcurrentHashMap<Int, EngineService>()

    /** What the engine knows of the user: set by init, log-in and join. */
    @Volatile var initialized = false; private set
    @Volatile var sdkToken = ""; private set
    @Volatile var sdkId = ""; private set
    @Volatile var proxyInfo = ""; private set
    @Volatile var loggedIn = false; private set
    @Volatile var currentMeetingCode = ""; private set

    /** A native service: the subscriptions the Kotlin side made and the calls it answers. */
    open class EngineService(val type: Int) {
        val handle: Long = nextHandle.incrementAndGet().also { services[it] = this }
        private val subscriptions = ConcurrentHashMap<Int, CopyOnWriteArrayList<Pair<Long, Service.OnEventCallback>>>()

        fun subscribe(eventId: Int, token: Long, callback: Service.OnEventCallback) {
            subscriptions.getOrPut(eventId) { CopyOnWriteArrayList() }.add(token to callback)
        }

        fun unsubscribe(eventId: Int, token: Long) {
            subscriptions[eventId]?.removeAll { it.first == token }
        }

        fun unsubscribeAll(token: Long) {
            subscriptions.values.forEach { list -> list.removeAll { it.first == token } }
        }

        fun hasSubscriber(eventId: Int): Boolean = subscriptions[eventId]?.isNotEmpty() == true

        /** Raises an event as the engine does: later, on the main thread. */
        fun raise(eventId: Int, params: Variant.Map) {
            Handler(Looper.getMainLooper()).post {
                subscriptions[eventId]?.forEach { it.second.onEvent(params) }
            }
        }

        open fun call(func: Int, params: Variant?, out: Variant?) = Unit
    }

    /** A module's runtime: its router, navigator, extension-view service and service provider. */
    class Runtime(val name: String) {
        val handle: Long = nextHandle.incrementAndGet().also { runtimes[it] = this }
        /** The module's Kotlin runtime, once its initFromNative has run through. */
        @Volatile var module: ModuleRuntime? = null
        val router = RouterEngineService(this)
        val navigator = EngineService(-2)
        val extensionView: EngineService = ExtensionViewEngineService()
        val provider: Long = nextHandle.incrementAndGet().also { providers[it] = this }
        val viewModelProvider: Long = nextHandle.incrementAndGet()

        init {
            moduleRuntimes.putIfAbsent(name, this)
        }
    }

    private val providers = ConcurrentHashMap<Long, Runtime>()
    private val moduleRuntimes = ConcurrentHashMap<String, Runtime>()

    /** Routes a scheme to the app module's router (the one that maps the pages). */
    class RouterEngineService(private val runtime: Runtime) : EngineService(-1) {
        override fun call(func: Int, params: Variant?, out: Variant?) {
            if (func == CALL_ROUTER_NAVIGATE && params != null) {
                navigate(params.asMap().copy())
            }
        }
    }

    /** A module's extension-view service: a view it created goes to the group it was asked for, shown. */
    class ExtensionViewEngineService : EngineService(-3) {
        override fun call(func: Int, params: Variant?, out: Variant?) {
            if (func != CALL_EXTENSION_VIEW_CREATED || params == null) return
            val created = params.asMap().copy()
            val group = groups[created.getInteger("parent_view")] ?: return
            created["visible"] = true
            setProp(group, PROP_ADD_ITEM_VIEW, created.variant)
        }
    }

    fun service(handle: Long): EngineService? = services[handle]

    fun runtime(handle: Long): Runtime? = runtimes[handle]

    fun runtimeOfProvider(handle: Long): Runtime? = providers[handle]

    /** The engine's meeting services are one per type, shared by every module. */
    fun serviceOfType(type: Int): EngineService = byType.getOrPut(type) {
        when (type) {
            SERVICE_COMMON -> CommonEngineService()
            SERVICE_ACCOUNT -> AccountEngineService()
            SERVICE_PRE_MEETING -> PreMeetingEngineService()
            else -> EngineService(type)
        }
    }

    /**
     * Brings a module up as the native loader does: the runtime object named by its class is given
     * its native handle through initFromNative. The app module comes first, when it is built.
     */
    fun initModule(name: String, runtimeClass: String) {
        if (name != ModuleRuntime.MODULE_NAME_APP && moduleRuntimes[ModuleRuntime.MODULE_NAME_APP] == null) {
            runCatching { Class.forName(APP_RUNTIME) }.getOrNull()?.let { initModule(ModuleRuntime.MODULE_NAME_APP, APP_RUNTIME) }
        }
        if (moduleRuntimes.containsKey(name)) return
        val runtime = Runtime(name)
        // As the native init does: the runtime object by its class name, through the app's loader.
        val target = com.tencent.wemeet.module.loader.ModuleLoadApi.getRuntime(name, runtimeClass) as ModuleRuntime
        val init = ModuleRuntime::class.java.getDeclaredMethod("initFromNative", String::class.java, Long::class.javaPrimitiveType)
        init.isAccessible = true
        init.invoke(target, name, runtime.handle)
        runtime.module = target
    }

    private const val APP_RUNTIME = "com.tencent.wemeet.sdk.modules.AppModuleRuntime"

    /**
     * The engine's start when its library is loaded: the app module, then the modules it loads
     * through the app's module loader (ModuleLoadApi.init, which calls the module's
     * ModuleInitBridge).
     */
    fun onLibraryLoaded(name: String) {
        if (name != ENGINE_LIBRARY) return
        if (runCatching { Class.forName(APP_RUNTIME) }.isSuccess) {
            initModule(ModuleRuntime.MODULE_NAME_APP, APP_RUNTIME)
        }
        com.tencent.wemeet.module.loader.ModuleLoadApi.init("tm_sdk")
        for (module in MODULES) {
            com.tencent.wemeet.module.loader.ModuleLoadApi.init(module)
        }
    }

    /** The router mapping a module was built with (its ModuleConfig). */
    private fun routerMappingOf(module: ModuleRuntime): RouterMapping = configOf(module).routerMapping

    private fun configOf(module: ModuleRuntime): ModuleRuntime.ModuleConfig {
        val field = ModuleRuntime::class.java.getDeclaredField("moduleConfig")
        field.isAccessible = true
        return field.get(module) as ModuleRuntime.ModuleConfig
    }

    /**
     * Opens the page of params' router_scheme: the module that maps the scheme (else the app
     * module, else any) gets it, a fragment target as a push on its navigator, any other on its
     * router.
     */
    fun navigate(params: Variant.Map) {
        val uri = android.net.Uri.parse(params.getString("router_scheme"))
        val path = "${uri.scheme ?: ""}://${uri.host ?: ""}${uri.path ?: ""}"
        val owner = moduleRuntimes.values.firstNotNullOfOrNull { runtime ->
            runtime.module?.let { routerMappingOf(it).getRouterTarget(path) }?.let { runtime to it }
        }
        if (owner != null && owner.second is RouterFragmentTarget) {
            val push = Variant.newMap()
            push["scheme"] = params.getString("router_scheme")
            push["action"] = PUSH_ACTION_PUSH
            if (params.has("router_param")) push["router_params"] = params.get("router_param")
            owner.first.navigator.raise(EVENT_NAVIGATOR_PUSH, push)
            return
        }
        val router = (owner?.first ?: moduleRuntimes[ModuleRuntime.MODULE_NAME_APP] ?: moduleRuntimes.values.firstOrNull())?.router ?: return
        router.raise(EVENT_ROUTER_NAVIGATE, params)
    }

    /** The in-meeting page's view model (module app, type 16): its toolbar actions and the pages they open. */
    private const val IN_MEETING_VIEW_MODEL = 16
    private val IN_MEETING_TOOLBAR_PAGES = mapOf(
        31 to "wemeet://page/inmeeting/chat",
        32 to "wemeet://page/inmeeting/invite_list",
        33 to "wemeet://page/inmeeting/member_list",
    )

    /** The view models built, by handle: their module and type. */
    private val viewModels = ConcurrentHashMap<Long, Pair<String, Int>>()

    fun buildViewModel(provider: Long, type: Int): Long {
        val module = runtimes.values.firstOrNull { it.viewModelProvider == provider }?.name ?: return 0L
        return nextHandle.incrementAndGet().also { viewModels[it] = module to type }
    }

    /** The in-meeting toolbar's view model (module app, type 11), the group of the toolbar extensions. */
    private const val TOOLBAR_VIEW_MODEL = 11
    private const val EVENT_CREATE_EXTENSION_VIEW = 0
    private const val CALL_EXTENSION_VIEW_CREATED = 1
    private const val PROP_ADD_ITEM_VIEW = 537923587

    /** The props the view models bound, by handle and prop id; the view model of each group attached, by its view ref. */
    private val props = ConcurrentHashMap<Long, ConcurrentHashMap<Int, StatefulViewModel.PropChangedHandler>>()
    private val groups = ConcurrentHashMap<Long, Long>()

    fun bindProp(handle: Long, prop: Int, handler: StatefulViewModel.PropChangedHandler) {
        props.getOrPut(handle) { ConcurrentHashMap() }[prop] = handler
    }

    /** Sets a prop of a view model as the engine does: later, on the main thread. */
    fun setProp(handle: Long, prop: Int, value: Variant) {
        Handler(Looper.getMainLooper()).post { props[handle]?.get(prop)?.handlePropChanged(value, Variant.newMap().variant) }
    }

    /**
     * A view model attached to its view (view_context): for the in-meeting toolbar, each module up
     * is asked to create the toolbar extensions (Toolbar's ids, in their order) its view mapping holds.
     */
    fun attachViewModel(handle: Long, params: Variant.Map) {
        if (viewModels[handle] != (ModuleRuntime.MODULE_NAME_APP to TOOLBAR_VIEW_MODEL) || !params.has("view_context")) return
        val parent = params.getInteger("view_context")
        groups[parent] = handle
        val toolbarIds = com.tencent.wemeet.sdk.appcommon.define.contributes_define.Toolbar::class.java.fields
            .filter { it.name.endsWith("ExtensionId") }.map { it.get(null) as String }
        for (runtime in moduleRuntimes.values) {
            val mapped = runtime.module?.let { viewTypesOf(it) } ?: continue
            toolbarIds.forEachIndexed { position, id ->
                if (id !in mapped) return@forEachIndexed
                val create = Variant.newMap()
                create["view_type"] = id
                create["extension_id"] = id
                create["parent_view"] = parent
                create["position"] = position
                runtime.extensionView.raise(EVENT_CREATE_EXTENSION_VIEW, create)
            }
        }
    }

    /** The view types a module's view mapping holds. */
    private fun viewTypesOf(module: ModuleRuntime): Set<String> =
        configOf(module).viewMapping.viewMapping.keys.map { key ->
            key.javaClass.getDeclaredField("viewType").also { it.isAccessible = true }.get(key) as String
        }.toSet()

    /** An action of a view model: the in-meeting toolbar's open the page they name. */
    fun handleViewModel(handle: Long, action: Int) {
        if (viewModels[handle] != (ModuleRuntime.MODULE_NAME_APP to IN_MEETING_VIEW_MODEL)) return
        val scheme = IN_MEETING_TOOLBAR_PAGES[action] ?: return
        val route = Variant.newMap()
        route["router_scheme"] = scheme
        navigate(route)
    }

    /** Forgets every handle and state, as a fresh process. */
    fun reset() {
        services.clear(); runtimes.clear(); byType.clear(); providers.clear(); moduleRuntimes.clear(); viewModels.clear(); props.clear(); groups.clear()
        initialized = false; sdkToken = ""; sdkId = ""; proxyInfo = ""; loggedIn = false; currentMeetingCode = ""
    }

    private fun result(code: Int, msg: String): Variant.Map {
        val map = Variant.newMap()
        map["code"] = code
        map["msg"] = msg
        return map
    }

    /** Initialisation, token and proxy of the SDK. */
    private class CommonEngineService : EngineService(SERVICE_COMMON) {
        override fun call(func: Int, params: Variant?, out: Variant?) {
            when (func) {
                CALL_INIT -> {
                    val map = params!!.asMap()
                    val id = if (map.has("sdk_id")) map.getString("sdk_id") else ""
                    val token = if (map.has("sdk_token")) map.getString("sdk_token") else ""
                    if (id.isEmpty() || token.isEmpty()) {
                        raise(EVENT_INIT, result(INVALID_PARAM, "sdk_id and sdk_token should not be empty"))
                        return
                    }
                    sdkId = id
                    sdkToken = token
                    if (map.has("proxy_info")) proxyInfo = map.getString("proxy_info")
                    initialized = true
                    val event = result(OK, "")
                    event["sdk_token"] = token
                    event["sdk_version"] = "stand-in"
                    raise(EVENT_INIT, event)
                }
                CALL_SET_SDK_TOKEN -> sdkToken = params!!.asString()
                CALL_REFRESH_SDK_TOKEN -> {
                    val token = params!!.asString()
                    val code = when {
                        !initialized -> SDK_NOT_INITIALIZED
                        token.isEmpty() -> INVALID_PARAM
                        else -> OK.also { sdkToken = token }
                    }
                    out?.assign(Variant.ofInt(code).variant)
                }
                CALL_GET_SDK_TOKEN -> out?.assign(Variant.ofString(sdkToken).variant)
                CALL_SET_PROXY -> {
                    proxyInfo = params!!.asString()
                    raise(EVENT_SET_PROXY, result(OK, ""))
                }
                CALL_GET_PROXY -> out?.assign(Variant.ofString(proxyInfo).variant)
                CALL_UNINIT -> {
                    initialized = false
                    loggedIn = false
                    raise(EVENT_UNINIT, result(OK, ""))
                }
            }
        }
    }

    /** Log-in through the SSO address the app's server gives, and log-out. */
    private class AccountEngineService : EngineService(SERVICE_ACCOUNT) {
        override fun call(func: Int, params: Variant?, out: Variant?) {
            when (func) {
                CALL_IS_LOGGED_IN -> out?.assign(Variant.ofBoolean(loggedIn).variant)
                CALL_URL_WITH_LOGIN_STATUS -> {
                    val url = params!!.asMap().getString("target_url")
                    val withStatus = if (loggedIn && url.isNotEmpty()) {
                        url + (if ('?' in url) "&" else "?") + "sdk_id=" + sdkId
                    } else url
                    out?.assign(Variant.ofString(withStatus).variant)
                }
                CALL_LOGIN -> {
                    val url = params!!.asMap().getString("url")
                    val uri = runCatching { java.net.URI(url) }.getOrNull()
                    val code = when {
                        !initialized -> SDK_NOT_INITIALIZED
                        uri == null || uri.scheme !in setOf("http", "https") || uri.host.isNullOrEmpty() -> INVALID_AUTH_CODE
                        else -> OK
                    }
                    loggedIn = code == OK
                    raise(EVENT_LOGIN_STATUS, result(code, if (code == OK) "" else "登录失败:无效的登录地址"))
                }
                CALL_LOGOUT -> loggedIn = false
            }
        }
    }

    /** Joining a meeting by its code; a join that succeeds opens the in-meeting page. */
    private class PreMeetingEngineService : EngineService(SERVICE_PRE_MEETING) {
        override fun call(func: Int, params: Variant?, out: Variant?) {
            if (func != CALL_JOIN_MEETING) return
            val map = params!!.asMap()
            val meetingCode = map.getString("meeting_code").replace(" ", "")
            val nickName = if (map.has("nick_name")) map.getString("nick_name") else ""
            val code = when {
                !initialized -> SDK_NOT_INITIALIZED
                !(meetingCode.length == 9 && meetingCode.all { it.isDigit() }) -> INVALID_MEETING_CODE
                nickName.isBlank() -> INVALID_NICKNAME
                currentMeetingCode.isNotEmpty() && currentMeetingCode != meetingCode -> USER_IN_MEETING
                else -> OK
            }
            val event = result(code, if (code == INVALID_MEETING_CODE) "会议号无效" else "")
            event["meeting_code"] = meetingCode
            raise(EVENT_JOIN_MEETING_RESULT, event)
            if (code != OK) return
            currentMeetingCode = meetingCode
            val page = Variant.newMap()
            page["meeting_code"] = meetingCode
            page["nick_name"] = nickName
            for (key in listOf("mic_on", "camera_on", "speaker_on", "face_beauty_on")) {
                if (map.has(key)) page[key] = map.getBoolean(key)
            }
            val route = Variant.newMap()
            route["router_scheme"] = IN_MEETING_SCHEME
            route["router_action_flag"] = 0x1
            route["router_param"] = page.variant
            navigate(route)
        }
    }

    /** Ends the meeting the user is in (the in-meeting page's leave). */
    fun leaveMeeting() {
        currentMeetingCode = ""
    }
}
