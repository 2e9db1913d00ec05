/*
 * Watches connectivity for each newly created activity and reacts page by page: every change goes
 * to a caller callback, and visible pages also get a warning snackbar or a posted event. Lifecycle
 * callbacks registered on the application feed a shared visibility map keyed by simple class name.
 * Resume and pause flip a page's entry, and that page's connectivity stream checks the entry
 * before acting. Each stream lives from its page's creation until its DESTROY event. Every call to
 * observeNetwork registers another set of callbacks, so pages are observed once per call.
 */
package com.github.library.utils.impl

import android.app.Activity
import android.app.Application
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.Utils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.kotlin.bindUntilEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.doAsync

interface INetState {

    /**
     * netCallback receives true only when connectivity is both available and CONNECTED;
     * filterPager holds the simple class names of activities that get no observation at all.
     */
    fun observeNetwork(app: Application, netCallback: ((Boolean) -> Unit), filterPager: ArrayList<String>) {
        val showSnackBar = { activity: Activity, str: String ->
            SnackbarUtils.with(activity.findViewById<View>(android.R.id.content)!!)
                .setMessage(str)
                .setDuration(-1)
                .showWarning()
        }
        // Missing keys count as visible. The stream reads with get and falls back to true itself,
        // because withDefault affects only getValue.
        val map = ConcurrentHashMap<String, Boolean>().withDefault { true }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                doAsync {
                    // The flag is written on a background thread, so it lands shortly after the
                    // lifecycle event rather than in step with it.
                    map[activity.javaClass.simpleName] = true
                }
            }

            override fun onActivityPaused(activity: Activity) {
                doAsync {
                    map[activity.javaClass.simpleName] = false
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                doAsync {
                    val simpleName = activity.javaClass.simpleName

                    //忽略特定页面
                    if (!filterPager.contains(simpleName)) {
                        // Only activities implementing LifecycleProvider get a stream; the cast
                        // below assumes their lifecycle events are ActivityEvent values.
                        if (activity is LifecycleProvider<*>) {
                            // The subscription ends on the activity's DESTROY event, so no stream
                            // outlives its page.
                            ReactiveNetwork.observeNetworkConnectivity(activity.getApplicationContext())
                                .subscribeOn(Schedulers.io())
                                .bindUntilEvent(activity as LifecycleProvider<ActivityEvent>, ActivityEvent.DESTROY)
                                .compose {
                                    // This block runs once while the chain is built, marking the
                                    // page visible before its first resume callback arrives.
                                    map[simpleName] = true
                                    it
                                }
                                .flatMap {
                                    // Example: an emission that is available but in state
                                    // CONNECTING gives false.
                                    val network = it.available() && it.state() == NetworkInfo.State.CONNECTED
                                    // This is called for every emission, before the visibility
                                    // filter and before the switch to the main thread. Paused
                                    // pages still report, and the callback should not assume it
                                    // runs on the UI thread.
                                    netCallback(network)
                                    // The same value passes on to the filter, which drops
                                    // emissions while the page is paused, and then to a 300 ms
                                    // delay.
                                    Observable.just(it)
                                }
                                .filter { map[simpleName] ?: true }
                                .delay(300, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { connectivity: Connectivity ->
                                    when (connectivity.state()) {
                                        NetworkInfo.State.CONNECTED -> {
                                            // Only a mobile connection posts the event; other
                                            // connected types do nothing.
                                            if (connectivity.typeName()
                                                    .equals("mobile", ignoreCase = true)
                                            ) {
                                                sendEvent(Event.obtain(4080))
                                            }
                                        }
                                        NetworkInfo.State.DISCONNECTED -> {
                                            // With mobile data off, the page's content view shows
                                            // a warning snackbar with the retry tip. With it on,
                                            // the same event as for a mobile connection is posted.
                                            if (!NetworkUtils.getMobileDataEnabled()) {
                                                showSnackBar(
                                                    activity,
                                                    Utils.getApp().resources.getText(com.github.library.R.string.network_retry_tip).toString()
                                                )
                                            } else {
                                                sendEvent(Event.obtain(4080))
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                        }
                    }
                }
            }

            // Nothing is cleaned up here: the map entry stays, and the stream ends through its own
            // DESTROY binding.
            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

        })
    }
}
