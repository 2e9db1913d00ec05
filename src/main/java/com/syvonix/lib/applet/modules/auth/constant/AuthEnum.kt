/*
 * Maps permission identifiers onto a fixed set of authorization categories, so callers can treat
 * both forms alike. The identifiers can be Android manifest permission names or "scope." strings.
 * Any string the lookup does not recognise falls back to AUTH_UNKNOWN.
 */
package com.syvonix.lib.applet.modules.auth.constant

import android.Manifest

enum class AuthEnum {
    AUTH_USERINFO,
    AUTH_USER_LOCATION,
    AUTH_RECORD,
    AUTH_READ_EXTERNAL_STORAGE,
    AUTH_WRITE_EXTERNAL_STORAGE,
    AUTH_CAMERA,
    AUTH_BLUETOOTH,
    AUTH_CONTACT,
    AUTH_PHONE_NUMBER,
    AUTH_ADD_CALENDAR,
    AUTH_UNKNOWN;


    companion object {

        /**
         * Static for Java callers. Matching is exact and case-sensitive. Several inputs collapse
         * into one constant, so a constant cannot be turned back into a single input; for example,
         * both ACCESS_FINE_LOCATION and "scope.userLocationBackground" give AUTH_USER_LOCATION.
         */
        @JvmStatic
        fun getAuthEnumFromValue(value: String): AuthEnum {
            return when (value) {
                Manifest.permission.CAMERA,
                "scope.camera" ->
                    AUTH_CAMERA
                "scope.userLocation",
                "scope.userLocationBackground",
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION ->
                    AUTH_USER_LOCATION
                // READ_MEDIA_IMAGES is grouped with the older storage read permission, so both
                // report AUTH_READ_EXTERNAL_STORAGE.
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES ->
                    AUTH_READ_EXTERNAL_STORAGE
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "scope.writePhotosAlbum" ->
                    AUTH_WRITE_EXTERNAL_STORAGE
                "scope.userInfo" ->
                    AUTH_USERINFO
                "scope.record" ->
                    AUTH_RECORD
                "scope.bluetooth" ->
                    AUTH_BLUETOOTH
                "scope.addPhoneContact" ->
                    AUTH_CONTACT
                "scope.addPhoneCalendar" ->
                    AUTH_ADD_CALENDAR
                "scope.getPhoneNumber" ->
                    AUTH_PHONE_NUMBER
                else -> AUTH_UNKNOWN
            }
        }
    }

}
