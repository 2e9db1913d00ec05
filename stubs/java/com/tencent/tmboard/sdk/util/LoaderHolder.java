// Stand-in for the whiteboard SDK's loader holder (the SDK is not served by the registries):
// keeps the loader the app installs; null until one is set.
package com.tencent.tmboard.sdk.util;

public final class LoaderHolder {
    private static volatile LibraryLoader loader;

    private LoaderHolder() {
    }

    public static LibraryLoader getLoader() {
        return loader;
    }

    public static void setLoader(LibraryLoader value) {
        loader = value;
    }
}
