/*
 * Finds every view of the internship search screen in one pass, fills the fields of
 * ActivityInternshipSearchBinding, and keeps the nested search menu binding in step with this one.
 * The static tables give each view a slot in a 22-entry array: slot 0 is the drawer root, slot 1
 * is the content frame, slot 2 is the included menu binding, and slots 3 to 21 are views found by
 * id. A dirty-flag word records what needs rebinding. invalidateAll, the menu's change callback
 * and executeBindings set and clear it under the object's lock, and every pass ends by running the
 * menu's own bindings.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.BR;
import oblavio.com.education.R;

public class ActivityInternshipSearchBindingImpl extends ActivityInternshipSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the full slot count. setIncludes marks slot 1, the content frame, as holding
        // one include of layout_internship_search_menu, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"layout_internship_search_menu"},
            new int[] {2},
            new int[] {oblavio.com.education.R.layout.layout_internship_search_menu});
        // Maps views that have an id to fixed slots; these numbers must agree with the indices
        // cast in the private constructor, or a field gets the wrong view or a ClassCastException
        // is thrown.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mContain, 3);
        sViewsWithIds.put(R.id.mSelectCity, 4);
        sViewsWithIds.put(R.id.inputParentLayout, 5);
        sViewsWithIds.put(R.id.mInput, 6);
        sViewsWithIds.put(R.id.mIvClear, 7);
        sViewsWithIds.put(R.id.mCancel, 8);
        sViewsWithIds.put(R.id.search_contain, 9);
        sViewsWithIds.put(R.id.positionCategory, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.screen, 12);
        sViewsWithIds.put(R.id.tv_select_screen, 13);
        sViewsWithIds.put(R.id.iv_screen, 14);
        sViewsWithIds.put(R.id.mRefreshLayout, 15);
        sViewsWithIds.put(R.id.mHistoryPage, 16);
        sViewsWithIds.put(R.id.mHotRecyclerView, 17);
        sViewsWithIds.put(R.id.mLineHolder, 18);
        sViewsWithIds.put(R.id.mRecentLayout, 19);
        sViewsWithIds.put(R.id.mClearAll, 20);
        sViewsWithIds.put(R.id.mRecentRecyclerView, 21);
    }

    public ActivityInternshipSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns a 22-entry Object array filled
        // according to sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityInternshipSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 declares one observed local field, the search menu binding, which
        // onFieldChange knows as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.flyco.roundview.RoundLinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[14]
            , (com.flyco.roundview.RoundTextView) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.github.refresh.RefreshCustomerLayout) bindings[15]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (oblavio.com.education.databinding.LayoutInternshipSearchMenuBinding) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            );
        // Slots 0 and 1 are absent from sViewsWithIds, so they were matched by their tags; those
        // tags are reset to null once matching is done.
        this.dLayoutContent.setTag(null);
        this.drawerLayout.setTag(null);
        // Registers the menu binding as a child, so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.searchMenu);
        // Links this binding to root, so a later lookup of the binding for that view returns this
        // object.
        setRootTag(root);
        // Schedules the first binding pass for both this object and the menu.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        searchMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchMenu((oblavio.com.education.databinding.LayoutInternshipSearchMenuBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets flag 0 (0x1) and returns true, so a rebind is
     * scheduled; a change to a single field of the menu returns false. For example, if this
     * arrives after invalidateAll has set 0x2, the word becomes 0x3 until the next pass clears it.
     */
    private boolean onChangeSearchMenu(oblavio.com.education.databinding.LayoutInternshipSearchMenuBinding SearchMenu, int fieldId) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchMenu
        flag 1 (0x2L): null
    flag mapping end*/
}
