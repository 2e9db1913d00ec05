/*
 * Holds the integer command ids and string map keys used with the history meeting detail view
 * model. Being internal const vals, they are visible only inside this module and are copied into
 * each place that uses them when that code is compiled.
 */
package com.tencent.wemeet.module.historicalmeetings.view

// Command ids and keys of the history meeting detail view model (values as the split-out click files send them).
internal const val kCmdMeetingPasswordClick = 503049
internal const val kCmdOnMeetingFeeIconClick = 240193968
internal const val kCmdRecommendCloudRecordClick = 419379
internal const val kCmdRecommendCloudRecordActionClick = 969566
internal const val kCmdOnReportClick = 1033506
internal const val kCmdMemberListClick = 1094916
internal const val kCmdHostAvatarClick = 809504
internal const val kCmdClickActivitySubscribed = 1093928
internal const val kCmdTitleClick = 226187
internal const val kCmdTitleCodeClick = 348673
internal const val kCmdOwnerClick = 348674
internal const val kCmdRecordCoverReportClick = 1009289
internal const val kCmdRecordReplaySettingClick = 891634
internal const val kCmdRecordLiveReportClick = 813353
internal const val kCmdToolBarAppListReportClick = 598388
internal const val kCmdToolBarAppListClick = 893467
internal const val kCmdInteractiveIdeaClick = 109898
internal const val kCmdInteractiveAddDocClick = 248091
internal const val kCmdInteractiveMessageClick = 620267
internal const val kCmdOnActionSheetButtonClick = 257407183
internal const val kCmdReloadData = 1094094
internal const val kToolbarAppListIndex = "index"
/**
 * kSelectedIndex and kButtonId are the same string, so either constant reads and writes the same
 * map entry.
 */
internal const val kSelectedIndex = "id"
internal const val kButtonId = "id"
