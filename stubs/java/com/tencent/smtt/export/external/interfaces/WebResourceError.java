// Stand-in for the X5 web engine SDK (not served by the registries): the error of one request.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
