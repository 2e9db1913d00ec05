/*
 * Binds the authentication-center layout to an AuthenticationItem. The constructor resolves
 * fourteen views once through mapBindings. setItem or invalidateAll then marks bits in mDirtyFlags
 * and asks for a rebind. A later executeBindings pass reads the item and writes its name, student
 * id and joined organization text into three text views. After construction, each read and write
 * of mDirtyFlags is synchronized on this, so a setter running during a pass leaves its bit for the
 * next pass.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ActivityAuthCenterBindingImpl extends ActivityAuthCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views looked up by id get fixed slots 4 to 13 in the bindings array. Slots 0 to 3 (root,
        // name input, student id input, organization text) have no entry in this map.
        sViewsWithIds.put(R.id.topbar, 4);
        sViewsWithIds.put(R.id.mNameClear, 5);
        sViewsWithIds.put(R.id.star2, 6);
        sViewsWithIds.put(R.id.studentTv, 7);
        sViewsWithIds.put(R.id.mStuIdClear, 8);
        sViewsWithIds.put(R.id.mOrganizationLayout, 9);
        sViewsWithIds.put(R.id.star1, 10);
        sViewsWithIds.put(R.id.view_school_select, 11);
        sViewsWithIds.put(R.id.arrow_nick, 12);
        sViewsWithIds.put(R.id.mStart, 13);
    }

    public ActivityAuthCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: one more than the highest slot, 13, read by the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAuthCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange never has a field to
        // react to. Arguments follow the base constructor's order, not slot order; for example,
        // the first view comes from slot 12.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (com.flyco.roundview.RoundLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared only on the root and the three views that receive text, the slots that
        // have no id entry.
        this.mContain.setTag(null);
        this.mNameInput.setTag(null);
        this.mOrganizationTv.setTag(null);
        this.mStuIdInput.setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no item set yet, that pass writes null to the name and
        // student id views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 is the full-refresh bit, and the 0x3 mask in
                // executeBindings treats it the same as an item change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only one accepted. Any other id changes nothing and returns false,
        // so the caller can tell it was ignored.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.AuthenticationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.AuthenticationItem Item) {
        // The field is assigned before the dirty bit is set, so the pass scheduled below reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 5 are told first. The views themselves change only later, in
        // executeBindings.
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
        synchronized(this) {
            // Snapshot and clear under the lock. A bit set by setItem after this point survives
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.AuthenticationItem item = mItem;
        java.lang.String itemCollege = null;
        java.lang.String itemName = null;
        java.lang.String itemProfession = null;
        java.lang.String itemOrganization = null;
        java.lang.String itemOrganizationItemCollegeItemProfession = null;
        java.lang.String itemStuId = null;
        java.lang.String itemOrganizationItemCollege = null;

        // 0x3 covers both the item bit and the refresh bit, so either one causes every item field
        // to be reread.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.profession
                    itemProfession = item.getProfession();
                    // read item.organization
                    itemOrganization = item.getOrganization();
                    // read item.name
                    itemName = item.getName();
                    // read item.college
                    itemCollege = item.getCollege();
                    // read item.stuId
                    itemStuId = item.getStuId();
                }


                // read item.organization + item.college
                itemOrganizationItemCollege = itemOrganization + itemCollege;

                // read (item.organization + item.college) + item.profession
                itemOrganizationItemCollegeItemProfession = itemOrganizationItemCollege + itemProfession;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are rewritten together, even if only one value changed. The
            // organization text joins organization, college and profession with no separator; for
            // example, "A", "B" and "C" give "ABC".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameInput, itemName);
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
