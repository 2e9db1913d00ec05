// Stand-in for the X5 web engine SDK (not served by the registries): a page asking for device resources.
package com.tencent.smtt.export.external.interfaces;

public class PermissionRequest {
    private final android.webkit.PermissionRequest platform;

    public PermissionRequest(android.webkit.PermissionRequest platform) { this.platform = platform; }

    public android.net.Uri getOrigin() { return platform.getOrigin(); }

    public String[] getResources() { return platform.getResources(); }

    public void grant(String[] resources) { platform.grant(resources); }

    public void deny() { platform.deny(); }
}
