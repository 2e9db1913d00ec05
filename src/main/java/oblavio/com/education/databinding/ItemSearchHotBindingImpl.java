/*
 * Concrete binding that shows the item string as the text of tv, the layout's only view. Bit 0x1
 * of mDirtyFlags records an item change, and bit 0x2 records a full invalidation. setItem,
 * directly or through setVariable, sets 0x1 and requests a rebind. executeBindings then takes the
 * flags under the lock, clears them, and rewrites the text when either bit is set.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.flyco.roundview.RoundTextView;

public class ItemSearchHotBindingImpl extends ItemSearchHotBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * tv is the root and sits in slot 0, so no id lookup is needed and mapBindings uses one slot.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  public ItemSearchHotBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemSearchHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundTextView) bindings[0]
        );
    // Clears the root's tag, which mapBindings used to locate it.
    this.tv.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, Object variable)  {
    // Unknown ids leave variableSet false, so the caller learns the variable does not belong to
    // this layout.
    boolean variableSet = true;
    // 5 is the binding id of the "item" variable
    if (5 == variableId) {
      setItem((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(String Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll in place instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners that item changed, then schedules the pass that writes tv.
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
    // Copying and clearing under one lock means a setItem that lands mid-pass sets a fresh bit for
    // the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String item = mItem;

    // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the text is set even if mItem is
    // still null. After setItem the flags are 0x1, and 0x1 & 0x3 = 1, so the text is set again.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.tv, item);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
