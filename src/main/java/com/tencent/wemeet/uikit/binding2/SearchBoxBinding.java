/*
 * Binds the search box layout's five id-bearing views to final fields: an EditText, two
 * ImageViews, a LinearLayout and a TextView. inflate merges the layout into the caller's parent
 * and then binds against that parent. bind looks up each id in turn, breaking out at the first
 * miss to throw a NullPointerException with that id's resource name. Only a full set of five views
 * reaches the private constructor.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding}类，用于wm_uikit_search_box.xml布局。
 * 通过该类的实例可以直接引用当前布局中带id的view。
 * 因为wm_uikit_search_box.xml的根view是merge，所以该类型的根为SearchBoxBinding中的root属性。
 * 使用该类型Bind一个当前根为merge的布局文件时，需要指定一个parent，用于inflate布局中的view。
 */
public final class SearchBoxBinding implements ViewBinding {
    /**
     * The parent when built by inflate, so getRoot does not return a view created from this
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageSearch;

    @NonNull
    public final LinearLayout layoutInput;

    @NonNull
    public final TextView tvAction;

    private SearchBoxBinding(@NonNull View rootView, @NonNull EditText etSearch, @NonNull ImageView imageClose,
            @NonNull ImageView imageSearch, @NonNull LinearLayout layoutInput, @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.imageClose = imageClose;
        this.imageSearch = imageSearch;
        this.layoutInput = layoutInput;
        this.tvAction = tvAction;
    }

    /**
     * 给{@link com.tencent.wemeet.uikit.binding2.SearchBoxBinding SearchBoxBinding}关联一个layoutInflater和parent，inflate布局，
     * 并返回该Binding。该方法会inflate{@link com.tencent.wemeet.uikit.binding2.SearchBoxBinding SearchBoxBinding}中的根view。
     * 该方法永远不会为null，因为只有一个根的merge布局文件传递了布局id、parent
     * 和{@code attachToParent=true}，所以意味着merge会被传递到{@link LayoutInflater#inflate(int, ViewGroup, boolean) inflate}中。
     *
     * @param parent 在使用该binding类型时，必须显式的指定parent，否则运行时会发生null指针错误。这是因为带merge的布局文件必须要求在inflate时显式的添加一个parent。
     */
    @NonNull
    public static SearchBoxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Null is rejected explicitly since @NonNull is not checked at runtime and merge inflation
        // requires a root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root with the two-argument call attaches, adding the search box views to
        // parent.
        inflater.inflate(R.layout.wm_uikit_search_box, parent);
        return bind(parent);
    }

    /**
     * 将{@link com.tencent.wemeet.uikit.binding2.SearchBoxBinding SearchBoxBinding}关联到给出的view上，一般为wm_uikit_search_box.xml的根view。
     */
    @NonNull
    public static SearchBoxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.etSearch;
            // The declared type of each local fixes the generic result's cast, so a different view
            // class under this id fails with ClassCastException instead of returning null.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.imageClose;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.imageSearch;
            ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
            if (imageSearch == null) {
                break missingId;
            }

            // Same id name as the password box's layoutInput, but here the declared type is
            // LinearLayout, so each binding expects its own layout class under that id.
            id = R.id.layoutInput;
            LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            return new SearchBoxBinding(rootView, etSearch, imageClose, imageSearch, layoutInput, tvAction);
        }
        // Example: if only tvAction is missing, four lookups succeed and the message names
        // R.id.tvAction.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
