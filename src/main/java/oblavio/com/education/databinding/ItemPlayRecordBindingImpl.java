/*
 * Fills the item_play_record views from a PlayRecordItem.File. The constructor maps five slots and
 * clears view tags, then calls invalidateAll to schedule the first pass. setItem or setVariable
 * store the item and raise bit 0. executeBindings takes and clears the flags under the lock, reads
 * the item's desc and videoName, and writes them to desc and title. mDirtyFlags is the only state
 * the setters and the pass share.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemPlayRecordBindingImpl extends ItemPlayRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the two views with no bound text are found by id; title and desc, slots 1 and 2,
        // are found by mapBindings from their binding tags.
        sViewsWithIds.put(R.id.mItem, 3);
        sViewsWithIds.put(R.id.videopic, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPlayRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two bound text views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlayRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.flyco.roundview.RoundLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the plain tags mapBindings read from the bound views and the root once they are
        // mapped.
        this.desc.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the flag that forces a full pass, so hasPendingBindings turns
                // true.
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
        // Only variable id 5 is accepted and routed through setItem, where a wrong type fails the
        // cast with ClassCastException; any other id returns false.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.PlayRecordItem.File) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.PlayRecordItem.File Item) {
        // The field is written before the bit is raised, so the pass the bit triggers reads the
        // new item.
        this.mItem1 = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change now; requestRebind only schedules executeBindings,
        // so several quick setItem calls lead to one pass.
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
            // Copying and zeroing under the lock lets a setItem during the pass raise a fresh bit
            // and get a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemvideoName = null;
        java.lang.String itemdesc = null;
        oblavio.com.education.model.PlayRecordItem.File item = mItem1;

        // The 0x3 mask covers both bits: after setItem the flags are 0x1, and 0x1 & 0x3 = 0x1, so
        // the texts refresh; after invalidateAll they are 0x2 and the same happens.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so the two views show empty text instead
                // of keeping old values.
                if (item != null) {
                    // read item.desc
                    itemdesc = item.getDesc();
                    // read item.videoName
                    itemvideoName = item.getVideoName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The library adapter skips the write when the new text matches the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, itemdesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemvideoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
