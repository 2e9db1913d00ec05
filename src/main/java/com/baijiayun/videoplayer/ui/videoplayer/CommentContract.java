package com.baijiayun.videoplayer.ui.videoplayer;

import android.content.Context;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.videoplayer.ui.activity.PBRoomRouterListener;

import java.util.List;

/**
 * The comments under a video: the page lists them and sends the viewer's, the presenter loads,
 * posts, likes and deletes them.
 */
public interface CommentContract {
    interface View {
        Context getViewContext();

        void setPresenter(Presenter presenter);

        /** Whether more comments can be loaded changed. */
        void updateView();

        /** The list was loaded again or grew. */
        void updateList();

        void updateLike(int position);

        void updateDelete(int position);

        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        List<LPCommentDataModel.LPCommentItemModel> getComments();

        /** The expressions the viewer can put in a comment; null when there are none. */
        List<LPExpressionModel> getExpressions();

        void setRouter(PBRoomRouterListener pbRoomRouterListener);

        void refreshComments();

        void loadMoreComments();

        boolean hasMore();

        void sendComment(String comment);

        void likeComment(String commentId, boolean like, int position);

        void deleteComment(String commentId, int position);
    }
}
