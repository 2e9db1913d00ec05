/*
 * Common abstract parent of the cold, hot and service startup states; it adds no members to
 * AbsFinAppletState.
 */
package com.syvonix.lib.applet.main.startup

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

abstract class BaseServiceState(host: Host) : AbsFinAppletState(host) {

}
