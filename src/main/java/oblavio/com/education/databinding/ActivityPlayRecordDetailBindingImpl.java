/*
 * Binds the play-record detail screen through a ten-slot array filled by mapBindings. The root is
 * in slot 0, the view holding the head include is in slot 1, and the head's own binding is in slot
 * 2. The ids from sViewsWithIds fill slots 3 to 9. The header binding is registered as contained,
 * so each lifecycle call here also reaches it: invalidateAll invalidates it, hasPendingBindings
 * asks it, and executeBindings runs it after clearing this class's flag.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * The head (activity_play_reocrd_detail_head) is an included binding in slot 2, inside the
 * collapsing toolbar (slot 1); the other views are bound by id.
 */
public class ActivityPlayRecordDetailBindingImpl extends ActivityPlayRecordDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 must equal the slot count given to mapBindings. setIncludes(1, ...) states that
        // the include sits inside the view in slot 1 and that its binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
            new String[] {"activity_play_reocrd_detail_head"},
            new int[] {2},
            new int[] {oblavio.com.education.R.layout.activity_play_reocrd_detail_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mAppbarLayout, 3);
        sViewsWithIds.put(R.id.mCDContain, 4);
        sViewsWithIds.put(R.id.mPager, 5);
        sViewsWithIds.put(R.id.mRefreshLayout, 6);
        sViewsWithIds.put(R.id.mTab, 7);
        sViewsWithIds.put(R.id.mToolbar, 8);
        sViewsWithIds.put(R.id.topbar, 9);
    }

    public ActivityPlayRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPlayRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (oblavio.com.education.databinding.ActivityPlayReocrdDetailHeadBinding) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.qmuiteam.qmui.widget.tab.QMUITabSegment) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // With the header marked as contained, a rebind the header requests is passed up to this
        // binding, whose executeBindings then runs the header. This is done before invalidateAll
        // below, so the header's first request already goes through here.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2), the only bit this class sets; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x2L;
        }
        // The header's flags are reset too, so one full invalidation refreshes both bindings.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once this binding's own flags are clear, the answer comes from the header, so work
        // pending there still counts.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unlike the bindings without includes, this one reports every variable id as not set.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's flags are cleared, letting the header apply its pending
        // bindings in the same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
