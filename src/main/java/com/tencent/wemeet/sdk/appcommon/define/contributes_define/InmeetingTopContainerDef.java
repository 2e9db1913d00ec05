package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 会中扩展组件容器
 */
public class InmeetingTopContainerDef {}
