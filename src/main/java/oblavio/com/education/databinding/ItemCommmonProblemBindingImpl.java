/*
 * Fills the common-problem row from a CommonData item. setItem stores the item, sets a dirty bit
 * and requests a rebind; executeBindings later reads the title, content and type name and writes
 * them into three text views. mDirtyFlags is the state shared between these steps and is guarded
 * by synchronized(this): bit 0x1 means a new item and bit 0x2 means a full invalidation. The
 * constructor ends with invalidateAll, so the first pass writes the views even if no item has been
 * set.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCommmonProblemBindingImpl extends ItemCommmonProblemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemCommmonProblemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array; with no includes and no id map,
        // every slot comes from a view tagged in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCommmonProblemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes tvQuestionContain and slot 2 tvQuestionType. The zero count means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.flyco.roundview.RoundLinearLayout) bindings[0];
        // Clearing the tags removes the markers used to locate these views during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvQuestionContain.setTag(null);
        this.tvQuestionType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, but 0x2 still matches the 0x3 mask in
                // executeBindings, so all three texts are rewritten from mItem.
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
        // Any id other than 5 returns false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 5 is the variable id of "item"
        if (5 == variableId) {
            setItem((oblavio.com.education.api.request.CommonProblemRequest.CommonData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.api.request.CommonProblemRequest.CommonData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new item before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observers are registered on the item, so a change made inside it shows up only after
        // another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setItem that arrives during this
        // pass sets a fresh bit for the next pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        oblavio.com.education.api.request.CommonProblemRequest.CommonData Item = mItem;
        java.lang.String itemTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three strings stay null, and the text views receive null
                // text.
                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.content
                    itemContent = Item.getContent();
                    // read item.typeName
                    itemTypeName = Item.getTypeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The type name goes to mboundView1, the content to tvQuestionContain and the title to
            // tvQuestionType.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionContain, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestionType, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
