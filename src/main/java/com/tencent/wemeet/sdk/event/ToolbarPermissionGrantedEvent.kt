package com.tencent.wemeet.sdk.event

/**
 * toolbar授权成功事件
 * @property permission 权限
 * @property action doAction
 */
data class ToolbarPermissionGrantedEvent(val permission: String, val action: Int)
