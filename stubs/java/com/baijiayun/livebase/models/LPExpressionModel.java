// Stand-in for the live-class SDK's chat expression (emoji) model (the SDK core is not in the
// tree): an expression by its key and names, drawn from its picture's address.
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.widgets.emoji.IExpressionModel;
import com.google.gson.annotations.SerializedName;

public class LPExpressionModel extends LPDataModel implements IExpressionModel {
    public String key;
    public String name;
    @SerializedName("name_en")
    public String nameEn;
    public String url;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    /** The text the expression stands as in a message; a message's "[name]" is drawn as its picture. */
    public String getBoxName() {
        return "[" + name + "]";
    }
}
