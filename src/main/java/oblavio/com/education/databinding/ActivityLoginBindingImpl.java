/*
 * Binds the login screen's views and switches them between two modes using one nullable Boolean,
 * usePassword. The constructor resolves the views into a slot array through mapBindings and calls
 * invalidateAll. setUsePassword and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and applies hints, texts, colours, a maximum
 * length and a visibility to the views. mDirtyFlags is shared between callers and the binding
 * pass, so every read or write of it is inside synchronized(this).
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

/**
 * Its only input is mUsePassword; no observable fields are tracked.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 21 of the binding array. Slots 0 to 9 are the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mContain, 10);
        sViewsWithIds.put(R.id.topbar, 11);
        sViewsWithIds.put(R.id.mAccountClear, 12);
        sViewsWithIds.put(R.id.mPswClear, 13);
        sViewsWithIds.put(R.id.mSendCode, 14);
        sViewsWithIds.put(R.id.mRegister, 15);
        sViewsWithIds.put(R.id.mForget, 16);
        sViewsWithIds.put(R.id.mStart, 17);
        sViewsWithIds.put(R.id.isAgree, 18);
        sViewsWithIds.put(R.id.mProtocol, 19);
        sViewsWithIds.put(R.id.mQQLogin, 20);
        sViewsWithIds.put(R.id.mWeChatLogin, 21);
    }
    // views
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView2;
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView9;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the slot array: the ten views in slots 0 to 9 plus the twelve
        // id-mapped ones above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order: slot 18
        // goes first as the CheckBox and slot 0 fifth as the ScrollView. The 0 is the number of
        // observed local fields, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            , (com.flyco.roundview.RoundTextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[20]
            , (com.flyco.roundview.RoundTextView) bindings[15]
            , (com.flyco.roundview.RoundTextView) bindings[14]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (com.flyco.roundview.RoundTextView) bindings[1]
            , (com.flyco.roundview.RoundTextView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[21]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[11]
            );
        // Together with the lines below, this clears the tag on every one of slots 0 to 9.
        this.mAccountInput.setTag(null);
        this.mContainContainer.setTag(null);
        this.mPswInput.setTag(null);
        this.mTelType.setTag(null);
        this.mVerType.setTag(null);
        this.mboundView2 = (com.flyco.roundview.RoundLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.flyco.roundview.RoundLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.flyco.roundview.RoundLinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links the root back to this binding before the first rebind is requested.
        setRootTag(root);
        // Schedules the first full bind and replaces the all-ones starting value of mDirtyFlags
        // with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests 0x3, so this bit alone
                // rebinds every view even if usePassword never changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // each setter or invalidateAll call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only id accepted; a value that is not a Boolean throws
        // ClassCastException. Any other id returns false.
        if (7 == variableId) {
            setUsePassword((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUsePassword(@Nullable java.lang.Boolean usePassword) {
        // Null is stored as is; executeBindings later unboxes it to false.
        this.mUsePassword = usePassword;
        synchronized(this) {
            // Bit 0x1 marks usePassword as changed; the OR keeps any invalidate-all bit that is
            // already pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 7 before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean usePasswordJavaLangBooleanFalse = false;
        java.lang.String usePassword1ContainerMboundView20ContainerMboundView9BooleanMyLoginPhoneMyStudyExamCenterLoginAccountMyLoginVer = null;
        int androidColorTransparentAndroidColorPrimary = 0;
        java.lang.String containerMboundView70AndroidStringMyLoginVerTip = null;
        int usePassword1ContainerTelTypeAndroidColorColorTextUnselectContainerTelTypeAndroidColorColorPrimary = 0;
        boolean usePasswordJavaLangBoolean = false;
        java.lang.String containerAccountInputAndroidStringMyLoginAccountTipPhoneContainerAccountInputAndroidStringMyStudyExamCenterLoginAccountTipMailPhone = null;
        int usePassword1ContainerVerTypeAndroidColorColorTextUnselectContainerVerTypeAndroidColorColorPrimary = 0;
        int usePassword1ContainerVerTypeAndroidColorColorPrimary = 0;
        int containerPswInputGetMaxLength = 0;
        int usePasswordViewGONEViewVISIBLE = 0;
        java.lang.String usePassword1ContainerMboundView7MyLoginVer = null;
        // Read once into a local so every expression below uses the same value.
        java.lang.Boolean usePassword = mUsePassword;

        // Only bits 0x1 and 0x2 trigger work. Either one, from setUsePassword or invalidateAll,
        // recomputes every value below.
        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns null into false, so a null usePassword binds exactly like false.
                usePasswordJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(usePassword);
            if((dirtyFlags & 0x3L) != 0) {
                if(usePasswordJavaLangBoolean) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
            }


            // read usePassword ? @string/my_study_exam_center_login_psw : @string/my_login_ver
            usePassword1ContainerMboundView7MyLoginVer = ((usePasswordJavaLangBoolean) ? (mboundView7.getResources().getString(R.string.my_study_exam_center_login_psw)) : (mboundView7.getResources().getString(R.string.my_login_ver)));
            // read usePassword ? View.GONE : View.VISIBLE
            usePasswordViewGONEViewVISIBLE = ((usePasswordJavaLangBoolean) ? (8) : (0));
                // read usePassword ? @string/my_study_exam_center_login_account : @string/my_login_phone
                usePassword1ContainerMboundView20ContainerMboundView9BooleanMyLoginPhoneMyStudyExamCenterLoginAccountMyLoginVer = ((usePasswordJavaLangBoolean) ? (mboundView5.getResources().getString(R.string.my_study_exam_center_login_account)) : (mboundView5.getResources().getString(R.string.my_login_phone)));
                // read usePassword ? @color/colorPrimary : @color/transparent
                androidColorTransparentAndroidColorPrimary = ((usePasswordJavaLangBoolean) ? (getColorFromResource(this.mboundView2, R.color.colorPrimary)) : (getColorFromResource(this.mboundView2, R.color.transparent)));
                // read usePassword ? @string/my_study_exam_center_login_account_tip_mail_phone : @string/my_login_account_tip_phone
                containerAccountInputAndroidStringMyLoginAccountTipPhoneContainerAccountInputAndroidStringMyStudyExamCenterLoginAccountTipMailPhone = ((usePasswordJavaLangBoolean) ? (mAccountInput.getResources().getString(R.string.my_study_exam_center_login_account_tip_mail_phone)) : (mAccountInput.getResources().getString(R.string.my_login_account_tip_phone)));
            // read usePassword ? 26 : 6
            containerPswInputGetMaxLength = ((usePasswordJavaLangBoolean) ? (26) : (6));
            // read !(usePassword)
            usePasswordJavaLangBooleanFalse = !(usePasswordJavaLangBoolean);
                // read usePassword ? @string/my_study_exam_center_login_password_tip : @string/my_login_ver_tip
                containerMboundView70AndroidStringMyLoginVerTip = ((usePasswordJavaLangBoolean) ? (mPswInput.getResources().getString(R.string.my_study_exam_center_login_password_tip)) : (mPswInput.getResources().getString(R.string.my_login_ver_tip)));
                // read usePassword ? @color/colorPrimary : @color/color_text_unselect
                usePassword1ContainerTelTypeAndroidColorColorTextUnselectContainerTelTypeAndroidColorColorPrimary = ((usePasswordJavaLangBoolean) ? (getColorFromResource(this.mTelType, R.color.colorPrimary)) : (getColorFromResource(this.mTelType, R.color.color_text_unselect)));
                if((dirtyFlags & 0x3L) != 0) {
                    if(usePasswordJavaLangBooleanFalse) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read !usePassword ? @color/colorPrimary : @color/color_text_unselect
                usePassword1ContainerVerTypeAndroidColorColorTextUnselectContainerVerTypeAndroidColorColorPrimary = ((usePasswordJavaLangBooleanFalse) ? (getColorFromResource(this.mVerType, R.color.colorPrimary)) : (getColorFromResource(this.mVerType, R.color.color_text_unselect)));
                // read !usePassword ? @color/colorPrimary : @color/transparent
                usePassword1ContainerVerTypeAndroidColorColorPrimary = ((usePasswordJavaLangBooleanFalse) ? (getColorFromResource(this.mboundView4, R.color.colorPrimary)) : (getColorFromResource(this.mboundView4, R.color.transparent)));
        }
        // Example with usePassword true: the account hint uses the mail or phone tip and the
        // password hint the password tip. The maximum length is 26, and mTelType and mboundView2
        // get colorPrimary. mVerType gets color_text_unselect, mboundView4 turns transparent, and
        // mboundView9 gets 8 (View.GONE). With false or null each value flips: phone tip,
        // verification tip, maximum length 6, and mboundView9 gets 0 (View.VISIBLE).
        if ((dirtyFlags & 0x3L) != 0) {

            // Strings are read from each view's own Resources.
            this.mAccountInput.setHint(containerAccountInputAndroidStringMyLoginAccountTipPhoneContainerAccountInputAndroidStringMyStudyExamCenterLoginAccountTipMailPhone);
            this.mPswInput.setHint(containerMboundView70AndroidStringMyLoginVerTip);
            // The maximum length goes through the standard binding adapter as an input filter on
            // mPswInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mPswInput, containerPswInputGetMaxLength);
            // mTelType and mVerType always receive opposite colours and opposite style flags, so
            // exactly one of them shows colorPrimary at a time.
            this.mTelType.setTextColor(usePassword1ContainerTelTypeAndroidColorColorTextUnselectContainerTelTypeAndroidColorColorPrimary);
            oblavio.com.education.utils.DataBindingAdapterUtilKt.bindTextPressColor(this.mTelType, usePassword1ContainerTelTypeAndroidColorColorTextUnselectContainerTelTypeAndroidColorColorPrimary);
            oblavio.com.education.utils.DataBindingAdapterUtilKt.bindTextStyle(this.mTelType, usePasswordJavaLangBoolean);
            this.mVerType.setTextColor(usePassword1ContainerVerTypeAndroidColorColorTextUnselectContainerVerTypeAndroidColorColorPrimary);
            oblavio.com.education.utils.DataBindingAdapterUtilKt.bindTextPressColor(this.mVerType, usePassword1ContainerVerTypeAndroidColorColorTextUnselectContainerVerTypeAndroidColorColorPrimary);
            oblavio.com.education.utils.DataBindingAdapterUtilKt.bindTextStyle(this.mVerType, usePasswordJavaLangBooleanFalse);
            // The backgrounds are also opposite: mboundView2 is colorPrimary only when usePassword
            // is true, and mboundView4 only when it is false.
            oblavio.com.education.utils.DataBindingAdapterUtilKt.bindBackgroundColor(this.mboundView2, androidColorTransparentAndroidColorPrimary);
            oblavio.com.education.utils.DataBindingAdapterUtilKt.bindBackgroundColor(this.mboundView4, usePassword1ContainerVerTypeAndroidColorColorPrimary);
            // The adapter skips the update when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, usePassword1ContainerMboundView20ContainerMboundView9BooleanMyLoginPhoneMyStudyExamCenterLoginAccountMyLoginVer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, usePassword1ContainerMboundView7MyLoginVer);
            // View.GONE removes mboundView9 from the layout entirely while usePassword is true.
            this.mboundView9.setVisibility(usePasswordViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usePassword
        flag 1 (0x2L): null
    flag mapping end*/
}
