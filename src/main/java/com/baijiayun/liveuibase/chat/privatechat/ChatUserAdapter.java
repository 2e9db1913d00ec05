/*
 * Shows the private-chat user list in a RecyclerView and reads all data from the presenter: the
 * item count, each position's user, the role labels and the current chat partner. A position whose
 * user is null becomes a loading row with a spinner. Every other position becomes a user row with
 * a name, an avatar, an optional teacher or assistant tag, and a highlight when it is the current
 * partner. Clicks go to the listener from setItemClickListener. The presenter is queried on every
 * bind, so the adapter keeps no copy of the list.
 */
package com.baijiayun.liveuibase.chat.privatechat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.ColorUtil;
import com.baijiayun.liveuibase.utils.DatabindingUtils;

public class ChatUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setItemClickListener is called; while it is null, row clicks do nothing.
     */
    public ItemClickListener itemClickListener;
    public static final int TYPE_USER = 0;
    public static final int TYPE_LOADING = 1;
    public Context context;
    public ChatUsersContract.Presenter presenter;

    public ChatUserAdapter(Context context, ChatUsersContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A null user marks the loading placeholder row rather than a real user.
        IUserModel item = presenter.getUser(position);
        if (item == null) {
            return TYPE_LOADING;
        } else {
            return TYPE_USER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChatUserViewHolder) {
            // A ChatUserViewHolder is created only for TYPE_USER, which getItemViewType returns
            // only when the user at this position is non-null.
            IUserModel userItem = presenter.getUser(position);
            String teacherTag = presenter.getTeacherLabel();
            String assistTag = presenter.getAssistantLabel();

            ChatUserViewHolder viewHolder = (ChatUserViewHolder) holder;
            // Highlights the row whose user id matches the current private chat partner. Every
            // other row is reset to transparent because holders are reused across positions.
            if (presenter.getPrivateChatUser() != null && userItem.getUserId().equals(presenter.getPrivateChatUser().getUserId())) {
                viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.base_main_color_layer_20));
            } else {
                viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.base_transparent));
            }
            if (userItem.getType() == LPConstants.LPUserType.Teacher) {
                viewHolder.teacherTag.setVisibility(View.VISIBLE);
                // An empty label from the presenter falls back to the default teacher string.
                viewHolder.teacherTag.setText(TextUtils.isEmpty(teacherTag) ? context.getString(R.string.live_teacher) : teacherTag);
            } else {
                viewHolder.teacherTag.setVisibility(View.GONE);
            }

            if (userItem.getType() == LPConstants.LPUserType.Assistant) {
                viewHolder.assistantTag.setVisibility(View.VISIBLE);
                viewHolder.assistantTag.setText(TextUtils.isEmpty(assistTag) ? context.getString(R.string.live_assistant) : assistTag);
            } else {
                viewHolder.assistantTag.setVisibility(View.GONE);
            }
            // A user id of "@" is the at-all entry, which gets a fixed name and icon instead of
            // user data.
            if ("@".equals(userItem.getUserId())) {
                viewHolder.nameText.setText(context.getString(R.string.bjy_base_at_all));
                Glide.with(context)
                        .load(R.drawable.bjy_base_ic_at_all)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(viewHolder.avatar);

                // Writes onto the model object itself, so the same object later passed to
                // onItemClick carries number "all" and the at-all name.
                if (userItem instanceof LPUserModel) {
                    ((LPUserModel) userItem).number = "all";
                    ((LPUserModel) userItem).name = context.getString(R.string.bjy_base_at_all);
                }
            } else {
                viewHolder.nameText.setText(UtilsKt.getEncodePhoneNumber(userItem.getName()));
                String url = userItem.getAvatar();
                if (userItem.getAvatar().startsWith("//")) { // 协议相对地址补上https
                    url = "https:" + url;
                }
                DatabindingUtils.loadImg(viewHolder.avatar, url);
                // The circle background color is derived from the user's number via ColorUtil and
                // converted from HSV.
                viewHolder.avatar.setCircleBackgroundColor(Color.HSVToColor(ColorUtil.getColor(userItem.getNumber())));
            }
            // Captures the bound position and user. The row is highlighted before the callback
            // runs, and no highlight is applied when no listener is set.
            viewHolder.itemLayout.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    v.setBackgroundColor(context.getResources().getColor(R.color.base_main_color_layer_20));
                    itemClickListener.onItemClick(position, userItem, viewHolder.itemLayout);
                }
            });
            // A long press only highlights the row; returning false leaves the event unconsumed,
            // so other long-click handling can still run.
            viewHolder.itemLayout.setOnLongClickListener(v -> {
                v.setBackgroundColor(context.getResources().getColor(R.color.base_main_color_layer_20));
                return false;
            });
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; any value other than the two types returns null.
        if (viewType == TYPE_USER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_item_chat_user, parent, false);
            return new ChatUserViewHolder(v);
        } else if (viewType == TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_item_chat_user_loadmore, parent, false);
            return new LoadingViewHolder(v);
        }

        return null;
    }


    public static class ChatUserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, teacherTag, assistantTag;
        public RoundImageView avatar;
        public RelativeLayout itemLayout;

        public ChatUserViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_chat_user_name);
            avatar = itemView.findViewById(R.id.item_chat_user_avatar);
            teacherTag = itemView.findViewById(R.id.item_chat_user_teacher_tag);
            // Both tag backgrounds come from the theme once per holder rather than on every bind.
            teacherTag.setBackground(ThemeDataUtil.getUserTagBg(itemView.getContext()));
            assistantTag = itemView.findViewById(R.id.item_chat_user_assist_tag);
            assistantTag.setBackground(ThemeDataUtil.getUserTagBg(itemView.getContext()));
            itemLayout = itemView.findViewById(R.id.item_private_chat_user);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        private LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.item_chat_user_progress);
        }

    }

    /**
     * Receives the tapped position, its user model and the row layout view.
     */
    public interface ItemClickListener {
        void onItemClick(int position, IUserModel userModel, View view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
