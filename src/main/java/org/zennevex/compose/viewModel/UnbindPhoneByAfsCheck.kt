/*
 * Gates phone unbinding on an AfsEntity, reusing a stored one or otherwise awaiting one through
 * the request callback; a failure toast is shown when none arrives.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.showToast

// Uses a stored verification result, or waits for a new one, before unbinding the phone.
private suspend fun unbindPhoneByAfsCheck(
    model: AccountSecurityViewModel,
    requestAfsEntity: suspend ((AfsEntity) -> Unit) -> Unit,
    unbindPhoneNumber: () -> Unit,
    toaster: ToasterState,
) {
    if (model.afsEntity.value == null) {
        val entity = model.waitForAfsEntity(requestAfsEntity)
        if (entity != null) {
            model.afsEntity.value = entity
        }
    }

    val afsEntity = model.afsEntity.value
    if (afsEntity == null) {
        toaster.showToast("鉴权失败")
        return
    }

    // Cleared before unbinding, so any later unbind must obtain a fresh entity.
    model.afsEntity.value = null
    unbindPhoneNumber()
}
