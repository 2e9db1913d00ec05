// Stand-in for the live-class SDK's native media library loader: the loader is asked to load the
// named library; the native engine is not on this machine, so the load fails and it stays unloaded.
package com.baijiayun;

public class NativeLibrary {
    private static volatile boolean loaded;

    public interface NativeLibraryLoader {
        boolean load(String name);
    }

    /** Loads through the system loader; false when the library cannot be found. */
    public static class DefaultLoader implements NativeLibraryLoader {
        @Override
        public boolean load(String name) {
            try {
                System.loadLibrary(name);
                return true;
            } catch (UnsatisfiedLinkError e) {
                return false;
            }
        }
    }

    public static synchronized void initialize(NativeLibraryLoader loader, String libraryName) {
        if (!loaded) {
            loaded = loader.load(libraryName);
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
