/*
 * Base fragment that builds its view from a layout resource or, when getLayoutId() returns 0, from
 * getContentView(), and wraps that view in a QueryPlus helper kept in $. Subclasses then get an
 * init hook, and an attached presenter is subscribed once the view exists. The presenter is set
 * through setBasePresenter; it is subscribed only if it is set before onCreateView checks it,
 * which includes setting it inside init. In onDestroy the presenter is unsubscribed, destroyed and
 * dropped, and the helper is cleared.
 */
package com.baijiayun.livebase.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.toast.ToastCompat;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {
    /**
     * Built from BaseFragment.class, so every subclass holds the base class name here, not its
     * own.
     */
    public final String className = BaseFragment.class.getCanonicalName();
    protected View view;
    protected QueryPlus $;
    public BasePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means no resource, and the view comes from getContentView() instead; if
        // that also returns null, view and the helper are built from null.
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            view = getContentView();
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(layoutId, container, false);
        }
        $ = QueryPlus.with(view);
        // Runs after view and $ are ready but before the presenter check below, so a presenter
        // assigned in init is still subscribed.
        init(savedInstanceState);
        if (presenter != null) {
            presenter.subscribe();
        }
        return view;
    }

    public abstract int getLayoutId();

    //getLayoutId() 返回 0 时使用此处返回的 view
    public View getContentView() {
        return null;
    }

    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribe comes before destroy, and nulling the field means a second pass skips both
        // calls.
        if (presenter != null) {
            presenter.unSubscribe();
            presenter.destroy();
            presenter = null;
        }
        $ = null;
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Using the activity's inflater gives inflated views the activity's context and theme; the
        // default inflater is the fallback when the fragment is detached.
        final Activity activity = getActivity();
        if (activity != null) {
            return activity.getLayoutInflater();
        }
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it reaches other handlers unless a
        // subclass overrides this.
        return false;
    }

    public void setBasePresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public void showToast(String message) {
        // The toast is skipped when the fragment has no activity or the activity is already
        // destroyed, because there is then no usable context.
        if (this.getActivity() != null && !this.getActivity().isDestroyed()) {
            ToastCompat.showToastCenter(this.getContext(), message, Toast.LENGTH_SHORT);
        }
    }
}
