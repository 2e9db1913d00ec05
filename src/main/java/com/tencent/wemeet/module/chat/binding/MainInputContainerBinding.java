/*
 * Binds the chat input area, made of a ChatInputView, a ChatReceiverView, a tip TextView and a
 * SendButtonContainer. inflate attaches the layout's views to the given parent and binds that
 * parent, so getRoot returns the caller's own ViewGroup. bind alone can be applied to any view
 * that already contains the four children.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.main.ChatInputView;
import com.tencent.wemeet.module.chat.view.main.ChatReceiverView;
import com.tencent.wemeet.module.chat.view.sendbutton.SendButtonContainer;

public final class MainInputContainerBinding implements ViewBinding {
    /**
     * Holds whatever view bind received. After inflate, this is the parent, not a view created by
     * inflation.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ChatInputView chatInput;

    @NonNull
    public final ChatReceiverView chatReceiver;

    @NonNull
    public final TextView disableTip;

    @NonNull
    public final SendButtonContainer sendButtonList;

    private MainInputContainerBinding(@NonNull View rootView, @NonNull ChatInputView chatInput,
                                      @NonNull ChatReceiverView chatReceiver, @NonNull TextView disableTip,
                                      @NonNull SendButtonContainer sendButtonList) {
        this.rootView = rootView;
        this.chatInput = chatInput;
        this.chatReceiver = chatReceiver;
        this.disableTip = disableTip;
        this.sendButtonList = sendButtonList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainInputContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // The explicit check is needed because the inflated views go into parent and bind then
        // searches it; without a parent there would be nowhere to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Two-argument inflate with a non-null root attaches the views and returns parent, so its
        // return value is not needed.
        inflater.inflate(R.layout.wm_chat_main_input_container, parent);
        return bind(parent);
    }

    @NonNull
    public static MainInputContainerBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        missingId: {
            // Lookup order is chatInput, chatReceiver, disableTip, sendButtonList. A missing
            // disableTip is reported even if sendButtonList is also missing.
            id = R.id.chatInput;
            ChatInputView chatInput = ViewBindings.findChildViewById(rootView, id);
            if (chatInput == null) {
                break missingId;
            }

            id = R.id.chatReceiver;
            ChatReceiverView chatReceiver = ViewBindings.findChildViewById(rootView, id);
            if (chatReceiver == null) {
                break missingId;
            }

            id = R.id.disableTip;
            TextView disableTip = ViewBindings.findChildViewById(rootView, id);
            if (disableTip == null) {
                break missingId;
            }

            id = R.id.sendButtonList;
            SendButtonContainer sendButtonList = ViewBindings.findChildViewById(rootView, id);
            if (sendButtonList == null) {
                break missingId;
            }

            return new MainInputContainerBinding(rootView, chatInput, chatReceiver, disableTip, sendButtonList);
        }
        // This is the resource name of whichever ID was assigned last, so only one missing child
        // is reported per call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
