// Stand-in for the live-class SDK's courseware page-change event (the SDK is not in the tree):
// the page and step the animated courseware turned to.
package com.baijiayun.livecore.models.animppt;

public class LPAnimPPTPageChangeEndModel {
    public int page;
    public int step;
}
