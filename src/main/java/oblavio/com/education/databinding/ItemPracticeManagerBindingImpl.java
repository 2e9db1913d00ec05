/*
 * Fills the practice-manager row from a PracticeCastItem. The cast name and job are written
 * directly, and the time goes through a formatted resource string. setItem and invalidateAll raise
 * bits in a synchronized dirty-flag long, and requestRebind schedules executeBindings. That pass
 * clears the flags and rewrites all three text views whenever bit 0x1 or 0x2 is set. The
 * constructor maps five views, hands them to the base class in a fixed slot order and forces a
 * first full pass.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.flyco.roundview.RoundLinearLayout;

import oblavio.com.education.R;
import oblavio.com.education.model.PracticeCastItem;

public class ItemPracticeManagerBindingImpl extends ItemPracticeManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline is mapped by id into slot 4 of the five-slot array.
        sViewsWithIds.put(R.id.v_1, 4);
    }

    public ItemPracticeManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPracticeManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots differ from the parameter order: castName comes from slot 3, jobName from slot
        // 1, time from slot 2 and the container from slot 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RoundLinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Guideline) bindings[4]
            );
        // Clears the tags that mapBindings matched on; the guideline is left alone.
        this.castName.setTag(null);
        this.contentLayout.setTag(null);
        this.jobName.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 5 is accepted. A wrong type fails the cast, and any other id returns false.
        if (5 == variableId) {
            setItem((PracticeCastItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PracticeCastItem Item) {
        // The item is stored before the flag is set, so the scheduled pass sees it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setItem that arrives mid-pass therefore
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mItemCastName = null;
        String mItemJob = null;
        String mItemTime = null;
        String updateTimeText = null;

        // The local copy keeps the three reads consistent if the field changes during the pass.
        PracticeCastItem mItem = this.mItem;

        // Either 0x1 (item set) or 0x2 (invalidateAll) makes 0x3 nonzero, so all values are
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all three strings stay null. The time text is still formatted from
            // my_practice_update_time, with a null argument and the default locale.
            if (mItem != null) {
                // read item.job
                mItemJob = mItem.getJob();
                // read item.time
                mItemTime = mItem.getTime();
                // read item.castName
                mItemCastName = mItem.getCastName();
            }
            // read String.format(time.getResources().getString(R.string.my_practice_update_time),item.time)
            updateTimeText = String.format(this.time.getResources().getString(R.string.my_practice_update_time), mItemTime);
        }

        // Both blocks test the same mask, so text is written only in a pass that also recomputed
        // it.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.castName, mItemCastName);
                TextViewBindingAdapter.setText(this.jobName, mItemJob);
                TextViewBindingAdapter.setText(this.time, updateTimeText);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
