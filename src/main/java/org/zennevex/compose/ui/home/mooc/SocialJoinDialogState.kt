package org.zennevex.compose.ui.home.mooc

/**
 * 加入确认弹窗的状态。
 */
data class SocialJoinDialogState(
    val cycleTitle: String,
    val onConfirm: () -> Unit,
    val onCertification: (() -> Unit)?,
)
