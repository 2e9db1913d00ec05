// Stand-in for the live-class SDK's expression (emoji) interface (the SDK core is not in the
// tree): what an emoji pick hands on.
package com.baijiayun.livebase.widgets.emoji;

public interface IExpressionModel {
    String getUrl();

    /** The text the expression stands as in a message, "[name]". */
    String getBoxName();
}
