package com.syvonix.lib.applet.sdk.map

import androidx.fragment.app.Fragment

/**
 * A native map the host app supplies (set on [CustomMapEventHelper]); it takes the page's map
 * calls instead of the runtime's map plugin. Params are the page's JSON text.
 */
interface CustomMapEventHandler {

    /** What a call did: errMsg is null on success. */
    open class HandleResult(val errMsg: String? = null)

    /** An inserted map: the fragment the runtime shows in the map's container. */
    class InsertResult(val mapFragment: Fragment?, errMsg: String? = null) : HandleResult(errMsg)

    fun handleInsertMap(params: String): InsertResult

    fun handleRemoveMap(mapIds: List<String>): HandleResult

    fun handleUpdateMapMarkers(params: String): HandleResult

    fun handleUpdateMap(params: String): HandleResult
}
