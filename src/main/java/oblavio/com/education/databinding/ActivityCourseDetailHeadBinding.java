/*
 * Binds the course detail header layout to one CourseDetailHeadItem. setItem stores the item,
 * marks bit 0x1 dirty and schedules a rebind. executeBindings then reads the title, the subtitle
 * and the course cycle fields, guarding against nulls, formats seven of them into string resource
 * patterns, and writes all text, visibility and clickability in one pass. Two bits drive this: 0x1
 * for a new item and 0x2 for a full invalidate, and either one rewrites every bound view. The
 * outer course detail binding holds an instance and runs its passes.
 */
package oblavio.com.education.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;
import oblavio.com.education.model.CourseDetailHeadItem;
import oblavio.com.education.utils.player.IjkVideoView;

public class ActivityCourseDetailHeadBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts. Views with binding expressions are found by tag at indices 0
    // to 12, and views with only an id are listed here at indices 13 to 22.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(oblavio.com.education.R.id.ijk_player, 13);
    sViewsWithIds.put(oblavio.com.education.R.id.viewLinear, 14);
    sViewsWithIds.put(oblavio.com.education.R.id.iv_open_view, 15);
    sViewsWithIds.put(oblavio.com.education.R.id.view_tv3, 16);
    sViewsWithIds.put(oblavio.com.education.R.id.rl_Expand_contain, 17);
    sViewsWithIds.put(oblavio.com.education.R.id.view_line, 18);
    sViewsWithIds.put(oblavio.com.education.R.id.expand_switch, 19);
    sViewsWithIds.put(oblavio.com.education.R.id.ivDownExp, 20);
    sViewsWithIds.put(oblavio.com.education.R.id.view_point, 21);
    sViewsWithIds.put(oblavio.com.education.R.id.tv_expandState, 22);
  }
  // views
  @NonNull
  public final RelativeLayout expandSwitch;
  @NonNull
  public final ImageView ivDownExp;
  @NonNull
  public final ImageView ivOpenview;
  @NonNull
  public final LinearLayout layoutHead;
  @NonNull
  public final IjkVideoView mIjkPlayer;
  @NonNull
  public final RoundTextView mJoinCourseBtn;
  @NonNull
  public final TextView mTvSubTitle;
  @NonNull
  public final TextView mTvTitle;
  /**
   * Can't be reached outside this class; only executeBindings sets its text, which is the cycle
   * progress formatted into the course_progress pattern.
   */
  @NonNull
  private final TextView mTvProgress;
  /**
   * Also private; it shows the cycle status name unformatted.
   */
  @NonNull
  private final TextView mTvStatus;
  @NonNull
  public final RelativeLayout rlExpandContain;
  @NonNull
  public final TextView tvExpandState;
  @NonNull
  public final View viewLine;
  @NonNull
  public final LinearLayout viewLinear;
  @NonNull
  public final View viewPoint;
  @NonNull
  public final TextView viewTv1;
  @NonNull
  public final TextView viewTv2;
  /**
   * A container found by id at index 16; no expression writes to it.
   */
  @NonNull
  public final LinearLayout viewTv3;
  @NonNull
  public final TextView viewTv4;
  @NonNull
  public final TextView viewTv5;
  @NonNull
  public final TextView viewTv6;
  @NonNull
  public final TextView viewTv7;
  @NonNull
  public final TextView viewTv8;
  // variables
  @Nullable
  private CourseDetailHeadItem mItem;

  public ActivityCourseDetailHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No fields are observed, so changes inside the item are not tracked; only a new setItem or
    // invalidateAll refreshes the views.
    super(bindingComponent, root, 0);
    // The array has 23 entries, one for each index in the tables; index 0 is the root
    // LinearLayout.
    final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
    this.expandSwitch = (RelativeLayout) bindings[19];
    this.ivDownExp = (ImageView) bindings[20];
    this.ivOpenview = (ImageView) bindings[15];
    this.layoutHead = (LinearLayout) bindings[0];
    // Tags are cleared on the tagged views (indices 0 to 12), which are exactly the views
    // executeBindings writes. Views found by id keep their tags.
    this.layoutHead.setTag(null);
    this.mIjkPlayer = (IjkVideoView) bindings[13];
    this.mJoinCourseBtn = (RoundTextView) bindings[7];
    this.mJoinCourseBtn.setTag(null);
    this.mTvSubTitle = (TextView) bindings[2];
    this.mTvSubTitle.setTag(null);
    this.mTvTitle = (TextView) bindings[1];
    this.mTvTitle.setTag(null);
    this.mTvProgress = (TextView) bindings[5];
    this.mTvProgress.setTag(null);
    this.mTvStatus = (TextView) bindings[6];
    this.mTvStatus.setTag(null);
    this.rlExpandContain = (RelativeLayout) bindings[17];
    this.tvExpandState = (TextView) bindings[22];
    this.viewLine = (View) bindings[18];
    this.viewLinear = (LinearLayout) bindings[14];
    this.viewPoint = (View) bindings[21];
    this.viewTv1 = (TextView) bindings[3];
    this.viewTv1.setTag(null);
    this.viewTv2 = (TextView) bindings[4];
    this.viewTv2.setTag(null);
    this.viewTv3 = (LinearLayout) bindings[16];
    this.viewTv4 = (TextView) bindings[8];
    this.viewTv4.setTag(null);
    this.viewTv5 = (TextView) bindings[9];
    this.viewTv5.setTag(null);
    this.viewTv6 = (TextView) bindings[10];
    this.viewTv6.setTag(null);
    this.viewTv7 = (TextView) bindings[11];
    this.viewTv7.setTag(null);
    this.viewTv8 = (TextView) bindings[12];
    this.viewTv8.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 forces a full pass without a new item; the 0x3 masks in executeBindings treat it the
        // same as 0x1.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    switch(variableId) {
        // Id 2 is the item variable, the same id that setItem reports through
        // notifyPropertyChanged. Any other id is ignored and returns false.
        case 2 :
            setItem((CourseDetailHeadItem) variable);
            return true;
    }
    return variableSet;
  }

  public void setItem(@Nullable CourseDetailHeadItem Item) {
    // The item is stored before the flag is set, so the pass that the flag triggers reads the new
    // value.
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding are told about the item change under id 2.
    notifyPropertyChanged(2);
    // Schedules executeBindings. Several setItem calls made before it runs merge into one pass
    // that uses the last item.
    super.requestRebind();
  }
  @Nullable
  public CourseDetailHeadItem getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a setItem that arrives during the
        // pass sets 0x1 again for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String itemCourseCycleRange = null;
    java.lang.String itemCourseCycleButtonStatueName = null;
    // The item is read once into a local, so the whole pass uses one value even if setItem runs at
    // the same time.
    oblavio.com.education.model.CourseDetailHeadItem item = mItem;
    java.lang.String itemCourseCycleProgress = null;
    java.lang.String viewTv2JavaLangStringCourseApplicableRangeItemCourseCycleRange = null;
    java.lang.String mTvProgressJavaLangStringCourseProgressItemCourseCycleProgress = null;
    java.lang.String viewTv5JavaLangStringCourseDepartmentOfArchitectureItemCourseCycleSuggesFraction = null;
    java.lang.String itemCourseCycleSuggesFraction = null;
    java.lang.String viewTv7JavaLangStringCourseArchitecturalStudyTimeItemCourseCycleSuggestStudyTime = null;
    java.lang.String viewTv8JavaLangStringCourseAcademicScaleItemCourseCycleLearnPattern = null;
    java.lang.String itemCourseCycleContent = null;
    // These are the defaults when there is no cycle: visibility 0, which is View.VISIBLE, and not
    // clickable. So a null cycle leaves the join button shown but not responding to taps.
    int itemCourseCycleBtnVisible = 0;
    boolean itemCourseCycleBtnClickable = false;
    java.lang.String itemCourseCycleStatueName = null;
    java.lang.String viewTv4JavaLangStringCourseCourseStartTimeItemCourseCycleStartCourseTime = null;
    oblavio.com.education.model.CourseDetailHeadItem.Cycle itemCourseCycle = null;
    java.lang.String itemCourseCycleSuggestStudyTime = null;
    java.lang.String itemCourseCycleLearnPattern = null;
    java.lang.String itemTitle = null;
    java.lang.String itemSubTitle = null;
    java.lang.String itemCourseCycleStartCourseTime = null;
    java.lang.String viewTv6JavaLangStringCourseLinguistItemCourseCycleLangue = null;
    java.lang.String itemCourseCycleLangue = null;

    // Either bit passes this mask. For example, after setItem the flags are 0x1, and 0x1 & 0x3 is
    // 1, so every value is read again.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the title, subtitle and cycle stay null, and the cycle reads
                // below are skipped.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                    // read item.courseCycle
                    itemCourseCycle = item.getCourseCycle();
                }


                // With a null cycle, every cycle string stays null and the button keeps its
                // defaults from above.
                if (itemCourseCycle != null) {
                    // read item.courseCycle.range
                    itemCourseCycleRange = itemCourseCycle.getRange();
                    // read item.courseCycle.buttonStatueName
                    itemCourseCycleButtonStatueName = itemCourseCycle.getButtonStatueName();
                    // read item.courseCycle.progress
                    itemCourseCycleProgress = itemCourseCycle.getProgress();
                    // read item.courseCycle.suggesFraction
                    itemCourseCycleSuggesFraction = itemCourseCycle.getSuggesFraction();
                    // read item.courseCycle.content
                    itemCourseCycleContent = itemCourseCycle.getContent();
                    // read item.courseCycle.btnVisible
                    itemCourseCycleBtnVisible = itemCourseCycle.getBtnVisible();
                    // read item.courseCycle.btnClickable
                    itemCourseCycleBtnClickable = itemCourseCycle.getBtnClickable();
                    // read item.courseCycle.suggestStudyTime
                    itemCourseCycleSuggestStudyTime = itemCourseCycle.getSuggestStudyTime();
                    // read item.courseCycle.learnPattern
                    itemCourseCycleLearnPattern = itemCourseCycle.getLearnPattern();
                    // read item.courseCycle.statueName
                    itemCourseCycleStatueName = itemCourseCycle.getStatueName();
                    // read item.courseCycle.startCourseTime
                    itemCourseCycleStartCourseTime = itemCourseCycle.getStartCourseTime();
                    // read item.courseCycle.langue
                    itemCourseCycleLangue = itemCourseCycle.getLangue();
                }
            // Formatting runs even when the value is null, and String.format never returns null,
            // so these seven views always receive the pattern text. Each pattern is looked up
            // through the resources of the view that will show it.
            viewTv2JavaLangStringCourseApplicableRangeItemCourseCycleRange = java.lang.String.format(viewTv2.getResources().getString(R.string.course_applicable_range), itemCourseCycleRange);
            mTvProgressJavaLangStringCourseProgressItemCourseCycleProgress = java.lang.String.format(mTvProgress.getResources().getString(R.string.course_progress), itemCourseCycleProgress);
            viewTv5JavaLangStringCourseDepartmentOfArchitectureItemCourseCycleSuggesFraction = java.lang.String.format(viewTv5.getResources().getString(R.string.course_department_of_architecture), itemCourseCycleSuggesFraction);
            viewTv7JavaLangStringCourseArchitecturalStudyTimeItemCourseCycleSuggestStudyTime = java.lang.String.format(viewTv7.getResources().getString(R.string.course_architectural_study_time), itemCourseCycleSuggestStudyTime);
            viewTv8JavaLangStringCourseAcademicScaleItemCourseCycleLearnPattern = java.lang.String.format(viewTv8.getResources().getString(R.string.course_academic_scale), itemCourseCycleLearnPattern);
            viewTv4JavaLangStringCourseCourseStartTimeItemCourseCycleStartCourseTime = java.lang.String.format(viewTv4.getResources().getString(R.string.course_course_start_time), itemCourseCycleStartCourseTime);
            viewTv6JavaLangStringCourseLinguistItemCourseCycleLangue = java.lang.String.format(viewTv6.getResources().getString(R.string.course_linguist), itemCourseCycleLangue);
    }
    // Every bound view is written on each pass, whichever bit was set; nothing is skipped when
    // only part of the item changed.
    if ((dirtyFlags & 0x3L) != 0) {

        // Clickability and visibility come straight from the cycle fields; the label is the
        // cycle's button status name, unformatted.
        this.mJoinCourseBtn.setClickable(itemCourseCycleBtnClickable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mJoinCourseBtn, itemCourseCycleButtonStatueName);
        this.mJoinCourseBtn.setVisibility(itemCourseCycleBtnVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvSubTitle, itemSubTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvTitle, itemTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvProgress, mTvProgressJavaLangStringCourseProgressItemCourseCycleProgress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvStatus, itemCourseCycleStatueName);
        // viewTv1 gets the cycle content without a pattern. The formatted strings go to viewTv2,
        // viewTv4 to viewTv8 and mTvProgress.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTv1, itemCourseCycleContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTv2, viewTv2JavaLangStringCourseApplicableRangeItemCourseCycleRange);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTv4, viewTv4JavaLangStringCourseCourseStartTimeItemCourseCycleStartCourseTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTv5, viewTv5JavaLangStringCourseDepartmentOfArchitectureItemCourseCycleSuggesFraction);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTv6, viewTv6JavaLangStringCourseLinguistItemCourseCycleLangue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTv7, viewTv7JavaLangStringCourseArchitecturalStudyTimeItemCourseCycleSuggestStudyTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewTv8, viewTv8JavaLangStringCourseAcademicScaleItemCourseCycleLearnPattern);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
      flag mapping end*/

  @NonNull
  public static ActivityCourseDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, if one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the header layout and returns the binding attached to its root.
    return (ActivityCourseDetailHeadBinding) DataBindingUtil.inflate(inflater, R.layout.activity_course_detail_head, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCourseDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates the layout detached from any parent and then checks the root tag through bind.
    return bind(inflater.inflate(R.layout.activity_course_detail_head, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityCourseDetailHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseDetailHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A root that isn't tagged for the header layout, or has no tag, throws a RuntimeException
    // instead of being bound.
    if (!"layout/activity_course_detail_head_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityCourseDetailHeadBinding(bindingComponent, view);
  }
}
