/*
 * Binds an error screen's views to two variables: a model that supplies the message text and a
 * fragment that receives back and retry clicks. Each setter stores its variable, ORs its bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock and updates only the views whose bits are set. Bit 0x1 is the model, bit 0x2 is
 * the fragment, and bit 0x4 is a full invalidate that also attaches the click listeners. Clicks
 * reach _internalCallbackOnClick with source id 1 or 2, and it reads the current fragment at click
 * time.
 */
package com.baijiayun.liveuibase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;
import com.baijiayun.liveuibase.error.ErrorPadFragment;
import com.baijiayun.liveuibase.generated.callback.OnClickListener;

public class FragmentPadErrorBindingImpl extends FragmentPadErrorBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 4, 5 and 6 in the
        // bindings array, which is how the constructor finds them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_common_dialog_root_container, 4);
        sViewsWithIds.put(R.id.live_base_dialog_main_display_container, 5);
        sViewsWithIds.put(R.id.live_base_dialog_tech, 6);
    }

    @NonNull
    public final RelativeLayout rootContainer;
    // OnClickListener
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public FragmentPadErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 7 slots. Slots 0 to 3 hold the tagged views,
        // and slots 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentPadErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false. The casts must line up with the slot numbers, for example slot 1 is the main
        // display text and slot 5 is its container.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[4]
        );
        // Clears the marker tags that mapBindings used to locate these views, so the views no
        // longer carry them once they are bound.
        this.liveBaseDialogMainDisplay.setTag(null);
        this.liveBaseDialogNegative.setTag(null);
        this.liveBaseDialogPositiveRed.setTag(null);
        this.rootContainer = (RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets the 0x4 bit, so the first executeBindings pass writes the text and attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. This is still enough because 0x4 passes both the 0x5 test
            // and the 0x4 test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts with all bits set, but the constructor's invalidateAll replaces
            // that with 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an unknown id so the caller can tell the variable was not taken. A
        // value of the wrong type fails at the cast.
        if (BR.errorModel == variableId) {
            setErrorModel((ErrorFragmentModel) variable);
        } else if (BR.errorFragment == variableId) {
            setErrorFragment((ErrorPadFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorModel(@Nullable ErrorFragmentModel ErrorModel) {
        this.mErrorModel = ErrorModel;
        synchronized (this) {
            // ORs rather than assigns, so a pending fragment or invalidate bit survives this
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }

    @Override
    public void setErrorFragment(@Nullable ErrorPadFragment ErrorFragment) {
        this.mErrorFragment = ErrorFragment;
        synchronized (this) {
            // No branch in executeBindings tests 0x2 by itself. The click handler reads
            // mErrorFragment directly, so a new fragment takes effect without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorFragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during binding
        // sets its bit on the cleared value and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String errorModelTitle = null;
        String errorModelContent = null;
        String errorModelTitleErrorModelContent = null;
        ErrorFragmentModel errorModel = mErrorModel;

        // Mask 0x5 matches either a model change (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null model, both parts stay null and the concatenation gives "nullnull".
                // With title "A" and content "B", the text is "AB".
                if (errorModel != null) {
                    errorModelTitle = errorModel.getTitle();
                    errorModelContent = errorModel.getContent();
                }
                // read errorModel.title + errorModel.content
                errorModelTitleErrorModelContent = errorModelTitle + errorModelContent;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.liveBaseDialogMainDisplay, errorModelTitleErrorModelContent);
        }
        // Listeners never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.liveBaseDialogNegative.setOnClickListener(mCallback1);
            this.liveBaseDialogPositiveRed.setOnClickListener(mCallback2);
        }
    }

    // callback numbers: 1 = back, 2 = retry
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // errorFragment != null
        boolean errorFragmentJavaLangObjectNull = false;
        // errorFragment
        ErrorPadFragment errorFragment = mErrorFragment;

        // Source 1 comes from the negative button and calls onBack. Source 2 comes from the red
        // positive button and calls retry.
        switch(sourceId) {
            case 1: {
                // errorFragment
                errorFragment = mErrorFragment;

                // If no fragment has been set yet, the click does nothing.
                errorFragmentJavaLangObjectNull = (errorFragment) != (null);
                if (errorFragmentJavaLangObjectNull) {
                    errorFragment.onBack();
                }
                break;
            }
            case 2: {
                // errorFragment
                errorFragment = mErrorFragment;

                errorFragmentJavaLangObjectNull = (errorFragment) != (null);
                if (errorFragmentJavaLangObjectNull) {
                    errorFragment.retry();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorModel
        flag 1 (0x2L): errorFragment
        flag 2 (0x4L): null
    flag mapping end*/
}
