package com.tencent.wemeet.ipc

/**
 * Posted (sticky) in the main process when the remote process [remoteId] is not, or no longer,
 * connected.
 */
class DisconnectedEvent(val remoteId: Int)
