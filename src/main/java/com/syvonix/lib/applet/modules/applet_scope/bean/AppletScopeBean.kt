package com.syvonix.lib.applet.modules.applet_scope.bean

/**
 * One permission scope of an applet ("scope.camera", "scope.userLocation", ...) and the answer the
 * user gave for it.
 */
class AppletScopeBean(
    val scope: String,
    var status: Status = Status.UNSET
) {

    enum class Status {
        /** Not asked yet. */
        UNSET,

        /** Allowed at any time. */
        ALLOW,

        /** Allowed only while the applet is in use (location). */
        ALLOW_WHEN_USING,

        /** Refused by the user or not allowed for the applet. */
        DISALLOW;

        val isAtLeastAllowWhenUsing: Boolean
            get() = this == ALLOW || this == ALLOW_WHEN_USING
    }

    val isAllow: Boolean
        get() = status.isAtLeastAllowWhenUsing

    val isLocationScope: Boolean
        get() = scope == SCOPE_USER_LOCATION

    val isLocationBackgroundScope: Boolean
        get() = scope == SCOPE_USER_LOCATION_BACKGROUND

    companion object {
        private const val SCOPE_USER_LOCATION = "scope.userLocation"
        private const val SCOPE_USER_LOCATION_BACKGROUND = "scope.userLocationBackground"

        /** The scopes the runtime itself knows and asks for. */
        @JvmField
        val INTERNAL_SCOPE_LIST: List<String> = listOf(
            "scope.userInfo",
            SCOPE_USER_LOCATION,
            SCOPE_USER_LOCATION_BACKGROUND,
            "scope.record",
            "scope.writePhotosAlbum",
            "scope.camera",
            "scope.bluetooth",
            "scope.addPhoneContact",
            "scope.addPhoneCalendar",
            "scope.getPhoneNumber"
        )

        /** A new, not yet asked bean for a scope the runtime knows; null for any other name. */
        @JvmStatic
        fun getBean(scope: String): AppletScopeBean? =
            if (INTERNAL_SCOPE_LIST.contains(scope)) AppletScopeBean(scope) else null

        /** The permission id the privacy settings describe a scope under: the name without "scope.". */
        @JvmStatic
        fun scopeToPermissionId(scope: String): String = scope.removePrefix("scope.")

        /**
         * The location answer over the foreground and the background location scopes: allowed at
         * any time when the background one is allowed, else the foreground one's answer.
         */
        @JvmStatic
        fun getCombineLocationScopeStatus(list: List<AppletScopeBean>): Status {
            val foreground = list.firstOrNull { it.isLocationScope }?.status ?: Status.UNSET
            val background = list.firstOrNull { it.isLocationBackgroundScope }?.status ?: Status.UNSET
            return when {
                background == Status.ALLOW -> Status.ALLOW
                foreground.isAtLeastAllowWhenUsing -> Status.ALLOW_WHEN_USING
                foreground == Status.DISALLOW || background == Status.DISALLOW -> Status.DISALLOW
                else -> Status.UNSET
            }
        }
    }
}
