/*
 * Builds the concrete binding for activity_my_score by locating its views once through mapBindings
 * and handing them to the abstract parent. The included score-head layout becomes its own child
 * binding. There are no data variables, so the only observed slot is that child, and a single
 * dirty-flag word drives rebinding. Invalidation, pending checks, lifecycle owner and execution
 * are all forwarded to the child so the two bindings stay in step.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.BR;
import oblavio.com.education.R;

public class ActivityMyScoreBindingImpl extends ActivityMyScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: slot 0 is the root, slot 1 the collapsing layout that hosts the include,
        // slot 2 the included binding, and slots 3 to 10 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Places item_my_score_head inside slot 1's view and stores its binding in slot 2; the
        // constructor's casts rely on these indexes matching.
        sIncludes.setIncludes(1, 
            new String[] {"item_my_score_head"},
            new int[] {2},
            new int[] {R.layout.item_my_score_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.mContain, 4);
        sViewsWithIds.put(R.id.mAppbarLayout, 5);
        sViewsWithIds.put(R.id.mToolbar, 6);
        sViewsWithIds.put(R.id.topbar, 7);
        sViewsWithIds.put(R.id.mTab, 8);
        sViewsWithIds.put(R.id.mPager, 9);
        sViewsWithIds.put(R.id.lottery, 10);
    }
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView0;

    public ActivityMyScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for the score-head binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.qmuiteam.qmui.widget.tab.QMUITabSegment) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (oblavio.com.education.databinding.ItemMyScoreHeadBinding) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[7]
            );
        this.collapsingToolbarLayout.setTag(null);
        this.mboundView0 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers scoreHead as a contained binding so changes inside it reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.scoreHead);
        setRootTag(root);
        // Sets flag 0x2 so the first frame after construction runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits; 0x2 has no variable behind it and only forces a
                // full pass.
                mDirtyFlags = 0x2L;
        }
        scoreHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child counts as pending even when this binding's own flags are zero.
        if (scoreHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        scoreHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScoreHead((oblavio.com.education.databinding.ItemMyScoreHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScoreHead(oblavio.com.education.databinding.ItemMyScoreHeadBinding ScoreHead, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1; any other field id returns false
        // and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child executes, so a change raised
            // during the child's pass sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(scoreHead);
    }
    /**
     * Starts with all 64 bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ScoreHead
        flag 1 (0x2L): null
    flag mapping end*/
}
