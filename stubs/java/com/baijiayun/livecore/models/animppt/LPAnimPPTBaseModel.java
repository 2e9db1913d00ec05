// Stand-in for the live-class SDK's message to a page in a web view (the SDK core is not in the tree):
// a name and its data, written as JSON for the page's bridge.
package com.baijiayun.livecore.models.animppt;

import com.google.gson.JsonObject;

public class LPAnimPPTBaseModel {
    public String name;
    public JsonObject data;
}
