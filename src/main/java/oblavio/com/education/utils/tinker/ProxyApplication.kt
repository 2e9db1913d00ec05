/*
 * Hands application startup to Tinker, then keeps the activity last reported through ICurActivity
 * in the main process.
 */
package oblavio.com.education.utils.tinker

import android.app.Activity
import android.app.Application
import com.github.library.utils.ext.getProcessName
import com.github.library.utils.impl.ICurActivity
import com.tencent.tinker.loader.app.TinkerApplication
import java.lang.ref.WeakReference

/**
 * Tinker starts the named loader class, which forwards application logic to the named App class.
 */
open class ProxyApplication() : TinkerApplication(
    15,
    "oblavio.com.education.App",
    "com.tencent.tinker.loader.TinkerLoader",
    false
), ICurActivity {
    /**
     * Held weakly, so readers must handle both null and a cleared reference.
     */
    var mCurrentActivity: WeakReference<Activity>? = null


    override fun observeCurActivity(
        application: Application, function: (Activity) -> Unit
    ) = super.observeCurActivity(application, function)

    override fun onCreate() {
        super.onCreate()
        // Only track activities in the main process
        if (getProcessName(this) == packageName) {
            observeCurActivity(this) {
                // Each callback replaces the previous reference, so only the latest activity is
                // kept.
                mCurrentActivity = WeakReference(it)
            }
        }
    }


}
