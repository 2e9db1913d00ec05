/*
 * Gives typed access to the account-choice screen's header, account list, title and subtitle, with
 * the root itself being an AccountSelectionView. bind looks up the four children in order. It
 * either returns a filled binding or throws an exception naming the first missing ID. Callers pass
 * in a view that has already been inflated.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.AccountSelectionView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class AccountSelectionBinding implements ViewBinding {
    /**
     * The root, typed as the custom view class; getRoot returns this same object as a plain View.
     */
    @NonNull
    private final AccountSelectionView accountSelectionView;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final RecyclerView accountList;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private AccountSelectionBinding(@NonNull AccountSelectionView accountSelectionView,
            @NonNull HeaderView headerView, @NonNull RecyclerView accountList, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.accountSelectionView = accountSelectionView;
        this.headerView = headerView;
        this.accountList = accountList;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getAccountSelectionView();
    }

    @NonNull
    public AccountSelectionView getAccountSelectionView() {
        return accountSelectionView;
    }

    @NonNull
    public static AccountSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the ID before its lookup and leaves the block on the first null. The
        // error path below therefore names that first missing view, and later lookups are skipped.
        missingId: {
            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The list's ID is rvAccountList, while the field is named accountList.
            id = R.id.rvAccountList;
            RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
            if (accountList == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all four children are found; a root that is not an
            // AccountSelectionView throws ClassCastException here.
            return new AccountSelectionBinding((AccountSelectionView) rootView, headerView, accountList, subtitle,
                    title);
        }
        // Converts the recorded ID to its resource name so the exception message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
