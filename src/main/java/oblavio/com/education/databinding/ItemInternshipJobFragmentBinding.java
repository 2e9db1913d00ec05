/*
 * Declares the typed binding for item_internship_job_fragment, a job entry that shows company and
 * post details. It holds a bindable InternshipEntrance.JobItem and exposes ten views as final
 * public fields: a RelativeLayout, a QMUIRadiusImageView and eight TextViews. The constructor
 * receives all of them from the concrete subclass in a fixed order and assigns each one once. The
 * static inflate and bind overloads resolve through ViewDataBinding with this layout id, using the
 * default DataBindingComponent unless one is passed. setItem is left abstract.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class ItemInternshipJobFragmentBinding extends ViewDataBinding {

    /**
     * Protected so the subclass's setItem can write it; getItem reads it, and it may be null.
     */
    @Bindable
    protected oblavio.com.education.model.InternshipEntrance.JobItem mItem;
    /**
     * Public and final, so callers can reach the container directly but cannot replace it.
     */
    @NonNull
    public final android.widget.RelativeLayout companyInfo;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView mQmuiImage;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvIndustry;
    @NonNull
    public final android.widget.TextView tvInternshipCycle;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvLongPractice;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvPostName;
    /**
     * The argument order must match what the subclass passes: container, image, then the TextViews
     * from tvCompanyName to tvPostName. Swapping two TextView arguments compiles without error but
     * wires each field to the wrong view, because they share a type.
     */
    protected ItemInternshipJobFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout companyInfo, com.qmuiteam.qmui.widget.QMUIRadiusImageView mQmuiImage,
        android.widget.TextView tvCompanyName, android.widget.TextView tvDate, android.widget.TextView tvIndustry,
        android.widget.TextView tvInternshipCycle, android.widget.TextView tvLocation, android.widget.TextView tvLongPractice,
        android.widget.TextView tvMoney, android.widget.TextView tvPostName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyInfo = companyInfo;
        this.mQmuiImage = mQmuiImage;
        this.tvCompanyName = tvCompanyName;
        this.tvDate = tvDate;
        this.tvIndustry = tvIndustry;
        this.tvInternshipCycle = tvInternshipCycle;
        this.tvLocation = tvLocation;
        this.tvLongPractice = tvLongPractice;
        this.tvMoney = tvMoney;
        this.tvPostName = tvPostName;
    }
    public abstract void setItem(@Nullable oblavio.com.education.model.InternshipEntrance.JobItem Item);
    @Nullable
    public oblavio.com.education.model.InternshipEntrance.JobItem getItem() {
        return mItem;
    }
    @NonNull
    public static ItemInternshipJobFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true, the new view is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInternshipJobFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_internship_job_fragment and returns the binding created for it, typed as
        // this class.
        return ViewDataBinding.<ItemInternshipJobFragmentBinding>inflateInternal(inflater, R.layout.item_internship_job_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ItemInternshipJobFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInternshipJobFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must attach the returned root.
        return ViewDataBinding.<ItemInternshipJobFragmentBinding>inflateInternal(inflater, R.layout.item_internship_job_fragment, null, false, component);
    }
    public static ItemInternshipJobFragmentBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemInternshipJobFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches the view against this layout id and returns the binding cast to this class.
        return (ItemInternshipJobFragmentBinding)bind(component, view, R.layout.item_internship_job_fragment);
    }
}
