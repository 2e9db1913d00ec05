/*
 * Fills a chat row from a message and an adapter using a dirty-flag scheme. setMessage and
 * setAdapter store their value, set bit 0x1 or 0x2 under the object's lock and request a rebind,
 * and invalidateAll sets bit 0x4. executeBindings later takes a snapshot of the flags and clears
 * them, reads the sender's avatar and number from the message, and asks the adapter for name,
 * role, time and client icon before writing those into the views. The constructor maps ten views,
 * clears their tags and invalidates, so the first pass writes every bound view.
 */
package com.baijiayun.liveuibase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChatMessageAdapter;

public class ItemPadChatBindingImpl extends ItemPadChatBinding {

    /**
     * With no included layouts, mapBindings fills the array only from this layout's own views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; they take slots 7, 8 and 9, after slots 0
     * to 6, which hold the root and the six views the bindings write.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_user_name_container, 7);
        sViewsWithIds.put(R.id.chat_group_name, 8);
        sViewsWithIds.put(R.id.chat_container, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ItemPadChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, indices 0 to 9, matching the highest slot 9 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemPadChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because no observable field is tracked, which matches onFieldChange
        // always returning false; array slots map as 6 client icon, 9 container, 8 group name, 4
        // role, 2 role copy, 5 time, 1 avatar, 3 name, 7 name container.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.baijiayun.livebase.widgets.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags on the views that were found through tags while mapping, leaving them
        // null for other use.
        this.chatClientIv.setTag(null);
        this.chatRoleType.setTag(null);
        this.chatRoleTypeCopy.setTag(null);
        this.chatTimeTv.setTag(null);
        this.chatUserAvatar.setTag(null);
        this.chatUserName.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Must run after every field is assigned: it sets flag 0x4 and requests a rebind, so the
        // first pass writes every view even when no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 4 instead of OR-ing loses nothing, because every block in
                // executeBindings tests a mask that contains 0x4.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so a caller can tell that the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException in the cast.
        if (BR.message == variableId) {
            setMessage((IMessageModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ChatMessageAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable IMessageModel Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 means the message changed; listeners hear about BR.message before the rebind
            // is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable ChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 means the adapter changed; this bit alone never triggers the avatar block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never mark anything
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking the flags and clearing them in one locked step means a setter that runs during
        // this pass sets a fresh bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baijiayun.livecore.models.imodels.IMessageModel message = mMessage;
        java.lang.String roleFromMessage = null;
        java.lang.String messageTime = null;
        java.lang.String nameFromMessage = null;
        com.baijiayun.liveuibase.chat.ChatMessageAdapter adapter = mAdapter;
        java.lang.String avatar = null;
        java.lang.String number = null;
        com.baijiayun.livebase.models.imodels.IUserModel from = null;
        android.graphics.drawable.Drawable clientTypeRes = null;

        // The outer 0x7 test passes for any flag. The inner 0x5 test means a message change or a
        // full invalidate; for example, setAdapter alone (flags 0x2) skips reading the avatar and
        // number, since they depend only on the message.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {

                if (message != null) {
                    // read message.from
                    from = message.getFrom();
                }


                // A null message leaves from null, so avatar and number stay null and are passed
                // on as null below.
                if (from != null) {
                    // read from.avatar
                    avatar = from.getAvatar();
                    // read from.number
                    number = from.getNumber();
                }
            }
        }
        // Runs on any flag, including a message-only change, because each adapter call takes the
        // message; with a null adapter all four values stay null and are written that way below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (adapter != null) {
                    // read adapter.getNameFromMessage(message)
                    nameFromMessage = adapter.getNameFromMessage(message);
                    // read adapter.getClientTypeRes(message)
                    clientTypeRes = adapter.getClientTypeRes(message);
                    // read adapter.getRoleFromMessage(message)
                    roleFromMessage = adapter.getRoleFromMessage(message);
                    // read adapter.getMessageTime(message)
                    messageTime = adapter.getMessageTime(message);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written on every pass: for example, flags 0x1 from setMessage rewrite icon, both
            // role views, time and name as well as the avatar block below.
            ImageViewBindingAdapter.setImageDrawable(this.chatClientIv, clientTypeRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatRoleType, roleFromMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatRoleTypeCopy, roleFromMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatTimeTv, messageTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatUserName, nameFromMessage);
        }
        // Runs only on bit 0x1 or 0x4, so swapping the adapter keeps the loaded avatar; loadImg
        // and setCircleBackgroundByUserNumber get null when the message or its sender is null.
        if ((dirtyFlags & 0x5L) != 0) {

            com.baijiayun.liveuibase.utils.DatabindingUtils.loadImg(this.chatUserAvatar, avatar);
            com.baijiayun.liveuibase.utils.DatabindingUtils.setCircleBackgroundByUserNumber(this.chatUserAvatar, number);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
