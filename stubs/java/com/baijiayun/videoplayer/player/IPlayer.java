// Stand-in for the live-class SDK's player handle (the player core is not in the tree): the player
// a statistics reporter is given to read from.
package com.baijiayun.videoplayer.player;

public interface IPlayer {
}
