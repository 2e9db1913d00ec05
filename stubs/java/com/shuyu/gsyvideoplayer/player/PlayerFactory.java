// Stand-in for the video player library: holds which player engine class new players use.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static synchronized void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static synchronized IPlayerManager getPlayManager() {
        Class<? extends IPlayerManager> manager = playManager == null ? IjkPlayerManager.class : playManager;
        try {
            return manager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + manager.getName(), e);
        }
    }
}
