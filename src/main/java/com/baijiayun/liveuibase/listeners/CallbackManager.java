/*
 * Holds one process-wide set of room callbacks that the host app registers and the live room UI
 * reads back when the matching event happens. The only instance comes from the nested holder, so
 * every caller shares the same fields, and a listener set from one place is seen everywhere until
 * it is replaced or cleared. Each callback is a public field with a getter and setter, so it can
 * be read or written either way. addDefaultLoginConflictCallback installs a ready-made conflict
 * handler that shows a dialog, and clearListener resets most callbacks to null.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;

public class CallbackManager {
    /**
     * Called when entering the room clashes with another login; addDefaultLoginConflictCallback
     * overwrites whatever was set here.
     */
    public LPRoomListener.RoomEnterConflictListener enterRoomConflictListener;

    public LPShareListener shareListener;

    public LPRoomListener.LPRoomExitListener exitListener;

    public LPRoomListener.LPRoomCustomPageListener customPageListener;

    public LPLiveShowRoomListener.LPRoomGiftClickListener giftClickListener;

    public LPLiveShowRoomListener.LPRoomCashClickListener cashClickListener;

    public LPLiveShowRoomListener.LPShopProductCallback shopProductCallback;

    /**
     * Not reset by clearListener, so a room state listener stays registered after the other
     * callbacks are cleared.
     */
    public LPRoomListener.LPRoomStateListener roomStateListener;


    public static CallbackManager getInstance() {
        return CallbackManagerHolder.getInstance();
    }


    /**
     * The given context is used only to read the message string, while the dialog is built on the
     * context passed into the conflict event.
     */
    public void addDefaultLoginConflictCallback(Context context) {
        this.enterRoomConflictListener = (enterContext, endType, callback) -> {
            String conflictEndType;
            // Maps the other end's type to a display label; for example PC_H5 and PC_HTML both
            // give the same web label, and any type not listed falls back to its enum name.
            switch (endType) {
                case Android:
                    conflictEndType = "Android";
                    break;
                case PC_Client:
                    conflictEndType = "PC客户";
                    break;
                case PC_H5:
                case PC_HTML:
                    conflictEndType = "PC网页";
                    break;
                case PC_MAC_Client:
                    conflictEndType = "MAC客户";
                    break;
                case iOS:
                    conflictEndType = "iOS";
                    break;
                default:
                    conflictEndType = endType.name();
            }
            // The label fills the placeholder in the conflict message, and because the dialog can
            // be neither cancelled nor dismissed by an outside touch, the confirm button is its
            // only way out, which always calls callback.exit().
            new ThemeMaterialDialogBuilder(enterContext)
                    .content(String.format(context.getString(R.string.live_login_conflict), conflictEndType))
                    .positiveText(R.string.confirm)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive((dialog, which) -> callback.exit())
                    .show();

        };
    }

    /**
     * Nulls every callback except roomStateListener, so callers that read a getter afterwards must
     * handle null.
     */
    public void clearListener() {
        shareListener = null;
        exitListener = null;
        customPageListener = null;
        giftClickListener = null;
        enterRoomConflictListener = null;
        cashClickListener = null;
        shopProductCallback = null;
    }

    public LPShareListener getShareListener() {
        return shareListener;
    }

    public LPLiveShowRoomListener.LPRoomGiftClickListener getGiftClickListener() {
        return giftClickListener;
    }

    public LPLiveShowRoomListener.LPRoomCashClickListener getCashClickListener() {
        return cashClickListener;
    }

    public LPRoomListener.LPRoomCustomPageListener getCustomPageListener() {
        return customPageListener;
    }

    public LPLiveShowRoomListener.LPShopProductCallback getShopProductCallback() {
        return shopProductCallback;
    }

    public LPRoomListener.LPRoomStateListener getRoomStateListener() {
        return roomStateListener;
    }

    public LPRoomListener.RoomEnterConflictListener getEnterRoomConflictListener() {
        return enterRoomConflictListener;
    }

    public LPRoomListener.LPRoomExitListener getExitListener() {
        return exitListener;
    }

    public void setExitListener(LPRoomListener.LPRoomExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setEnterRoomConflictListener(LPRoomListener.RoomEnterConflictListener enterRoomConflictListener) {
        this.enterRoomConflictListener = enterRoomConflictListener;
    }

    public void setShareListener(LPShareListener callback) {
        shareListener = callback;
    }

    public void setGiftClickListener(LPLiveShowRoomListener.LPRoomGiftClickListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    public void setCashClickListener(LPLiveShowRoomListener.LPRoomCashClickListener cashClickListener) {
        this.cashClickListener = cashClickListener;
    }

    public void setCustomPageListener(LPRoomListener.LPRoomCustomPageListener customPageListener) {
        this.customPageListener = customPageListener;
    }

    public void setShopProductCallback(LPLiveShowRoomListener.LPShopProductCallback shopProductCallback) {
        this.shopProductCallback = shopProductCallback;
    }

    public void setRoomStateListener(LPRoomListener.LPRoomStateListener roomStateListener) {
        this.roomStateListener = roomStateListener;
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private CallbackManager() {
    }

    // Lazy holder for the singleton instance
    public static class CallbackManagerHolder {
        public static final CallbackManager instance = new CallbackManager();

        public static CallbackManager getInstance() {
            return instance;
        }
    }
}
