/*
 * Binds the white board panel layout's eleven required child views to typed final fields, so
 * callers reach them without repeated lookups. The layout is inflated straight into a
 * caller-supplied parent, and that parent then serves as the root whose descendants are searched.
 * bind looks up each id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. A binding object therefore exists only once every view was found, and
 * getRoot returns the very view bind was given.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingWhiteBoardToolbar;
import com.tencent.wemeet.module.screenshare.view.whiteboard.WhiteBoardViewContainer;

/**
 * Every field is assigned once in the private constructor, which only bind calls, so a caller
 * never sees a partly filled binding.
 */
public final class InMeetingWhiteBoardPanelBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent, so it may hold views
   * beyond those of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnWhiteBoardAddBoardPortrait;

  @NonNull
  public final ImageView btnWhiteBoardCancelPortrait;

  @NonNull
  public final CardView btnWhiteBoardEdit;

  @NonNull
  public final Button btnWhiteBoardExitLandscape;

  @NonNull
  public final ImageView btnWhiteBoardRedoPortrait;

  @NonNull
  public final ConstraintLayout clWhiteBoardExitPortraitRect;

  @NonNull
  public final CardView layoutWhiteBoardPage;

  @NonNull
  public final TextView tvWhiteBoardExitPortrait;

  @NonNull
  public final TextView tvWhiteBoardTitle;

  @NonNull
  public final InMeetingWhiteBoardToolbar wbToolbar;

  @NonNull
  public final WhiteBoardViewContainer whiteBoardViewContainer;

  /**
   * Stores the references without checking them, because bind calls it only after every lookup has
   * returned non-null.
   */
  private InMeetingWhiteBoardPanelBinding(@NonNull View rootView,
      @NonNull ImageView btnWhiteBoardAddBoardPortrait,
      @NonNull ImageView btnWhiteBoardCancelPortrait, @NonNull CardView btnWhiteBoardEdit,
      @NonNull Button btnWhiteBoardExitLandscape, @NonNull ImageView btnWhiteBoardRedoPortrait,
      @NonNull ConstraintLayout clWhiteBoardExitPortraitRect,
      @NonNull CardView layoutWhiteBoardPage, @NonNull TextView tvWhiteBoardExitPortrait,
      @NonNull TextView tvWhiteBoardTitle, @NonNull InMeetingWhiteBoardToolbar wbToolbar,
      @NonNull WhiteBoardViewContainer whiteBoardViewContainer) {
    this.rootView = rootView;
    this.btnWhiteBoardAddBoardPortrait = btnWhiteBoardAddBoardPortrait;
    this.btnWhiteBoardCancelPortrait = btnWhiteBoardCancelPortrait;
    this.btnWhiteBoardEdit = btnWhiteBoardEdit;
    this.btnWhiteBoardExitLandscape = btnWhiteBoardExitLandscape;
    this.btnWhiteBoardRedoPortrait = btnWhiteBoardRedoPortrait;
    this.clWhiteBoardExitPortraitRect = clWhiteBoardExitPortraitRect;
    this.layoutWhiteBoardPage = layoutWhiteBoardPage;
    this.tvWhiteBoardExitPortrait = tvWhiteBoardExitPortrait;
    this.tvWhiteBoardTitle = tvWhiteBoardTitle;
    this.wbToolbar = wbToolbar;
    this.whiteBoardViewContainer = whiteBoardViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and attaches it to parent in one call, then binds parent itself, so
   * getRoot returns parent rather than the inflated layout's top view.
   */
  @NonNull
  public static InMeetingWhiteBoardPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the layout is attached to it and then searched; a null
    // parent fails at this point with a message naming it, not inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_panel_in_meeting_white_board, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose descendants carry all eleven ids. Lookup order only decides which id is
   * reported when several are missing: if both btnWhiteBoardEdit and wbToolbar are absent, the
   * error names btnWhiteBoardEdit, because it is checked third.
   */
  @NonNull
  public static InMeetingWhiteBoardPanelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break out of this block means a lookup failed. The only normal exit is the return at its
    // end, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.btnWhiteBoardAddBoardPortrait;
      ImageView btnWhiteBoardAddBoardPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteBoardAddBoardPortrait == null) {
        break missingId;
      }

      id = R.id.btnWhiteBoardCancelPortrait;
      ImageView btnWhiteBoardCancelPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteBoardCancelPortrait == null) {
        break missingId;
      }

      id = R.id.btnWhiteBoardEdit;
      CardView btnWhiteBoardEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteBoardEdit == null) {
        break missingId;
      }

      id = R.id.btnWhiteBoardExitLandscape;
      Button btnWhiteBoardExitLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteBoardExitLandscape == null) {
        break missingId;
      }

      id = R.id.btnWhiteBoardRedoPortrait;
      ImageView btnWhiteBoardRedoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteBoardRedoPortrait == null) {
        break missingId;
      }

      id = R.id.clWhiteBoardExitPortraitRect;
      ConstraintLayout clWhiteBoardExitPortraitRect = ViewBindings.findChildViewById(rootView, id);
      if (clWhiteBoardExitPortraitRect == null) {
        break missingId;
      }

      id = R.id.layoutWhiteBoardPage;
      CardView layoutWhiteBoardPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhiteBoardPage == null) {
        break missingId;
      }

      id = R.id.tvWhiteBoardExitPortrait;
      TextView tvWhiteBoardExitPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBoardExitPortrait == null) {
        break missingId;
      }

      id = R.id.tvWhiteBoardTitle;
      TextView tvWhiteBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBoardTitle == null) {
        break missingId;
      }

      id = R.id.wbToolbar;
      InMeetingWhiteBoardToolbar wbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wbToolbar == null) {
        break missingId;
      }

      id = R.id.whiteBoardViewContainer;
      WhiteBoardViewContainer whiteBoardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardViewContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every field of the new binding
      // is set.
      return new InMeetingWhiteBoardPanelBinding(rootView, btnWhiteBoardAddBoardPortrait,
          btnWhiteBoardCancelPortrait, btnWhiteBoardEdit, btnWhiteBoardExitLandscape,
          btnWhiteBoardRedoPortrait, clWhiteBoardExitPortraitRect, layoutWhiteBoardPage,
          tvWhiteBoardExitPortrait, tvWhiteBoardTitle, wbToolbar, whiteBoardViewContainer);
    }
    // Turns the numeric id left in id into its full resource name for the message; getResourceName
    // throws Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
