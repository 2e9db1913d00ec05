/*
 * Turns router requests into Android activity starts, fragment switches, stack pops and browser
 * opens, once init has installed this object as the global navigator. navigate reads the bitwise
 * action flags of a RouterNavigation to pick one of several outcomes: close down to a target,
 * start without history, clear the top, replace the current activity, or only finish it.
 * navigatePush and navigatePop handle push and pop requests. The pops and the close-others push
 * work on activity records awaited from ServiceConnectionHolder inside the shared scope. Every
 * start that passes through startActivityWithScheme stores its path under a fixed extra key, and
 * getActivityScheme reads that key first. Transitions come from a RouterOptions annotation on the
 * target class.
 */
package com.tencent.wemeet.sdk.base.router

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.app.ActivityRecord
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.ServiceConnectionHolder
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.NavigatorContextParceling
import com.tencent.wemeet.sdk.appcommon.modularization.NavigatorContexts
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentParams
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterNavigator
import com.tencent.wemeet.sdk.appcommon.modularization.SchemeManager
import com.tencent.wemeet.sdk.appcommon.mvvm.NavigatorOwner
import com.tencent.wemeet.sdk.appcommon.remote.MainServiceController
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.base.FragmentLifecycleRegistry
import com.tencent.wemeet.sdk.base.c.ProcessNameHelper
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.Constant
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import unnamed.BaseRemoteMVVMActivity

internal object WeMeetRouterNavigator : RouterNavigator {
    /**
     * Shared by every pop and by the close-others push; launches use UNDISPATCHED, so each
     * coroutine runs on the caller's thread up to its first suspension.
     */
    private val scope = MainImmediateScope()

    /**
     * Must run before anything routes through RouterNavigator.global, or these overrides are never
     * reached.
     */
    fun init() {
        RouterNavigator.global = this
    }

    /**
     * Flags are tested in a fixed order and the first set bit wins. For example, flags holding
     * both BringToFront and Clear only close down to the target. handleWebViewFinish runs first
     * and may strip the Destroy bit.
     */
    override fun navigate(routerNavigation: RouterNavigator.RouterNavigation) {
        ActivityController.getTopActivity()?.let { activity ->
            handleWebViewFinish(routerNavigation)
            // Read after handleWebViewFinish, so a Destroy bit it cleared is not seen here.
            var actionFlags = routerNavigation.actionFlags
            if (actionFlags and Constant.RouterActionFlag.kRouterActionFlagBringToFront.flag != 0) {
                closeTarget(activity, routerNavigation)
                return
            }
            if (actionFlags and Constant.RouterActionFlag.kRouterActionFlagNoHistory.flag != 0) {
                // Drops the current activity from ActivityController's records before the target
                // starts.
                ActivityController.remove(activity)
                navigateInternal(activity, routerNavigation)
                return
            }
            if (actionFlags and Constant.RouterActionFlag.kRouterActionFlagClear.flag != 0) {
                // CLEAR_TOP goes in as system flags and is OR-ed with navigation.intentFlags
                // inside navigateInternal.
                navigateInternal(activity, routerNavigation, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                return
            }
            if (actionFlags and Constant.RouterActionFlag.kRouterActionFlagDestroy.flag != 0) {
                // Starts the target single-top and then finishes the current activity, so the
                // target takes its place.
                navigateInternal(activity, routerNavigation, Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.finish()
                return
            }
            if (actionFlags and Constant.RouterActionFlag.kRouterActionFlagPresentNewNavigation.flag != 0) {
                // Finishes the top activity and starts nothing.
                activity.finish()
                return
            }
            navigateInternal(activity, routerNavigation)
        } ?: run {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "current activity is not exist.", null, "unknown_file", "unknown_method", 0)
            // With no top activity, the app context is used; a context that is not an activity
            // takes navigateInternal's NEW_TASK branch.
            navigateInternal(AppContextHolder.getAppContext(), routerNavigation)
        }
    }

    override fun navigatePop(pop: RouterNavigator.NavigatorPop) {
        Logger2.logInfo("navigatePop: $pop")
        // Record lookups suspend, so every pop action runs inside a coroutine rather than
        // directly.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            when (pop.popAction) {
                RouterNavigator.NavigationPopAction.Pop,
                RouterNavigator.NavigationPopAction.PopWithResult,
                -> pop(pop)

                RouterNavigator.NavigationPopAction.PopUntil -> popUntil(pop)
                RouterNavigator.NavigationPopAction.PopAll -> popAll()
            }

        }
    }

    override fun navigatePush(push: RouterNavigator.NavigatorPush) {
        ActivityController.getTopActivity()?.let {
            // Only Push and PushWithClosingOthers act; any other push action is ignored when a top
            // activity exists.
            when (push.pushAction) {
                RouterNavigator.NavigationPushAction.Push -> {
                    pushInternal(it, push)
                }

                RouterNavigator.NavigationPushAction.PushWithClosingOthers -> {
                    scope.launch(start = CoroutineStart.UNDISPATCHED) {
                        val binderUtils = ServiceConnectionHolder.awaitInstance()
                        // Removes records newest first. Everything up to the first suspension runs
                        // before pushInternal on the next line.
                        val records = binderUtils.activities.reversed()
                        for (record in records) {
                            binderUtils.remove(record)
                        }
                    }
                    pushInternal(it, push)
                }

                else -> {}
            }
        } ?: run {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "current activity is not exist.", null, "unknown_file", "unknown_method", 0)
            // This fallback pushes regardless of pushAction, so closing others is skipped when no
            // activity is on top.
            pushInternal(AppContextHolder.getAppContext(), push)
        }
    }

    /**
     * Tries three sources in order: the uri extra written by startActivityWithScheme, then a
     * "scheme" entry in a NavigatorOwner's context, then SchemeManager's class lookup. It returns
     * null only if all three give nothing.
     */
    fun getActivityScheme(activity: Activity): String? {
        return activity.intent.getStringExtra("com.tencent.wemeet.sdk.base.router.uri")
            ?: if (activity is NavigatorOwner) {
                activity.navigatorContext.asMap().let {
                    if (it.has("scheme")) {
                        it.getString("scheme")
                    } else {
                        SchemeManager.getSchemeByActivity(activity::class.java)
                    }
                }
            } else {
                SchemeManager.getSchemeByActivity(activity::class.java)
            }
    }

    /**
     * Returns "" both when there is no top activity and when the class lookup yields null.
     */
    override fun queryTopScheme(): String {
        val topActivity = ActivityController.getTopActivity()
        val scheme = if (topActivity != null) {
            SchemeManager.getSchemeByActivity(topActivity::class.java)
        } else {
            ""
        }
        Logger2.logInfo("topActivity = $topActivity , scheme = $scheme")
        return scheme ?: ""
    }

    /**
     * Keeps the last record whose uri equals the scheme and removes everything after it. For
     * example, with records [A, B, C, D] and scheme B, idx is 1 and C then D are removed, oldest
     * first. An unknown scheme only logs.
     */
    private suspend fun popUntil(pop: RouterNavigator.NavigatorPop) {
        val scheme = pop.params.getString("scheme")
        val binderUtils = ServiceConnectionHolder.awaitInstance()
        val records = binderUtils.activities
        val idx = records.indexOfLast {
            it.uri == scheme
        }
        if (idx < 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "popUtil target not found: $pop", null, "unknown_file", "unknown_method", 0)
            return
        }
        for (x in records.slice(idx + 1 until records.size)) {
            binderUtils.remove(x)
        }
    }

    /**
     * The containsKey test means a record without a page_id never matches, rather than reading a
     * default value.
     */
    private fun getPageId(record: ActivityRecord): Int? {
        return if (record.userExtras?.containsKey("page_id") == true) {
            record.userExtras?.getInt("page_id")
        } else {
            null
        }
    }

    private suspend fun popAll() {
        val binderUtils = ServiceConnectionHolder.awaitInstance()
        // Removes every record, newest first.
        val records = binderUtils.activities.reversed()
        for (r in records) {
            binderUtils.remove(r)
        }
    }

    /**
     * A fragment target is only shown when the current activity is a FragmentRouter of exactly the
     * target's activity class. An activity target removes one record with a matching uri; when
     * several match, page_id decides.
     */
    private suspend fun pop(pop: RouterNavigator.NavigatorPop) {
        val scheme = pop.params.getString("scheme")
        when (val target1 = pop.target) {
            is RouterFragmentTarget -> {
                val context = AppContextHolder.getCurrentActivity()
                if (context is FragmentRouter && target1.activity == context::class.java) {
                    context.showFragment(RouterFragmentParams(target1, scheme, null))
                } else {
                    LoggerHolder.log(4, LogTag.DEFAULT.name, "current activity is not matched: activity = $context, target = $target1", null, "unknown_file", "unknown_method", 0)
                }
            }

            is RouterActivityTarget -> {
                val binderUtils = ServiceConnectionHolder.awaitInstance()
                val records = binderUtils.activities.filter {
                    it.uri == scheme
                }
                if (records.isEmpty()) {
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "no activity for scheme $scheme", null, "unknown_file", "unknown_method", 0)
                } else if (records.size == 1) {
                    binderUtils.remove(records.first())
                } else {
                    // With more than one match, a record whose page id equals the pop's page_id is
                    // removed; otherwise the first match in list order is removed.
                    binderUtils.remove(findRecordByPageId(records, pop, records.first()))
                }
            }

            null -> {}
        }
    }

    // Picks the first record whose page id matches the pop params, otherwise the fallback.
    private fun findRecordByPageId(
        records: List<ActivityRecord>,
        pop: RouterNavigator.NavigatorPop,
        fallback: ActivityRecord,
    ): ActivityRecord {
        // For example, matching records carrying page ids 3 and 7 with pop params page_id 7 pick
        // the second. A record without page_id yields null and is skipped.
        return records.firstOrNull { getPageId(it) == pop.params.getInt("page_id") }
            ?: fallback
    }

    @Suppress("UNCHECKED_CAST")
    private fun instantiateOptions(clazz: Class<*>): TransitionOptions? {
        val navOptions = clazz.getAnnotation(RouterOptions::class.java) ?: return null
        return try {
            navOptions.optionsClass.javaObjectType.newInstance() as TransitionOptions?
        } catch (e: Exception) {
            // Access and instantiation failures are rethrown as AnimOptionsIllegalException
            // carrying the cause; any other exception propagates unchanged.
            if (e is IllegalAccessException || e is InstantiationException) {
                throw AnimOptionsIllegalException(
                    "${navOptions.optionsClass.javaObjectType} must have a public constructor without any params.",
                    e
                )
            } else {
                throw e
            }
        }
    }

    class AnimOptionsIllegalException(message: String, e: Throwable) :
        RuntimeException(message, e)

    /**
     * Stays null until setBrowserNavigator is called; until then browser navigation does nothing
     * past the log line.
     */
    private var browserNavigator: UrlOpener? = null

    fun setBrowserNavigator(browserNavigator: UrlOpener) {
        Logger2.logInfo("browser navigator set")
        this.browserNavigator = browserNavigator
    }

    override fun navigate(navigation: RouterNavigator.BrowserNavigation) {
        val activity = ActivityController.getTopActivity()
        // A browser navigation needs an activity to open from; without one it logs and returns.
        if (activity == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "top activity is null", null, "unknown_file", "unknown_method", 0)
            return
        }
        Logger2.logInfo("Navigate to browser: ${navigation.url}")
        this.browserNavigator?.openUrl(
            activity,
            navigation.url,
            navigation.useInnerWebView
        )
    }

    /**
     * True for BaseRemoteMVVMActivity and any subclass; this choice drives the parceling mode in
     * putNavigatorContext.
     */
    private fun isMvvmActivity(clazz: Class<*>) =
        BaseRemoteMVVMActivity::class.java.isAssignableFrom(clazz)

    private fun pushInternal(
        context: Context,
        push: RouterNavigator.NavigatorPush,
        flags: Int = 0,
    ) {
        // A push without a target does nothing.
        val target = push.target ?: return
        if (target is RouterFragmentTarget) {
            // Fragment pushes always pass isInWebProcess = false, so their context is stored
            // IN_MEMORY.
            putNavigatorContext(
                push.extras,
                push.navigatorContext,
                isInWebProcess = false,
                activityClass = target.fragment
            )
            // Router params are merged into the extras only when valid. For fragments this happens
            // in any process.
            if (push.routerParams.isValid()) {
                push.extras.putAll(push.routerParams.asMap().toBundle())
            }
            // The host is the last stack entry whose class exactly equals target.activity; a
            // subclass does not match.
            val topActivity =
                ActivityController.getActivityStack().findLast { entry -> entry.activity::class.java == target.activity }?.activity
            if (topActivity is FragmentRouter) {
                topActivity.navigateFragment(RouterFragmentParams(target, push.path, push.extras))
            } else {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "activity is no FragmentNavigationHost: $topActivity, target = $target, push = $push", null, "unknown_file", "unknown_method", 0)
                return
            }
        } else if (target is RouterActivityTarget) {
            val isInWebProcess = ProcessNameHelper.isWebProcessClass(target.activity)
            putNavigatorContext(
                push.extras,
                push.navigatorContext,
                isInWebProcess,
                activityClass = target.activity
            )
            // For activity targets, router params are copied only when the target runs in the web
            // process.
            if (push.routerParams.isValid() && isInWebProcess) {
                push.extras.putAll(push.routerParams.asMap().toBundle())
            }
            val intent = Intent(context, target.activity)
                .putExtras(push.extras)
                .setData(Uri.parse(push.path))

            if (flags != 0) {
                // Assigning replaces every flag already on the intent rather than adding to it.
                intent.flags = flags
            }
            val activity = context.asActivity()
            if (activity == null) {
                // Starting from a context that is not an activity requires NEW_TASK; this path
                // also skips transition options.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityWithScheme(context, intent, push.path)
            } else {
                startActivityWithTransition(
                    activity, target.activity, intent, push.path
                )
            }
        }
    }

    private fun navigateInternal(
        context: Context,
        navigation: RouterNavigator.RouterNavigation,
        systemFlags: Int = 0,
    ) {
        val target = navigation.target ?: return
        // The path is recorded before the start, including when the fragment branch is taken.
        AppContextHolder.recordPath(navigation.path)
        if (Fragment::class.java.isAssignableFrom(target)) {
            val intent = Intent().apply {
                putExtras(navigation.extras)
            }
            // The fragment class needs a no-argument constructor. The context must be a
            // FragmentRouter for the cast on the next line.
            val fragment = target.newInstance() as Fragment
            (context as FragmentRouter).launchFragment(fragment, intent)
        } else {
            // systemFlags and navigation.intentFlags are both added, so neither overrides the
            // other.
            val intent = Intent(context, target)
                .putExtras(navigation.extras)
                .setData(Uri.parse(navigation.path))
                .addFlags(systemFlags)
                .addFlags(navigation.intentFlags)
            val activity = context.asActivity()
            activity?.let {
                startActivityWithTransition(it, target, intent, navigation.path)
            } ?: run {
                // This branch calls startActivity directly, so the uri extra read by
                // getActivityScheme is not written.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Starts an activity with transition
     * @param from The activity that starts the target activity
     * @param to The activity to start
     * @param intent The intent that starts the target activity
     * @param path The scheme of the target activity
     */
    private fun startActivityWithTransition(
        from: Activity,
        to: Class<*>,
        intent: Intent,
        path: String
    ) {
        // No options means a plain start. sceneTransition passes a scene-transition bundle.
        // Otherwise the enter and exit animations are applied after the start.
        val options = instantiateOptions(to)
        if (options == null) {
            startActivityWithScheme(from, intent, path)
        } else {
            if (options.sceneTransition) {
                startActivityWithScheme(
                    from,
                    intent,
                    path,
                    ActivityOptions.makeSceneTransitionAnimation(from).toBundle()
                )
            } else {
                startActivityWithScheme(from, intent, path)
                // Android expects overridePendingTransition right after startActivity, which is
                // why it follows the start here.
                from.overridePendingTransition(
                    options.enterAnimRes,
                    options.exitAnimRes
                )
            }
        }
    }

    /**
     * A fragment target closes activities above its registered fragment's host and then the
     * fragments above it. An activity target closes activities above the found instance.
     * navigation.extras are passed on to finishAbove.
     */
    private fun closeTarget(context: Context, navigation: RouterNavigator.RouterNavigation) {
        navigation.target?.let {
            if (Fragment::class.java.isAssignableFrom(it)) {
                val fragmentDelegate = FragmentLifecycleRegistry.findInstance(it)
                val activity = fragmentDelegate?.getActivity()
                activity?.let { act ->
                    ActivityController.finishAbove(act, navigation.extras)
                }
                FragmentLifecycleRegistry.finishAbove(fragmentDelegate)
            } else {
                val activity = ActivityController.findActivity(it)
                Logger2.logInfo("ActivityStackManager--: $activity, ${ActivityController.findActivity(it)}")
                activity?.let { act ->
                    ActivityController.finishAbove(act, navigation.extras)
                }
            }
        }
    }

    private fun startActivityWithScheme(
        context: Context,
        intent: Intent,
        path: String,
        bundle: Bundle? = null
    ) {
        // getActivityScheme reads this key first, so a started activity can later report the path
        // it was opened with.
        intent.putExtra(
            "com.tencent.wemeet.sdk.base.router.uri",
            path
        )
        if (bundle != null) {
            context.startActivity(intent, bundle)
        } else {
            context.startActivity(intent)
        }
    }

    private fun putNavigatorContext(
        extras: Bundle,
        context: Variant,
        isInWebProcess: Boolean,
        activityClass: Class<*>,
    ) {
        val isMvvmActivity = isMvvmActivity(activityClass)

        // BY_BUNDLE is chosen only for an MVVM class in the web process; every other combination
        // is IN_MEMORY. For example, a web-process non-MVVM activity gets IN_MEMORY.
        val parcelling = when {
            isInWebProcess && isMvvmActivity -> NavigatorContextParceling.BY_BUNDLE
            isInWebProcess && !isMvvmActivity -> NavigatorContextParceling.IN_MEMORY
            else -> NavigatorContextParceling.IN_MEMORY
        }

        NavigatorContexts.putInBundle(extras, context, parcelling)
    }

    private fun handleWebViewFinish(navigation: RouterNavigator.RouterNavigation) {
        // Acts only in the main process alias; in any other process it only logs.
        if (ProcessUtil.isWemeetProcessAlias(AppContextHolder.getAppContext())) {
            val isFromWebView = navigation.extras["from_webView"]
            // Only a real Boolean true counts; a string or other value under from_webView is
            // ignored.
            if (isFromWebView is Boolean && isFromWebView) {
                val actionFlags =
                    navigation.actionFlags and Constant.RouterActionFlag.kRouterActionFlagDestroy.flag
                if (actionFlags != 0) {
                    Logger2.logInfo("this is finish top activity action")
                    // The Destroy bit is cleared right after this call, so navigate does not also
                    // start the target and finish the current activity. For example, flags
                    // Destroy|Clear become Clear, and navigate takes the Clear branch.
                    MainServiceController.handleAction(1)
                    navigation.actionFlags =
                        navigation.actionFlags and Constant.RouterActionFlag.kRouterActionFlagDestroy.flag.inv()
                }
            }
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "current process is not main process, cant do this", null, "unknown_file", "unknown_method", 0)
        }
    }
}
