/*
 * Binds the icon view's inner layout to typed fields: an image, a label, a stub for a record
 * button and a mini-program activity id view. inflate attaches the layout to a caller's parent and
 * then calls bind on that parent. bind finds the four children in a fixed order and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.WeChatMiniProgramActivityIdView;

public final class InviteIconViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Holds the ViewStub itself; after the stub is inflated it is replaced in the hierarchy by its
   * layout, so this field keeps pointing at the detached stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub recordMainButtonViewStub;

  @NonNull
  public final TextView tv;

  @NonNull
  public final WeChatMiniProgramActivityIdView weChatMiniProgramActivityIdView;

  private InviteIconViewBinding(@NonNull View rootView, @NonNull ImageView iv,
      @NonNull ViewStub recordMainButtonViewStub, @NonNull TextView tv,
      @NonNull WeChatMiniProgramActivityIdView weChatMiniProgramActivityIdView) {
    this.rootView = rootView;
    this.iv = iv;
    this.recordMainButtonViewStub = recordMainButtonViewStub;
    this.tv = tv;
    this.weChatMiniProgramActivityIdView = weChatMiniProgramActivityIdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is the parameter name,
    // before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the result to it, so the views that bind searches
    // for become children of parent.
    inflater.inflate(R.layout.wm_invite_icon_view_inner, parent);
    return bind(parent);
  }

  @NonNull
  public static InviteIconViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv, recordMainButtonViewStub, tv, weChatMiniProgramActivityIdView; id
    // always holds the id of the lookup under way, so the break reports the first failure.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.recordMainButtonViewStub;
      ViewStub recordMainButtonViewStub = ViewBindings.findChildViewById(rootView, id);
      if (recordMainButtonViewStub == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.weChatMiniProgramActivityIdView;
      WeChatMiniProgramActivityIdView weChatMiniProgramActivityIdView = ViewBindings.findChildViewById(rootView, id);
      if (weChatMiniProgramActivityIdView == null) {
        break missingId;
      }

      return new InviteIconViewBinding(rootView, iv, recordMainButtonViewStub, tv,
          weChatMiniProgramActivityIdView);
    }
    // The resource name in the message lets the absent view be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
