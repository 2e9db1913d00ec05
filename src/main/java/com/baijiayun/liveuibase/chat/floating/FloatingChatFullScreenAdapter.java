/*
 * Configures the shared floating chat message adapter for full-screen use by overriding its hook
 * methods. It gives the same filter answer for every added model, a count limit of 3 and a display
 * time of 5000 ms, and keeps the sender name out of the text content. Items use this package's
 * background drawable and layouts. The nested holders look up their views by id and pass them to
 * the base holder setters, so the base adapter can fill them without knowing the ids.
 */
package com.baijiayun.liveuibase.chat.floating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter;

import java.util.Objects;

public class FloatingChatFullScreenAdapter extends FloatChatMessageCommonAdapter {

    public FloatingChatFullScreenAdapter(@NonNull Context context, @NonNull LiveRoom liveRoom) {
        super(context, liveRoom);
    }

    @Override
    public boolean filterWhenMsgAdd(@NonNull IMessageModel model) {
        // The same result for every model, so this adapter never separates messages by their
        // content.
        return true;
    }

    @Override
    public int maxChatCount() {
        return 3;
    }

    @Override
    public int setDisplayTime() {
        // Milliseconds: 5 * 1000 = 5000.
        return 5 * 1000;
    }

    @Override
    public boolean shouldNameAppendToTextContent() {
        return false;
    }

    @Override
    public Drawable setItemBackground() {
        // requireNonNull throws at once if the drawable cannot be loaded, instead of handing null
        // to the base adapter.
        return Objects.requireNonNull(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bjy_bg_item_ppt_floating_recycler, null));
    }


    @NonNull
    @Override
    public ImageViewHolder createImageViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies layout params.
        return new ImageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bjy_item_iv_ppt_floating_recycler, parent, false));
    }

    @NonNull
    @Override
    public TextViewHolder createTextViewHolder(@NonNull ViewGroup parent) {
        return new TextViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false));
    }

    public static class TextViewHolder extends FloatChatMessageCommonAdapter.TextViewHolder {

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            setContentTextView((TextView) itemView.findViewById(R.id.float_chat_content_tv));
            // Both holder types read float_chat_user_tv, so the text and image item layouts must
            // each contain a view with that id.
            setUserNameTextView((TextView) itemView.findViewById(R.id.float_chat_user_tv));
        }

    }

    public static class ImageViewHolder extends FloatChatMessageCommonAdapter.ImageViewHolder {

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            setContentImageView((ImageView) itemView.findViewById(R.id.float_img_msg_iv));
            setUserNameTextView((TextView) itemView.findViewById(R.id.float_chat_user_tv));
        }

    }
}
