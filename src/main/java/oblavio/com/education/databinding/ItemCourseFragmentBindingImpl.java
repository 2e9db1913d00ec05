/*
 * Binds a course search result row. Slot 0 is the root, slot 1 a radius image view, and slots 2 to
 * 5 the texts found by id. setItem stores a CourseFragmentForSearch, raises flag 0x1, notifies the
 * item property and requests a rebind, while invalidateAll raises 0x2. executeBindings reads and
 * clears the flags under the lock, reads each value from the item once, and writes the cover,
 * title, teacher and both prices. The two price texts share one visibility value.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Binds item_course_fragment: slot 0 is the root, 1 the cover bound to item.imgUrl, 2 to 5 the
 * texts with ids, in the order ItemCourseFragmentBinding's constructor takes them.
 */
public class ItemCourseFragmentBindingImpl extends ItemCourseFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root and the cover have no id entry. They are reached as slots 0 and 1 and kept in the
     * private fields below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.current_money, 2);
        sViewsWithIds.put(R.id.original_money, 3);
        sViewsWithIds.put(R.id.teacher, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView1;

    public ItemCourseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the cover and the four id texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCourseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The base class has no field for the root or cover, so this class keeps them privately
        // for executeBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field still holds all ones here, so the first pass rewrites every view even before
        // an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-all flag, separate from the item's 0x1. Either one passes the
                // 0x3 mask in executeBindings.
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
        // Only BR.item is accepted. The cast throws ClassCastException for any other object type,
        // and null clears the item.
        if (oblavio.com.education.BR.item == variableId) {
            setItem((oblavio.com.education.model.CourseFragmentForSearch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.CourseFragmentForSearch Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons are served by one rebind.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are told of the change before the rebind is requested.
        notifyPropertyChanged(oblavio.com.education.BR.item);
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
            // Taking and zeroing the flags in one locked step means a setItem that arrives during
            // the writes below sets a fresh flag and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemImgUrl = null;
        java.lang.String itemTitle = null;
        java.lang.String itemTeacher = null;
        java.lang.String itemCurrMoney = null;
        java.lang.String itemOriginMoney = null;
        // These defaults apply when item is null: every text and the image URL become null, and
        // both prices are hidden with View.GONE.
        int itemVisibleMoney = View.GONE;
        // Read once into a local, so every value below comes from the same item even if setItem
        // runs meanwhile.
        oblavio.com.education.model.CourseFragmentForSearch item = mItem;

        // Any dirty bit passes the 0x3 mask. After invalidateAll the flags are 0x2, and 0x2 & 0x3
        // = 2; after setItem alone they are 0x1, and 0x1 & 0x3 = 1. Both are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemImgUrl = item.getImgUrl();
                    itemTitle = item.getTitle();
                    itemTeacher = item.getTeacher();
                    itemCurrMoney = item.getCurrMoney();
                    itemOriginMoney = item.getOriginMoney();
                    // This int goes straight to setVisibility on both price texts, so the two
                    // prices are always shown or hidden together.
                    itemVisibleMoney = item.visibleMoney();
                }
        }
        // The same mask as above, so values are read and written under one condition.
        if ((dirtyFlags & 0x3L) != 0) {
            // The cover goes through the project's loadImage binding adapter, which receives null
            // when there is no item.
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.mboundView1, itemImgUrl);
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, so unchanged rows do not trigger a new layout on rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacher, itemTeacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentMoney, itemCurrMoney);
            this.currentMoney.setVisibility(itemVisibleMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalMoney, itemOriginMoney);
            this.originalMoney.setVisibility(itemVisibleMoney);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
