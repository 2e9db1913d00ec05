/*
 * Fills the eight text views of item_practice_cast from a PracticeCastItem. The constructor maps
 * ten slots, with the root contentLayout in slot zero and the Guideline by id, clears the view
 * tags and schedules a first pass. setItem or setVariable store the item and raise bit 0, and
 * invalidateAll raises bit 1. executeBindings takes and clears the flags under the lock, reads
 * eight getters once and writes each value to its view. mDirtyFlags is the only state the setters
 * and the pass share.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemPracticeCastBindingImpl extends ItemPracticeCastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The Guideline is the only view found by id; the bound text views and the root are found
        // by mapBindings from their tags.
        sViewsWithIds.put(R.id.v_1, 9);
    }

    public ItemPracticeCastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, eight bound text views and the Guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPracticeCastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is slot zero and is passed as contentLayout, so unlike the other item bindings
        // no separate root field is kept; each slot's cast must match the view type the layout
        // puts there.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.flyco.roundview.RoundLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            );
        // Clears the plain tags mapBindings read from each bound view, including the root, before
        // setRootTag links this binding to the root.
        this.castName.setTag(null);
        this.companyName.setTag(null);
        this.contentLayout.setTag(null);
        this.jobName.setTag(null);
        this.money.setTag(null);
        this.place.setTag(null);
        this.requireDay.setTag(null);
        this.time.setTag(null);
        this.totalDay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 forces a full pass whether or not an item has been set.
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
        // Variable id 5 goes to setItem, where a wrong type fails the cast; any other id returns
        // false and changes nothing.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.PracticeCastItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.PracticeCastItem Item) {
        // Written before the bit is raised, so the pass the bit triggers reads this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified now, while the views change only on the scheduled pass, and quick
        // successive calls share one pass.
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
        // Copying and zeroing under the lock means a setItem during the pass raises a new bit and
        // gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemrequireDay = null;
        java.lang.String itemjob = null;
        java.lang.String itemcompanyName = null;
        java.lang.String itemmoney = null;
        java.lang.String itemplace = null;
        java.lang.String itemtotalDay = null;
        oblavio.com.education.model.PracticeCastItem item = mItem;
        java.lang.String itemtime = null;
        java.lang.String itemcastName = null;

        // Either bit triggers a full read: flags 0x1 after setItem or 0x2 after invalidateAll both
        // give a non-zero result when masked with 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all eight strings stay null, and every text view is cleared
                // rather than keeping the previous item's text.
                if (item != null) {
                    // read item.requireDay
                    itemrequireDay = item.getRequireDay();
                    // read item.job
                    itemjob = item.getJob();
                    // read item.companyName
                    itemcompanyName = item.getCompanyName();
                    // read item.money
                    itemmoney = item.getMoney();
                    // read item.place
                    itemplace = item.getPlace();
                    // read item.totalDay
                    itemtotalDay = item.getTotalDay();
                    // read item.time
                    itemtime = item.getTime();
                    // read item.castName
                    itemcastName = item.getCastName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each getter is read once above and written here; the mapping is not one-to-one by
            // name, since jobName receives getJob.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castName, itemcastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, itemcompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobName, itemjob);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.money, itemmoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.place, itemplace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requireDay, itemrequireDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemtime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalDay, itemtotalDay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
