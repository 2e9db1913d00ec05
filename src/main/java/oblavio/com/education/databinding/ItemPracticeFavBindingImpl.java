/*
 * Fills the practice-favourite row from a PracticeCastItem. setItem stores the item and raises a
 * dirty bit, requestRebind schedules executeBindings, and that method copies seven string getters
 * into the seven text views. A long of dirty flags, guarded by synchronizing on this, is the state
 * shared by the setter, invalidateAll and the binding pass. Bit 0x1 means the item changed and bit
 * 0x2 means a full redraw. The constructor locates the views, stores them in the base fields and
 * forces a first full pass.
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

public class ItemPracticeFavBindingImpl extends ItemPracticeFavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The guideline is mapped by its id into slot 8 of the nine-slot array that mapBindings
        // fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_1, 8);
    }

    public ItemPracticeFavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns nine views in fixed slots. sIncludes is null, so
        // no included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPracticeFavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow the parameter order: companyName comes from slot 4, the
        // container from slot 0 and time from slot 1, so reordering either side swaps views. Zero
        // observed local fields are registered.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (RoundLinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (Guideline) bindings[8]
            );
        // Clears the tags that mapBindings matched on; the guideline's tag is not touched here.
        this.companyName.setTag(null);
        this.contentLayout.setTag(null);
        this.jobName.setTag(null);
        this.money.setTag(null);
        this.place.setTag(null);
        this.requireDay.setTag(null);
        this.time.setTag(null);
        this.totalDay.setTag(null);
        // Stores this binding on the root view so that bind can find it later.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value is replaced by 0x2
        // before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1 bit. That causes no loss, because
                // 0x2 already triggers the same full update.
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
        // Only variable id 5 is handled. A value of the wrong type fails the cast with
        // ClassCastException, and any other id returns false without touching the binding.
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
        // The field is written before the flag is raised, so the pass that requestRebind schedules
        // reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setItem that arrives during this pass
        // sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mItemCompanyName = null;
        String mItemMoney = null;
        String mItemJob = null;
        String mItemPlace = null;
        String mItemTotalDay = null;
        String mItemTime = null;
        String mItemRequireDay = null;
        // Reads mItem once, so every view is filled from the same item even if setItem runs
        // meanwhile.
        PracticeCastItem Item = mItem;

        // Mask 0x3 covers both bits. After setItem the flags are 0x1 and after invalidateAll they
        // are 0x2; either gives a nonzero result, so all seven views are rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every string stays null, and each text view is then set from null.
            if (Item != null) {
                mItemCompanyName = Item.getCompanyName();
                mItemMoney = Item.getMoney();
                mItemJob = Item.getJob();
                mItemPlace = Item.getPlace();
                mItemTotalDay = Item.getTotalDay();
                mItemTime = Item.getTime();
                mItemRequireDay = Item.getRequireDay();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.companyName, mItemCompanyName);
            TextViewBindingAdapter.setText(this.jobName, mItemJob);
            TextViewBindingAdapter.setText(this.money, mItemMoney);
            TextViewBindingAdapter.setText(this.place, mItemPlace);
            TextViewBindingAdapter.setText(this.requireDay, mItemRequireDay);
            TextViewBindingAdapter.setText(this.time, mItemTime);
            TextViewBindingAdapter.setText(this.totalDay, mItemTotalDay);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
