// Stand-in for the X5 web engine SDK (not served by the registries): the answer to a page asking for the location.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
