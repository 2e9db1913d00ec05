/*
 * Data-binding base for the fragment_home_guide_img_item layout, an item with an image and a name
 * label. The protected constructor stores both views. The static inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an already-inflated
 * root. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class FragmentHomeGuideImgItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView name;

    /**
     * Both views are final and non-null. The subclass must pass the ImageView first and the
     * TextView second, matching the parameter order.
     */
    protected FragmentHomeGuideImgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iv, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.name = name;
    }

    @NonNull
    public static FragmentHomeGuideImgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when the app has not set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_guide_img_item, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHomeGuideImgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout params and the caller adds the
        // item view itself.
        return ViewDataBinding.<FragmentHomeGuideImgItemBinding>inflateInternal(inflater, R.layout.fragment_home_guide_img_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeGuideImgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_guide_img_item, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHomeGuideImgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflating without a root gives a tree with no parent layout params, so size attributes
        // on the item's root are not applied until it is added to a parent.
        return ViewDataBinding.<FragmentHomeGuideImgItemBinding>inflateInternal(inflater, R.layout.fragment_home_guide_img_item, null, false, component);
    }

    public static FragmentHomeGuideImgItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentHomeGuideImgItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view is the root of fragment_home_guide_img_item.
        return (FragmentHomeGuideImgItemBinding)bind(component, view, R.layout.fragment_home_guide_img_item);
    }
}
