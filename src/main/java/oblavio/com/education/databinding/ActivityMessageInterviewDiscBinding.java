/*
 * Declares the typed view fields of the activity_message_interview_disc layout and the static
 * factories that inflate or bind that layout into a subclass instance. Each field is final and set
 * once in the constructor from views the subclass has already resolved. The inflate and bind
 * overloads without a component argument add DataBindingUtil's default component and forward to
 * the deprecated overloads. Those overloads pass the layout id to ViewDataBinding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityMessageInterviewDiscBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout mContain;
    @NonNull
    public final android.widget.TextView mHolderInput;
    @NonNull
    public final com.flyco.roundview.RoundTextView mHolderReply;
    @NonNull
    public final com.github.refresh.RefreshCustomerLayout mRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout mReplyHolderLayout;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
     * passes 0.
     */
    protected ActivityMessageInterviewDiscBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout mContain
        , android.widget.TextView mHolderInput
        , com.flyco.roundview.RoundTextView mHolderReply
        , com.github.refresh.RefreshCustomerLayout mRefreshLayout
        , android.widget.LinearLayout mReplyHolderLayout
        , com.qmuiteam.qmui.widget.QMUITopBar topbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContain = mContain;
        this.mHolderInput = mHolderInput;
        this.mHolderReply = mHolderReply;
        this.mRefreshLayout = mRefreshLayout;
        this.mReplyHolderLayout = mReplyHolderLayout;
        this.topbar = topbar;
    }

    /**
     * root supplies layout parameters; when attachToRoot is true the inflated view is also added
     * to it.
     */
    @NonNull
    public static ActivityMessageInterviewDiscBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageInterviewDiscBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityMessageInterviewDiscBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_message_interview_disc, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static ActivityMessageInterviewDiscBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageInterviewDiscBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityMessageInterviewDiscBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_message_interview_disc, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_message_interview_disc instead of inflating a
     * new one.
     */
    public static ActivityMessageInterviewDiscBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMessageInterviewDiscBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class is created, so the cast matches the declared
        // return type.
        return (ActivityMessageInterviewDiscBinding)bind(component, view, oblavio.com.education.R.layout.activity_message_interview_disc);
    }
}
