// Stand-in for the live-class SDK's chat expression (emoji) model (the SDK core is not in the
// tree): an expression by its key and names, drawn from its picture's address.
package com.baijiayun.livebase.models;

import com.google.gson.annotations.SerializedName;

public class LPExpressionModel extends LPDataModel {
    public String key;
    public String name;
    @SerializedName("name_en")
    public String nameEn;
    public String url;

    public String getUrl() {
        return url;
    }
}
