/*
 * Binds the item_my_score_head layout, which has no variables or expressions, so this binding only
 * locates views and keeps its dirty-flag bookkeeping. mapBindings puts the root in slot 0 and the
 * nineteen id-mapped views in slots 1–19, and the constructor hands these to the base class in the
 * base class's own order. invalidateAll and executeBindings still go through the usual
 * lock-guarded flag cycle, but executeBindings writes nothing to the views.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemMyScoreHeadBindingImpl extends ItemMyScoreHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every named view is looked up by id; the numbers are slot indexes into the bindings
        // array, not view ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.energyLayout, 1);
        sViewsWithIds.put(R.id.bg_foreground, 2);
        sViewsWithIds.put(R.id.scoreLL, 3);
        sViewsWithIds.put(R.id.scoreLLLine, 4);
        sViewsWithIds.put(R.id.scoreLabel, 5);
        sViewsWithIds.put(R.id.scoreDetail, 6);
        sViewsWithIds.put(R.id.factoryDetail, 7);
        sViewsWithIds.put(R.id.mCoefficient, 8);
        sViewsWithIds.put(R.id.energy, 9);
        sViewsWithIds.put(R.id.t1, 10);
        sViewsWithIds.put(R.id.viewMore, 11);
        sViewsWithIds.put(R.id.everySign, 12);
        sViewsWithIds.put(R.id.everySignIv, 13);
        sViewsWithIds.put(R.id.mSignLayout, 14);
        sViewsWithIds.put(R.id.inviteFriend, 15);
        sViewsWithIds.put(R.id.mVisitLayout, 16);
        sViewsWithIds.put(R.id.followPublic, 17);
        sViewsWithIds.put(R.id.followIv, 18);
        sViewsWithIds.put(R.id.followTv, 19);
    }
    /**
     * The root LinearLayout from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyScoreHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemMyScoreHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot mapping: bgForeground is registered at slot 2 above and is read from
        // bindings[2] here as the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (oblavio.com.education.utils.view.forest.WaterFlake) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (com.flyco.roundview.RoundTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (oblavio.com.education.utils.view.NumberAnimTextView) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[14]
            , (com.flyco.roundview.RoundTextView) bindings[16]
            , (oblavio.com.education.utils.view.NumberAnimTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here, before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it makes hasPendingBindings return true until
                // the next executeBindings.
                mDirtyFlags = 0x1L;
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
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so data changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no view values to compute or set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
