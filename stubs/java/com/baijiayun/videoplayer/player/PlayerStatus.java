// Stand-in for the live-class SDK's player states (the player core is not in the tree): the states
// the UI layers and the statistics reporter react to.
package com.baijiayun.videoplayer.player;

public enum PlayerStatus {
    STATE_IDLE,
    STATE_INITIALIZED,
    STATE_PREPARED,
    STATE_STARTED,
    STATE_PAUSED,
    STATE_STOPPED,
    STATE_PLAYBACK_COMPLETED
}
