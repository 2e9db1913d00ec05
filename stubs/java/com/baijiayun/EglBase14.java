// Stand-in for the live-class SDK's WebRTC EGL 1.4 wrapper (native GL layer not on this machine).
package com.baijiayun;

public class EglBase14 extends EglBase {
}
