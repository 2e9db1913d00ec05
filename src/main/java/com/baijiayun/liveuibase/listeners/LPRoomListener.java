/*
 * Groups the callback interfaces the room UI calls for custom web pages, leaving the room, room
 * enter and exit results, and login conflicts. Leaving the room and conflict handling both hand an
 * LPRoomExitCallback to the listener, which then decides whether the exit goes ahead or is
 * cancelled.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.tencent.smtt.sdk.WebView;

import javax.annotation.Nonnull;

public interface LPRoomListener {
    interface LPRoomCustomPageListener {
        void onOpenCustomPage(WebView webView, String url);

        void onCloseCustomPage(WebView webView, String url);
    }

    interface LPRoomExitListener {
        /**
         * The listener gets the callback instead of returning a value, so it may answer later, for
         * example after asking the user.
         */
        void onRoomExit(Context context, LPRoomExitCallback callback);
    }

    interface LPRoomExitCallback {
        void exit();

        void cancel();
    }

    interface LPRoomStateListener {
        /**
         * Both arguments are annotated non-null, so implementations need no null checks on them.
         */
        void onExitRoomError(@Nonnull Context context, @Nonnull LPError error);
        void onExitRoomSuccess(@Nonnull Context context);
        void onEnterRoomError(@Nonnull Context context, @Nonnull LPError error);
        void onEnterRoomSuccess(@Nonnull Context context);
    }

    interface RoomEnterConflictListener {
        /**
         * endType names the kind of client that holds the conflicting login.
         */
        void onConflict(Context context, LPConstants.LPEndType endType, LPRoomExitCallback callback);
    }
}
