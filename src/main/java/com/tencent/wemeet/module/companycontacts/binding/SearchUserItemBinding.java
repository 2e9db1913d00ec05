/*
 * Wraps a single SearchItemView that is itself the whole layout and exposes it both as the root
 * and as contentItem. bind casts the given view instead of searching its children, so both fields
 * hold the same object.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.view.SearchItemView;

public final class SearchUserItemBinding implements ViewBinding {
    @NonNull
    private final SearchItemView rootItem;

    @NonNull
    public final SearchItemView contentItem;

    private SearchUserItemBinding(@NonNull SearchItemView rootItem, @NonNull SearchItemView contentItem) {
        this.rootItem = rootItem;
        this.contentItem = contentItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootItem();
    }

    @NonNull
    public SearchItemView getRootItem() {
        return rootItem;
    }

    @NonNull
    public static SearchUserItemBinding bind(@NonNull View rootView) {
        // A null view is rejected with a NullPointerException naming rootView. Any view that is
        // not a SearchItemView fails the cast with ClassCastException.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        SearchItemView contentItem = (SearchItemView) rootView;

        return new SearchUserItemBinding((SearchItemView) rootView, contentItem);
    }
}
