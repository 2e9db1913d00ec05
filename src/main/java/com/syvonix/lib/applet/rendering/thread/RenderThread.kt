/*
 * Runs work on a dedicated HandlerThread named Rendering and exposes a Handler built lazily from
 * its looper, so start must run before the handler is first used. Subclasses get onThreadReady on
 * the render thread once its looper is prepared, and onThreadStopped on the caller's thread after
 * stop quits the thread.
 */
package com.syvonix.lib.applet.rendering.thread

import android.os.Handler
import android.os.HandlerThread

open class RenderThread : RenderHost {

    private val renderThread: HandlerThread = object : HandlerThread("Rendering") {
        override fun onLooperPrepared() {
            super.onLooperPrepared()
            onThreadReady()
        }
    }

    private val handlerLazy: Lazy<Handler> = lazy {
        Handler(renderThread.looper)
    }

    protected open fun onThreadReady() {

    }

    protected open fun onThreadStopped() {

    }

    open fun start() {
        renderThread.start()
        running = true
    }

    /**
     * quit drops messages still in the queue, and a Java thread cannot be started again, so an
     * instance runs only once.
     */
    override fun stop() {
        renderThread.quit()
        running = false
        onThreadStopped()
    }

    override fun isRunning(): Boolean = running

    protected open var running = false

    fun getHandler(): Handler {
        return handlerLazy.value
    }

    protected open fun post(runnable: Runnable) {
        getHandler().post(runnable)
    }

    override fun cancel(runnable: Runnable) {
        getHandler().removeCallbacks(runnable)
    }


    override fun isCurrentThread(): Boolean {
        return Thread.currentThread() == renderThread
    }

    /**
     * Runs the task inline when already on the render thread and posts it from any other thread.
     */
    override fun runOrPost(runnable: Runnable) {
        if (isCurrentThread()) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    companion object
}
