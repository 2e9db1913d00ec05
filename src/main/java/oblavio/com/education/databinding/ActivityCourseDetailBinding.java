/*
 * Binds the course detail screen: it finds the app bar, toolbars, tab strip, scroll view, web view
 * and popup view in an inflated tree, and nests a head binding for the included header layout. It
 * declares no variables of its own. Its dirty state tracks only that head binding, and each pass
 * hands the work to the head. The static inflate and bind helpers create instances, and bind
 * checks the root's layout tag first.
 */
package oblavio.com.education.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.just.library.AgentWebView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.BR;
import oblavio.com.education.R;

public class ActivityCourseDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include table has ten slots, one for each binding index. Slot 1, the collapsing toolbar,
    // holds the header layout, and the header's binding is placed at index 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
            new String[] {"activity_course_detail_head"},
            new int[] {2},
            new int[] {oblavio.com.education.R.layout.activity_course_detail_head});
    // Views that carry only an id and no binding expression are looked up by id and stored at
    // indices 3 to 9 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(oblavio.com.education.R.id.appbarLayout, 3);
    sViewsWithIds.put(oblavio.com.education.R.id.mToolbar, 4);
    sViewsWithIds.put(oblavio.com.education.R.id.topbar, 5);
    sViewsWithIds.put(oblavio.com.education.R.id.mTab, 6);
    sViewsWithIds.put(oblavio.com.education.R.id.mGenBaBaNestScrollView, 7);
    sViewsWithIds.put(oblavio.com.education.R.id.mWebview, 8);
    sViewsWithIds.put(oblavio.com.education.R.id.pop_visit, 9);
  }
  // views
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;
  @NonNull
  public final AppBarLayout mAppbarLayout;
  @NonNull
  public final RelativeLayout mCDContain;
  @NonNull
  public final NestedScrollView mGenBaBaNestScrollView;
  @NonNull
  public final ActivityCourseDetailHeadBinding mHeadView;
  @NonNull
  public final QMUITabSegment mTab;
  @NonNull
  public final Toolbar mToolbar;
  @NonNull
  public final AgentWebView mWebview;
  @NonNull
  public final View popVisit;
  @NonNull
  public final QMUITopBar topbar;

  public ActivityCourseDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one observed local field, id 0, which onFieldChange routes to the head
    // binding.
    super(bindingComponent, root, 1);
    // mapBindings walks the tree once and fills a ten-entry array whose indices match the static
    // tables; index 0 is the root.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[1];
    // Views found through binding tags (indices 0 and 1) have those tags cleared; views found by
    // id keep their tags.
    this.collapsingToolbarLayout.setTag(null);
    this.mAppbarLayout = (AppBarLayout) bindings[3];
    this.mCDContain = (RelativeLayout) bindings[0];
    this.mCDContain.setTag(null);
    this.mGenBaBaNestScrollView = (NestedScrollView) bindings[7];
    this.mHeadView = (ActivityCourseDetailHeadBinding) bindings[2];
    // Makes this binding the container of the head binding, so rebind requests from the head go
    // through this binding.
    setContainedBinding(this.mHeadView);
    this.mTab = (QMUITabSegment) bindings[6];
    this.mToolbar = (Toolbar) bindings[4];
    this.mWebview = (AgentWebView) bindings[8];
    this.popVisit = (View) bindings[9];
    this.topbar = (QMUITopBar) bindings[5];
    // Stores this binding on the root view so that DataBindingUtil can look it up from the view
    // later.
    setRootTag(root);
    // Starting dirty makes the first pass bind the header.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate bit; the head-change bit 0x1 is overwritten, since a full
        // pass covers it.
        mDirtyFlags = 0x2L;
    }
    // The head is invalidated too, because executeBindings only hands the pass on to it.
    mHeadView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested head counts as pending here, so anyone waiting on this binding
    // also waits for the header.
    if (mHeadView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
      // No variables are declared, so every id returns false.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeMHeadView((ActivityCourseDetailHeadBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMHeadView(ActivityCourseDetailHeadBinding MHeadView, int fieldId) {
    switch (fieldId) {
      // A change reported for the whole head binding sets bit 0x1 and returns true to ask for a
      // rebind.
      case BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets a fresh bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Lets the head binding run its own pending pass; this layout has no expressions of its own to
    // evaluate.
    executeBindingsOn(mHeadView);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): mHeadView
        flag 1 (0x2L): null
      flag mapping end*/

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_course_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates the layout detached from any parent and then goes through bind, so the tag check
    // applies here too.
    return bind(inflater.inflate(R.layout.activity_course_detail, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged for this layout is accepted. Any other tag, including none, throws a
    // RuntimeException instead of a bad cast.
    if (!"layout/activity_course_detail_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityCourseDetailBinding(bindingComponent, view);
  }
}
