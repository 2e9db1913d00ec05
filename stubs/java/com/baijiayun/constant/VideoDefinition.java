// Stand-in for the live-class SDK's video definitions (the SDK is not in the tree).
package com.baijiayun.constant;

public enum VideoDefinition {
    SD, HD, SHD, _720P, _1080P, Audio
}
