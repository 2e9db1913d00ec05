/*
 * Holds three child views found under a given root: a title TextView, a LinearLayout and a second
 * TextView. bind searches them in the order tvOrderInfoTitle, payInfoLayout, tvPayInfo, and throws
 * a NullPointerException naming the first id it cannot find. The root is stored uncast and
 * returned by getRoot.
 */
package com.tencent.wemeet.module.schedulemeeting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

/**
 * Binding for the pay order section of meeting info (wm_pay_order_meeting_info_view), bound to the
 * view that the layout inflates as its root.
 */
public final class PayOrderInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvOrderInfoTitle;

    @NonNull
    public final LinearLayout payInfoLayout;

    @NonNull
    public final TextView tvPayInfo;

    private PayOrderInfoBinding(@NonNull View rootView, @NonNull TextView tvOrderInfoTitle,
            @NonNull LinearLayout payInfoLayout, @NonNull TextView tvPayInfo) {
        this.rootView = rootView;
        this.tvOrderInfoTitle = tvOrderInfoTitle;
        this.payInfoLayout = payInfoLayout;
        this.tvPayInfo = tvPayInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookups search the root's descendants, not the root itself. Passing one of these three
     * views as the root therefore fails on the first lookup.
     */
    @NonNull
    public static PayOrderInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvOrderInfoTitle;
            TextView tvOrderInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderInfoTitle == null) {
                break missingId;
            }
            id = R.id.payInfoLayout;
            LinearLayout payInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (payInfoLayout == null) {
                break missingId;
            }
            id = R.id.tvPayInfo;
            TextView tvPayInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPayInfo == null) {
                break missingId;
            }
            // The arguments must follow the constructor's parameter order. The two TextViews share
            // a type, so swapping them would compile and bind the wrong views.
            return new PayOrderInfoBinding(rootView, tvOrderInfoTitle, payInfoLayout, tvPayInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
