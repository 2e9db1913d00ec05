/*
 * Concrete binding for the score exchange empty layout, which has no variables. The constructor
 * maps the NestedScrollView root plus the message and mStart views, then queues one rebind.
 * executeBindings has nothing to write, so it only clears mDirtyFlags. hasPendingBindings
 * therefore reports true only between invalidateAll and that pass.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import oblavio.com.education.R;

public class ItemScoreExchangeEmptyBindingImpl extends ItemScoreExchangeEmptyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * message takes slot 1 and mStart takes slot 2. With the root in slot 0, mapBindings needs 3
   * slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.message, 1);
    sViewsWithIds.put(R.id.mStart, 2);
  }
  /**
   * Root scroll view, held privately because the base class exposes only message and mStart.
   */
  private final NestedScrollView mboundView0;

  public ItemScoreExchangeEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemScoreExchangeEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so slot 2 (mStart) comes before
    // slot 1 (message).
    super(bindingComponent, root, 0
        , (SuperTextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    // Clears the tag used to locate the root, before setRootTag puts this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  /**
   * With no variables declared, any id is accepted and the value is dropped.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * All bits start set, but the constructor's invalidateAll narrows this to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
