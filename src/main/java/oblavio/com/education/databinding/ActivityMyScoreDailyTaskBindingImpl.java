/*
 * Builds the concrete binding for activity_my_score_daily_task. mapBindings walks the layout once,
 * and the constructor casts each slot to its view type and passes them to the parent in field
 * order. The binding observes no fields, so onFieldChange always answers false. The item can be
 * set by id through setVariable or directly through setItem, and both store it in mItem. Dirty
 * flags only record that a pass is due, and executeBindings clears them.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivityMyScoreDailyTaskBindingImpl extends ActivityMyScoreDailyTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slot 0 is the root LinearLayout and slots 1 to 21 are the views
        // with ids listed here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mRefreshLayout, 2);
        sViewsWithIds.put(R.id.sv, 3);
        sViewsWithIds.put(R.id.my_score, 4);
        sViewsWithIds.put(R.id.pointDetail, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.count, 8);
        sViewsWithIds.put(R.id.arrow, 9);
        sViewsWithIds.put(R.id.everySign, 10);
        sViewsWithIds.put(R.id.everySignIv, 11);
        sViewsWithIds.put(R.id.everySignTv, 12);
        sViewsWithIds.put(R.id.inviteFriend, 13);
        sViewsWithIds.put(R.id.visitTv, 14);
        sViewsWithIds.put(R.id.followPublic, 15);
        sViewsWithIds.put(R.id.followIv, 16);
        sViewsWithIds.put(R.id.followTv, 17);
        sViewsWithIds.put(R.id.goStudy, 18);
        sViewsWithIds.put(R.id.studyTaskLayout, 19);
        sViewsWithIds.put(R.id.otherTaskLayout, 20);
        sViewsWithIds.put(R.id.refreshLayout, 21);
    }

    public ActivityMyScoreDailyTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 22 must equal the highest index in sViewsWithIds plus one, or the slot
        // reads below fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMyScoreDailyTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order; for example arrow comes from
        // slot 9 and count from slot 8 because the parent lists arrow first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.flyco.roundview.RoundTextView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.flyco.roundview.RoundTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[21]
            , (com.google.android.flexbox.FlexboxLayout) bindings[19]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            , (com.flyco.roundview.RoundTextView) bindings[14]
            );
        // Clears the tag mapBindings used to find the root view.
        this.mContain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0x2 so a pass is scheduled from construction onward.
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
        boolean variableSet = true;
        // Only variable id 5 is accepted and routed to setItem; any other id returns false and
        // leaves the binding unchanged.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MyScoreStudyTaskItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.MyScoreStudyTaskItem Item) {
        // Stores the item for getItem to return.
        this.mItem = Item;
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
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): Item
    flag mapping end*/
}
