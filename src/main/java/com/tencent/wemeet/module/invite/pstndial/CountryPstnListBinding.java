/*
 * Binds the views of the country PSTN list layout to typed final fields. inflate attaches the
 * layout to a caller's parent and passes that parent to bind. bind looks up five required children
 * by id, in a fixed order, and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the first id it could not find, so callers never get a
 * partly filled binding.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class CountryPstnListBinding implements ViewBinding {
  /**
   * Holds exactly the view given to bind, and getRoot returns it; after inflate this is the
   * caller's parent, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView rvPstnList;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvSecondTitle;

  private CountryPstnListBinding(@NonNull View rootView, @NonNull ConstraintLayout clTitle,
      @NonNull HeaderView headerView, @NonNull RecyclerView rvPstnList,
      @NonNull TextView tvFirstTitle, @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.headerView = headerView;
    this.rvPstnList = rvPstnList;
    this.tvFirstTitle = tvFirstTitle;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPstnListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
    // parent fail at once with the parameter's name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches from parent rather than from a returned view.
    inflater.inflate(R.layout.wm_invite_country_pstn_list, parent);
    return bind(parent);
  }

  @NonNull
  public static CountryPstnListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view not
    // found; e.g. with only tvSecondTitle absent, the four earlier checks pass and id ends as
    // R.id.tvSecondTitle.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rvPstnList;
      RecyclerView rvPstnList = ViewBindings.findChildViewById(rootView, id);
      if (rvPstnList == null) {
        break missingId;
      }

      id = R.id.tvFirstTitle;
      TextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      return new CountryPstnListBinding(rootView, clTitle, headerView, rvPstnList, tvFirstTitle,
          tvSecondTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
