/*
 * Binds the authentication form layout and pushes an AuthenticationItem's text into four views.
 * Views with binding expressions take slots 1 to 4 from layout tags, fourteen id-only views take
 * slots 5 to 18, and the root takes slot 0. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * bits; if either was set, it reads the item's getters and writes the name, extra, student id and
 * a combined organization string into their views. Every flag read and write happens under the
 * object's lock.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ActivityAuthBindingImpl extends ActivityAuthBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are absent here because those views are found by their layout tags rather
        // than by id; e.g. mNameInput is bindings[1] and mStuIdInput is bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 5);
        sViewsWithIds.put(R.id.mNameClear, 6);
        sViewsWithIds.put(R.id.mOrganizationLayout, 7);
        sViewsWithIds.put(R.id.star1, 8);
        sViewsWithIds.put(R.id.view_school_select, 9);
        sViewsWithIds.put(R.id.arrow_nick, 10);
        sViewsWithIds.put(R.id.star3, 11);
        sViewsWithIds.put(R.id.mExtraClear, 12);
        sViewsWithIds.put(R.id.star2, 13);
        sViewsWithIds.put(R.id.mStuIdClear, 14);
        sViewsWithIds.put(R.id.star4, 15);
        sViewsWithIds.put(R.id.mIDImageLayout, 16);
        sViewsWithIds.put(R.id.mIDImage, 17);
        sViewsWithIds.put(R.id.mStart, 18);
    }

    public ActivityAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root in 0, the four tagged views in 1 to 4 and the fourteen id slots
        // in 5 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.flyco.roundview.RoundLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // The root and the four expression views carry the layout tags that mapBindings used to
        // find them; these tags are cleared once the slots are filled.
        this.mContain.setTag(null);
        this.mExtraInput.setTag(null);
        this.mNameInput.setTag(null);
        this.mOrganizationTv.setTag(null);
        this.mStuIdInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation and is kept apart from 0x1, which setItem
                // uses for the item.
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
        // Id 5 is the same one setItem passes to notifyPropertyChanged; any other id returns false
        // with nothing stored.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.AuthenticationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.AuthenticationItem Item) {
        // The field is written before the lock is taken, and executeBindings reads mItem after
        // leaving its lock, so a pass uses whatever item is current when it runs.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5 before asking the base class to schedule a rebind.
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
        // Copying and zeroing the flags in one locked step means a setItem arriving during this
        // pass sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.AuthenticationItem item = mItem;
        java.lang.String itemOrganization = null;
        java.lang.String itemCollege = null;
        java.lang.String itemProfession = null;
        java.lang.String itemOrganizationItemCollege = null;
        java.lang.String itemOrganizationItemCollegeItemProfession = null;
        java.lang.String itemName = null;
        java.lang.String itemStuId = null;
        java.lang.String itemExtra = null;

        // Mask 0x3 covers both the item bit and the full-invalidation bit, so either one refreshes
        // all four views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local stays null.
                if (item != null) {
                    // read item.organization
                    itemOrganization = item.getOrganization();
                    // read item.college
                    itemCollege = item.getCollege();
                    // read item.stuId
                    itemStuId = item.getStuId();
                    // read item.profession
                    itemProfession = item.getProfession();
                    // read item.name
                    itemName = item.getName();
                    // read item.extra
                    itemExtra = item.getExtra();
                }


                // read item.organization + item.college
                itemOrganizationItemCollege = itemOrganization + itemCollege;
                // read (item.organization + item.college) + item.profession
                itemOrganizationItemCollegeItemProfession = itemOrganizationItemCollege + itemProfession;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item, this view and the other two single-field views receive null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mExtraInput, itemExtra);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameInput, itemName);
            // Organization, college and profession are joined with no separator, and Java
            // concatenation turns a null part into the text null: "A", "B" and "C" give "ABC",
            // while a null item gives "nullnullnull".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mOrganizationTv, itemOrganizationItemCollegeItemProfession);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mStuIdInput, itemStuId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
