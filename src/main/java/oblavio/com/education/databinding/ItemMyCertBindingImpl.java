/*
 * Fills a certificate row from a MyCertItem: the item's url goes to an image loader for the
 * content view, and its can-apply flag picks which of two string resources the mApply label shows.
 * setItem stores the item, sets bit 0x1 in mDirtyFlags and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings later copies and clears the flags under the object's lock, and
 * writes to the views only when either bit was set. The mShare view is only looked up by id and
 * receives no value.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ItemMyCertBindingImpl extends ItemMyCertBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mShare has no binding expression, so it is found by id alone and lands in slot 3, where
        // the constructor reads it.
        sViewsWithIds.put(R.id.mShare, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyCertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root view. Slot 3 comes from the id table
        // above, and slots 0 to 2 are the tagged views whose tags the constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyCertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[3]
            );
        // The views were located through their tags during mapping, so the tags are cleared here.
        // The root gets its own tag next through setRootTag.
        this.content.setTag(null);
        this.mApply.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full invalidation means the first pass writes every view even if setItem is never
        // called. With a null item that is loadImage(content, null), and the label shows
        // menu_cert_apply_has because mCanApply stays false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns bit 0x2 rather than OR-ing it in. That is enough because
                // executeBindings tests the mask 0x3, which covers both bit 0x2 and the item bit
                // 0x1.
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
        // Only variable id 5 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MyCertItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is allowed. executeBindings then uses a null url and treats can-apply as false.
     */
    public void setItem(@Nullable oblavio.com.education.model.MyCertItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The lock guards mDirtyFlags, because executeBindings reads and clears it under the
            // same monitor.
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
        synchronized(this) {
            // Copying and then zeroing the flags means a setItem arriving during this pass sets a
            // fresh bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object javaLangStringContentLoadImageMUrl = null;
        java.lang.String mApplyResourcesGetStringMCanApplyIf = null;
        boolean mCanApply = false;
        oblavio.com.education.model.MyCertItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read mItem.url
                    javaLangStringContentLoadImageMUrl = item.getUrl();
                    // read mItem.mCanApply
                    mCanApply = item.getCanApply();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(mCanApply) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read mCanApply ? mApply.resources.getString(R.string.menu_cert_apply) : mApply.resources.getString(R.string.menu_cert_apply_has)
                mApplyResourcesGetStringMCanApplyIf = ((mCanApply) ? (mApply.getResources().getString(R.string.menu_cert_apply)) : (mApply.getResources().getString(R.string.menu_cert_apply_has)));
        }
        // After setItem alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both views are
        // written. After invalidateAll they are 0x2, which passes as well.
        if ((dirtyFlags & 0x3L) != 0) {

            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.content, javaLangStringContentLoadImageMUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mApply, mApplyResourcesGetStringMCanApplyIf);
        }
    }
    // every binding starts out dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
