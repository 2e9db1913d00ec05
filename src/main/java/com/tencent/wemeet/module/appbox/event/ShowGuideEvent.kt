/*
 * Event that carries a CollaborationGuidePopup instance.
 */
package com.tencent.wemeet.module.appbox.event

import com.tencent.wemeet.module.appbox.view.CollaborationGuidePopup

data class ShowGuideEvent(val popupWindow: CollaborationGuidePopup)
