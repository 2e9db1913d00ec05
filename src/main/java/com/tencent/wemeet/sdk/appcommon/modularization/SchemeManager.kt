/*
 * Keeps a reverse lookup from activity class to the scheme that routes to it. addAll resolves each
 * target to its activity class and records the scheme. An activity claimed by two schemes is
 * logged, dropped and remembered, so every later entry for it is skipped and getSchemeByActivity
 * returns null for it.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object SchemeManager {
    private val gSchemeMap: HashMap<Class<*>, String> = HashMap()
    private val duplicateActivities: HashSet<Class<*>> = HashSet()

    private fun getActivityClass(target: RouterTarget): Class<*> {
        return when (target) {
            is RouterFragmentTarget -> target.activity
            is RouterActivityTarget -> target.activity
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    internal fun addAll(schemeMap: Map<String, RouterTarget>) {
        for ((scheme, target) in schemeMap) {
            val activityClazz = getActivityClass(target)
            // Example: schemes a and b both target X. a is stored; b's put returns a, so X is
            // logged, removed and marked; a later c for X is skipped here.
            if (duplicateActivities.contains(activityClazz)) continue

            val previous = gSchemeMap.put(activityClazz, scheme)
            if (previous != null) {
                LoggerHolder.log(
                    6,
                    LogTag.DEFAULT.name,
                    "More than 2 schemes ($scheme, $previous, ...) are mapped the same activity $activityClazz",
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
                duplicateActivities.add(activityClazz)
                // 清除掉这个 activity
                gSchemeMap.remove(activityClazz)
            }
        }
    }

    fun getSchemeByActivity(clazz: Class<*>): String? {
        return gSchemeMap[clazz]
    }

}
