/*
 * Concrete binding that writes the item string into a TextView inside the RoundLinearLayout root.
 * The clear image is exposed through the base class. Bit 0x1 of mDirtyFlags marks an item change
 * and 0x2 marks a full invalidation. setItem or setVariable sets 0x1 and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock and sets the text when either
 * bit is on.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;

public class ItemSearchRecentBindingImpl extends ItemSearchRecentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * clear takes slot 2. The root (slot 0) and the text view (slot 1) are found through their tags,
   * so mapBindings uses 3 slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clear, 2);
  }
  /**
   * Root and text view stay private because the base class exposes only clear.
   */
  private final RoundLinearLayout mboundView0;
  private final TextView mboundView1;

  public ItemSearchRecentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSearchRecentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (QMUIRadiusImageView) bindings[2]
        );
    this.mboundView0 = (RoundLinearLayout) bindings[0];
    // Clears the tags mapBindings used to find these views, before setRootTag attaches this
    // binding to the root.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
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
    // Only id 5 is handled. Other ids return false so the caller knows they belong elsewhere.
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
      // OR preserves a pending 0x2 rather than replacing it.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners, then schedules the pass that writes mboundView1.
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
    // Snapshot and clear in one lock, so a concurrent setItem leaves its bit for the next pass
    // instead of losing it.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String item = mItem;

    // Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the text is written even
    // if item is still null. After setItem the flags are 0x1, and 0x1 & 0x3 = 1, so it is written
    // again.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, item);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
