/*
 * Keeps a process-wide map from a View class's fully qualified name to a layout resource id,
 * filled by register and read by findLayoutId.
 */
package com.tencent.wemeet.module.base

import android.view.View
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object ModuleViewRegistry {

    private val registry = LinkedHashMap<String, Int>()

    fun <T : View> register(clazz: Class<T>, layoutId: Int) {
        if (registry.containsKey(clazz.name)) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "ModuleView[${clazz.name}] already register.", null,
                "unknown_file", "unknown_method", 0)
        }
        // A duplicate registration only logs, and the later layout id then overwrites the earlier
        // one.
        registry[clazz.name] = layoutId
    }

    /**
     * The name must equal a registered class's Class.name exactly, otherwise null is returned.
     */
    fun findLayoutId(name: String): Int? {
        return registry[name]
    }
}
