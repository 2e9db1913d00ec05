/*
 * Declares a second empty class, likewise with no members or behaviour.
 */
package com.tencent.wemeet.ipc

class IpcEmptyMarkerTwo
