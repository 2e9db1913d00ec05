// Stand-in for the whiteboard SDK's library-loader hook (the SDK is not served by the registries):
// the app hands the SDK the loader it uses for its native libraries.
package com.tencent.tmboard.sdk.util;

public interface LibraryLoader {
    void loadLibrary(String libraryName);
}
