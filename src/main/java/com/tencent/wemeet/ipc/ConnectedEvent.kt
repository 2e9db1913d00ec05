package com.tencent.wemeet.ipc

/**
 * Posted (sticky) in the main process when the remote process [remoteId] has connected.
 */
class ConnectedEvent(val remoteId: Int)
