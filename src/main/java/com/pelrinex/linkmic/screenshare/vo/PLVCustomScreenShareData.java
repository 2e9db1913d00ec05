package com.pelrinex.linkmic.screenshare.vo;

import androidx.annotation.DrawableRes;

/**
 * 自定义的屏幕共享的数据实体类<br>
 */
public class PLVCustomScreenShareData {

    /**
     * 屏幕共享需要在通知栏中显示的通知文案
     */
    public String notificationText;

    /**
     * 屏幕共享需要在通知栏中显示的通知图标
     */
    @DrawableRes
    public int notificationIcon;
}
