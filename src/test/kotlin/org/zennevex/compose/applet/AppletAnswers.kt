package org.zennevex.compose.applet

import androidx.fragment.app.FragmentActivity
import android.content.Intent
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject
import org.zennevex.compose.base.FinoAppDelegate
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The answers an applet API call gives through its callback, in order: ("ok" | "fail" | "cancel", result). */
class AppletAnswers : ICallback {
    private val answers = LinkedBlockingQueue<Pair<String, JSONObject?>>()

    override fun onSuccess(result: JSONObject?) { answers.add("ok" to result) }
    override fun onFail(result: JSONObject?) { answers.add("fail" to result) }
    override fun onFail() { answers.add("fail" to null) }
    override fun onCancel() { answers.add("cancel" to null) }
    override fun startActivity(intent: Intent?) {}
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {}

    /** The next answer, waiting up to 5 s; null when none came. */
    fun poll(): Pair<String, JSONObject?>? = answers.poll(5, TimeUnit.SECONDS)

    fun next(call: String): Pair<String, JSONObject?> = poll() ?: throw AssertionError("no answer to $call")

    fun isEmpty(): Boolean = answers.isEmpty()
}

/** The first answer of the applet call [event] with [params], made through [dispatcher] as an applet makes it. */
fun answer(dispatcher: ApiDispatcher, event: String, params: JSONObject = JSONObject()): Pair<String, JSONObject?> {
    val answers = AppletAnswers()
    dispatcher.invokeAsync(Event(event, params.toString(), "1"), answers)
    return answers.next(event)
}

/** The applet's host on [activity], once the runtime has started as the program starts it before an applet opens. */
fun appletHost(activity: FragmentActivity): Host {
    FinoAppDelegate().init(activity)
    return Host(activity, FinAppInfo(appId = "APPLET_ID_PLACEHOLDER"))
}
