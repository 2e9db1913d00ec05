// Stand-in for the AgentWeb web-view library (com.just.agentweb), which is not served here:
// the permission hook its callers pass. Returning true means the caller handled the request.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
