/*
 * Data-binding base for the fragment_haha_main layout, holding its single refresh layout as a
 * final field. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass locates the refresh layout and passes it through the protected constructor.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.refresh.RefreshCustomerLayout;

import oblavio.com.education.R;

public abstract class FragmentHahaMainBinding extends ViewDataBinding {
    @NonNull
    public final RefreshCustomerLayout mRefreshLayout;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field
     * listeners from it. The refresh layout must be the view taken from this layout's tree,
     * because the field is final and cannot be reassigned after construction.
     */
    protected FragmentHahaMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RefreshCustomerLayout mRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRefreshLayout = mRefreshLayout;
    }

    @NonNull
    public static FragmentHahaMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when the app never set one, and inflateInternal
        // accepts a null component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_haha_main, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHahaMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; when false, root only
        // supplies layout params.
        return ViewDataBinding.<FragmentHahaMainBinding>inflateInternal(inflater, R.layout.fragment_haha_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHahaMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_haha_main, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHahaMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false means the returned root view has no parent and no
        // layout params until the caller adds it.
        return ViewDataBinding.<FragmentHahaMainBinding>inflateInternal(inflater, R.layout.fragment_haha_main, null, false, component);
    }

    public static FragmentHahaMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentHahaMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view is the root of fragment_haha_main; bind looks the layout
        // id up to build the matching binding class.
        return (FragmentHahaMainBinding)bind(component, view, R.layout.fragment_haha_main);
    }
}
