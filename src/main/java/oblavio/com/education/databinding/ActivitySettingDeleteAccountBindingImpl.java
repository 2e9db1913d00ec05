/*
 * Keeps three values (an SMS-enable flag, a submit-enable flag and an account string) and turns
 * them into two button background colors and a formatted tips message. Each setter stores its
 * value, sets its own dirty bit, notifies listeners and requests a rebind. invalidateAll instead
 * sets bit 0x8, which every mask in executeBindings includes. executeBindings takes and clears the
 * flags under the lock, then recomputes and writes only the outputs whose input bit, or the
 * refresh-all bit, is set.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import oblavio.com.education.R;
import oblavio.com.education.utils.DataBindingAdapterUtilKt;

public class ActivitySettingDeleteAccountBindingImpl extends ActivitySettingDeleteAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 do not appear here; those views receive bound values, and the constructor
        // clears their tags after mapping.
        sViewsWithIds.put(R.id.topbar, 4);
        sViewsWithIds.put(R.id.gap_line, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.input, 7);
        sViewsWithIds.put(R.id.mRepeatPasswordInputClear, 8);
    }
    /**
     * Bits: 0x1 enableSms, 0x2 account, 0x4 enableSubmit, 0x8 refresh all; the starting value of
     * -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.flyco.roundview.RoundTextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[4]
            );
        this.mContain.setTag(null);
        this.mGetsms.setTag(null);
        this.mStart.setTag(null);
        this.tips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the refresh-all bit, so the next pass recomputes all three outputs even
                // if no setter has run.
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException at the cast, and an unknown id returns false without
        // touching state.
        if (3 == variableId) {
            setEnableSms((Boolean) variable);
        }
        else if (1 == variableId) {
            setAccount((String) variable);
        }
        else if (4 == variableId) {
            setEnableSubmit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableSms(@Nullable Boolean EnableSms) {
        this.mEnableSms = EnableSms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change at once, while the view update waits for the rebind
        // requested next.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setAccount(@Nullable String Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setEnableSubmit(@Nullable Boolean EnableSubmit) {
        this.mEnableSubmit = EnableSubmit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enableSms = mEnableSms;
        java.lang.String account = mAccount;
        java.lang.Boolean enableSubmit = mEnableSubmit;

        boolean enableSmsNot = false;
        java.lang.String mStartJavaLangStringEnableSubmit = null;
        boolean enableSubmit1 = false;
        java.lang.String enableSmsJavaLangStringEnable = null;
        java.lang.String tipsAndroidStringGenericDeleteAccountTextAccount = null;

        // Mask 0x9 is enableSms or refresh-all. Example: after setEnableSms(null), enableSmsNot is
        // true, so mGetsms gets "#fefefe"; after setEnableSms(true) it gets "#0B99FE".
        if ((dirtyFlags & 0x9L) != 0) {
                // a null flag counts as false
                enableSmsNot = !ViewDataBinding.safeUnbox(enableSms);
            if((dirtyFlags & 0x9L) != 0) {
                if(enableSmsNot) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                enableSmsJavaLangStringEnable = ((enableSmsNot) ? ("#fefefe") : ("#0B99FE"));
        }
        // Runs for account or refresh-all, and the account becomes the format argument of
        // generic_delete_account_text. Setting only the account (flags 0x2) updates tips and skips
        // both colors.
        if ((dirtyFlags & 0xaL) != 0) {
                tipsAndroidStringGenericDeleteAccountTextAccount = tips.getResources().getString(R.string.generic_delete_account_text, account);
        }
        // Mask 0xc is enableSubmit or refresh-all; null or false gives mStart "#222222", and true
        // gives "#0B99FE".
        if ((dirtyFlags & 0xcL) != 0) {
                // a null flag counts as false
                enableSubmit1 = !ViewDataBinding.safeUnbox(enableSubmit);
            if((dirtyFlags & 0xcL) != 0) {
                if(enableSubmit1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                mStartJavaLangStringEnableSubmit = ((enableSubmit1) ? ("#222222") : ("#0B99FE"));
        }
        // Views are written only after every value is computed, each under the same mask that
        // computed its value, so a value skipped above is never applied as null.
        if ((dirtyFlags & 0x9L) != 0) {
            DataBindingAdapterUtilKt.rvBackgroundColor(this.mGetsms, enableSmsJavaLangStringEnable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            DataBindingAdapterUtilKt.rvBackgroundColor(this.mStart, mStartJavaLangStringEnableSubmit);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tips, tipsAndroidStringGenericDeleteAccountTextAccount);
        }
    }
}
