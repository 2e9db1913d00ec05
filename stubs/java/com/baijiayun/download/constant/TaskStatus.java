// Stand-in for the live-class SDK's download states (the SDK is not in the tree).
package com.baijiayun.download.constant;

public enum TaskStatus {
    New, Downloading, Pause, Error, Finish, Cancel
}
