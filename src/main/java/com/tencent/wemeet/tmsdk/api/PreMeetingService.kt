package com.tencent.wemeet.tmsdk.api

/**
 * 管理预会议相关逻辑,开始会议。加入会议功能
 * 1. 创建快速会议、日程会议、加入会议
 * 2. 显示会议界面
 */
interface PreMeetingService : PreMeetingServiceCommon
