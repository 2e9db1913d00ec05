// Stand-in for the live-class SDK's WebRTC GL drawer (native GL layer not on this machine): the
// drawer a renderer is given; nothing is drawn.
package com.baijiayun;

public class GlRectDrawer {
}
