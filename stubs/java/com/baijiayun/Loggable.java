// Stand-in for the live-class SDK's media engine log receiver (its WebRTC layer is not in the
// tree): an app-given receiver of the engine's log lines.
package com.baijiayun;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
