// Stand-in for the live-class SDK's WebRTC EGL wrapper (its native GL layer is not on this machine):
// an EGL base that holds its shared context handle; no GL context is made.
package com.baijiayun;

public class EglBase {
    public static final int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3040, 4, 0x3038};

    /** The shared context handle renderers and capturers are given. */
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public Context getEglBaseContext() {
        return context;
    }

    public static EglBase14 createEgl14(int[] configAttributes, String name) {
        return new EglBase14();
    }

    public static EglBase createEgl10(int[] configAttributes) {
        return new EglBase();
    }
}
