// Stand-in for the live-class SDK's custom user notice (the SDK core is not in the tree): what
// the notice dialog shows, a logo (resource or address), a title, text and two buttons' labels.
package com.baijiayun.livebase.models;

import java.io.Serializable;

public class CustomUserModel implements Serializable {
    public int logoResId;
    public String logoUrl;
    public String title;
    public String content;
    public String positiveText;
    public String navigateText;
}
