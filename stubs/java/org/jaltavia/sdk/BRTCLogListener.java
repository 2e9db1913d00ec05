// Stand-in for the RTC SDK's log listener (the SDK's own interface is not in the tree): the receiver
// of the engine's log, which this stand-in does not write.
package org.jaltavia.sdk;

public interface BRTCLogListener {
}
