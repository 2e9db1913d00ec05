package com.tencent.wemeet.sdk.appcommon.define.ability_define;

/**
 * Holds no constants; kept as an anchor for settings ability definitions.
 */
public class Settings {
}
