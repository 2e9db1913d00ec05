package com.syvonix.lib.applet.download.assets

import com.syvonix.lib.applet.db.entity.FinApplet

/** Checks on a cached applet before it is shown. */
object FinAppletCacheAssetsHelper {
    /** projectType of a component project; unset or any other value is an applet. */
    private const val PROJECT_TYPE_COMPONENT = 1

    /** A component host loads component projects (applets only when allowed); any other host loads applets only. */
    fun isProjectTypeNotAllowed(isComponent: Boolean, componentAllowLoadApplet: Boolean, applet: FinApplet): Boolean {
        val componentProject = applet.projectType == PROJECT_TYPE_COMPONENT
        return if (isComponent) !componentProject && !componentAllowLoadApplet else componentProject
    }
}
