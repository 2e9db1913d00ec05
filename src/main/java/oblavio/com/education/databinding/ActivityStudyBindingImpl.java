/*
 * Concrete binding for the study layout, which nests other bindings. mapBindings fills 13 slots:
 * the id table covers plain views, and the include table tells it to bind layout_study_fab as slot
 * 5 and activity_study_head as slot 4. The two included bindings are observed as local fields 0
 * and 1, with dirty bits 0x1 and 0x2, while 0x4 marks this binding itself. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both children, so a
 * caller only drives the outer binding.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivityStudyBindingImpl extends ActivityStudyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The first argument is the slot of the containing view: slot 0, the root RelativeLayout,
        // holds the layout_study_fab include, whose binding goes to slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"layout_study_fab"},
            new int[] {5},
            new int[] {oblavio.com.education.R.layout.layout_study_fab});
        // Slot 1, the CollapsingToolbarLayout, holds the activity_study_head include, which is
        // bound into slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"activity_study_head"},
            new int[] {4},
            new int[] {oblavio.com.education.R.layout.activity_study_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad, 2);
        sViewsWithIds.put(R.id.ad2, 3);
        sViewsWithIds.put(R.id.mRefreshLayout, 6);
        sViewsWithIds.put(R.id.mAppbarLayout, 7);
        sViewsWithIds.put(R.id.mToolbar, 8);
        sViewsWithIds.put(R.id.topbar, 9);
        sViewsWithIds.put(R.id.mTab, 10);
        sViewsWithIds.put(R.id.mPager, 11);
        sViewsWithIds.put(R.id.lav, 12);
    }

    public ActivityStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields. ad and ad2 are plain views in slots 2 and 3, each wrapped with its
        // own bind call after a null check; fab and studyHead are already bindings and are only
        // cast.
        super(bindingComponent, root, 2
            , bindings[2] != null ? oblavio.com.education.databinding.PlayerVideoNormalAdBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? oblavio.com.education.databinding.PlayerVideoNormalAd2Binding.bind((android.view.View) bindings[3]) : null
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (oblavio.com.education.databinding.LayoutStudyFabBinding) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.qmuiteam.qmui.widget.tab.QMUITabSegment) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (oblavio.com.education.databinding.ActivityStudyHeadBinding) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[9]
            );
        this.collapsingToolbarLayout.setTag(null);
        // Makes this binding the container of fab; studyHead gets the same treatment below.
        setContainedBinding(this.fab);
        this.mContain.setTag(null);
        setContainedBinding(this.studyHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own bit; the children are invalidated separately so they
                // rebind too.
                mDirtyFlags = 0x4L;
        }
        studyHead.invalidateAll();
        fab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending here even when this binding's own flags are
        // clear.
        if (studyHead.hasPendingBindings()) {
            return true;
        }
        if (fab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner as this binding.
        studyHead.setLifecycleOwner(lifecycleOwner);
        fab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is fab and 1 is studyHead; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFab((oblavio.com.education.databinding.LayoutStudyFabBinding) object, fieldId);
            case 1 :
                return onChangeStudyHead((oblavio.com.education.databinding.ActivityStudyHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFab(oblavio.com.education.databinding.LayoutStudyFabBinding Fab, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets fab's bit; returning true lets ViewDataBinding request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStudyHead(oblavio.com.education.databinding.ActivityStudyHeadBinding StudyHead, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // The same for studyHead with bit 0x2; changes to single fields, where fieldId
                    // is not 0, are ignored.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, then studyHead and fab execute their own
            // pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(studyHead);
        executeBindingsOn(fab);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fab
        flag 1 (0x2L): studyHead
        flag 2 (0x4L): null
    flag mapping end*/
}
