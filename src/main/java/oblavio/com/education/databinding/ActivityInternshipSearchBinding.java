/*
 * Holds typed references to the views of the activity_internship_search layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_internship_search. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds each view and hands it to the
 * protected constructor, which only stores it. searchMenu is itself a binding for an included
 * layout, not a plain view.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.github.refresh.RefreshCustomerLayout;

import oblavio.com.education.R;

/**
 * Abstract so that callers depend only on the set of fields; view lookup and rebinding are done in
 * ActivityInternshipSearchBindingImpl.
 */
public abstract class ActivityInternshipSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dLayoutContent;

  /**
   * Outermost view of the layout; the subclass takes it from slot 0 of its mapped view array.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RoundLinearLayout inputParentLayout;

  @NonNull
  public final ImageButton ivScreen;

  @NonNull
  public final RoundTextView mCancel;

  @NonNull
  public final RoundTextView mClearAll;

  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final LinearLayout mHistoryPage;

  @NonNull
  public final RecyclerView mHotRecyclerView;

  @NonNull
  public final EditText mInput;

  @NonNull
  public final ImageView mIvClear;

  @NonNull
  public final View mLineHolder;

  @NonNull
  public final RelativeLayout mRecentLayout;

  @NonNull
  public final RecyclerView mRecentRecyclerView;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final RoundTextView mSelectCity;

  @NonNull
  public final TextView positionCategory;

  @NonNull
  public final LinearLayout screen;

  @NonNull
  public final LinearLayout searchContain;

  /**
   * Binding object for the included search menu layout rather than a View; the menu's own views
   * are reached through its fields.
   */
  @NonNull
  public final LayoutInternshipSearchMenuBinding searchMenu;

  @NonNull
  public final TextView tvSelectScreen;

  @NonNull
  public final View viewLine;

  /**
   * Parameters after _localFieldCount follow the field names in alphabetical order. The subclass
   * passes its mapped views in exactly this order with matching casts, so any parameter that is
   * added, removed or reordered must be changed there too. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ActivityInternshipSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout dLayoutContent, DrawerLayout drawerLayout,
      RoundLinearLayout inputParentLayout, ImageButton ivScreen, RoundTextView mCancel,
      RoundTextView mClearAll, LinearLayout mContain, LinearLayout mHistoryPage,
      RecyclerView mHotRecyclerView, EditText mInput, ImageView mIvClear, View mLineHolder,
      RelativeLayout mRecentLayout, RecyclerView mRecentRecyclerView,
      RefreshCustomerLayout mRefreshLayout, RoundTextView mSelectCity, TextView positionCategory,
      LinearLayout screen, LinearLayout searchContain, LayoutInternshipSearchMenuBinding searchMenu,
      TextView tvSelectScreen, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dLayoutContent = dLayoutContent;
    this.drawerLayout = drawerLayout;
    this.inputParentLayout = inputParentLayout;
    this.ivScreen = ivScreen;
    this.mCancel = mCancel;
    this.mClearAll = mClearAll;
    this.mContain = mContain;
    this.mHistoryPage = mHistoryPage;
    this.mHotRecyclerView = mHotRecyclerView;
    this.mInput = mInput;
    this.mIvClear = mIvClear;
    this.mLineHolder = mLineHolder;
    this.mRecentLayout = mRecentLayout;
    this.mRecentRecyclerView = mRecentRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSelectCity = mSelectCity;
    this.positionCategory = positionCategory;
    this.screen = screen;
    this.searchContain = searchContain;
    this.searchMenu = searchMenu;
    this.tvSelectScreen = tvSelectScreen;
    this.viewLine = viewLine;
  }

  /**
   * Inflates under the given parent with the default binding component; attachToRoot decides, as
   * with LayoutInflater, whether the new view is added to root.
   */
  @NonNull
  public static ActivityInternshipSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInternshipSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type of inflateInternal, and the layout id is what ties
    // this class to its XML.
    return ViewDataBinding.<ActivityInternshipSearchBinding>inflateInternal(inflater, R.layout.activity_internship_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInternshipSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInternshipSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the XML root's layout parameters are not resolved
    // against any container and the caller must place the returned root.
    return ViewDataBinding.<ActivityInternshipSearchBinding>inflateInternal(inflater, R.layout.activity_internship_search, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_internship_search instead of inflating a
   * new one.
   */
  public static ActivityInternshipSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInternshipSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind being given the same layout id that this class inflates.
    return (ActivityInternshipSearchBinding)bind(component, view, R.layout.activity_internship_search);
  }
}
