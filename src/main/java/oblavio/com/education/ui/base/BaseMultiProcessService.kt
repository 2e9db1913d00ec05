/*
 * A base for services that run in a process of their own: each one takes the app's EventBus events
 * from creation until it is destroyed. Destroying it also ends the whole process it runs in.
 */
package oblavio.com.education.ui.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.killCurrentProcess
import com.github.library.utils.impl.IEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseMultiProcessService : Service(), IEventBus {
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun <T> onEventSticky(event: Event<T>?) {
        super.onEventSticky(event)
    }

    override fun onCreate() {
        super.onCreate()
        registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        // This runs after unregistering, so the service has left EventBus before its process is
        // ended.
        killCurrentProcess(application)
    }

    /**
     * Returning null means no client can bind, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
