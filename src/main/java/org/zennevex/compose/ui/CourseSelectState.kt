/*
 * Holds the course string, the list of EnterRoom.Video items, the visibility flag and the result
 * callback for a selection. show() clears the old data, fills it in and sets the flag visible.
 * dismiss() hides it, passes the chosen video or null to the callback, then clears everything.
 * Only the flag, callback and course are Compose state; courseList triggers no recomposition.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import org.zennevex.compose.models.sdyk.EnterRoom

class CourseSelectState {

    companion object {
        private fun defaultCallback(it: EnterRoom.Video?) { /* IGNORE ITEM */
        }


        private fun resetCallback(it: EnterRoom.Video?) { /* IGNORE ITEM */
        }

    }


    private val showState = mutableStateOf(false)

    private val callbackState = mutableStateOf<(EnterRoom.Video?) -> Unit>(
        value = Companion::defaultCallback
    )

    internal val course = mutableStateOf(
        value = ""
    )

    internal val courseList = mutableListOf<EnterRoom.Video>()

    val isShow by showState

    val callback by callbackState

    private fun setShow(show: Boolean) {
        showState.value = show
    }

    private fun setCallback(callback: (EnterRoom.Video?) -> Unit) {
        callbackState.value = callback
    }

    fun reset() {
        courseList.clear()
        course.value = ""
        setCallback(Companion::resetCallback)
    }

    fun show(
        course: String,
        list: List<EnterRoom.Video>,
        callback: (EnterRoom.Video?) -> Unit,
    ) {
        reset()
        this.course.value = course
        courseList.addAll(list)
        setCallback(callback)
        setShow(true)
    }

    /**
     * The callback must run before reset(), because reset() replaces it with a no-op.
     */
    fun dismiss(video: EnterRoom.Video?) {
        setShow(false)
        callback.invoke(video)
        reset()
    }

}
