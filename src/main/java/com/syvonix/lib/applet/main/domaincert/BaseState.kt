/*
 * Abstract base that binds a state to a Host; it adds nothing to AbsFinAppletState.
 */
package com.syvonix.lib.applet.main.domaincert

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

abstract class BaseState(host: Host) : AbsFinAppletState(host)
