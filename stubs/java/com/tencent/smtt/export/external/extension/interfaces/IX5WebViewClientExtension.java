// Stand-in for the X5 web engine SDK (not served by the registries): an engine extension hook with no members the app calls.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewClientExtension {
}
