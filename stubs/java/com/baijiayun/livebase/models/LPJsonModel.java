// Stand-in for the live-class SDK's raw room message model (the SDK core is not in the tree): the
// message handed on as the JSON object it came in.
package com.baijiayun.livebase.models;

import com.google.gson.JsonObject;

public class LPJsonModel extends LPDataModel {
    public JsonObject data;
}
