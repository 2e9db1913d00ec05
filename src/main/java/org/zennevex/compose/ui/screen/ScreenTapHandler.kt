/*
 * Tap handler for the certification config screen that opens either the college or the major
 * dropdown, depending on mode, and closes the other. Tapping the major field before a college is
 * chosen resets the item and field indexes to 0, sets the major enabled flag and shows a toast
 * instead of opening a menu. Otherwise it closes the college menu and asks the view model to
 * search majors, opening the major menu from the completion callback it passes to searchMajors.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.dokar.sonner.ToasterState
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.CertificationConfigViewModel

private class ScreenTapHandler(
    private val mode: Int,
    private val collegeMenuOpen: MutableState<Boolean>,
    private val majorMenuOpen: MutableState<Boolean>,
    private val model: CertificationConfigViewModel,
    private val toaster: ToasterState,
    private val itemIndexState: MutableState<Int>,
    private val fieldIndexState: MutableState<Int>,
    private val majorEnabledState: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Mode 0 handles taps on the college field, mode 1 on the major field; other modes do nothing.
        when (mode) {
            0 -> detectTapGestures(
                onTap = {
                    collegeMenuOpen.value = true
                    majorMenuOpen.value = false
                }
            )

            1 -> detectTapGestures(
                onTap = {
                    // -2 means no college has been selected yet
                    if (model.selectedCollege.value == -2) {
                        itemIndexState.value = 0
                        fieldIndexState.value = 0
                        majorEnabledState.value = true
                        toaster.showToast("请先选择院系")
                        // Returning here leaves the college menu open or closed as it was and
                        // skips the major search.
                        return@detectTapGestures
                    }

                    collegeMenuOpen.value = false
                    model.searchMajors(toaster) {
                        majorMenuOpen.value = true
                    }
                }
            )
        }
    }
}
