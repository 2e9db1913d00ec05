// Stand-in for com.kennyc.view.MultiStateView (the MultiStateView library is not served by Maven
// Central): a FrameLayout that shows one of four states (content, loading, error, empty); the
// content is its first child, the other states are views set for them.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    /**
     * This constructor only hands the attributes to FrameLayout, so the library's own XML
     * attributes for the loading, empty and error layouts and the starting state are never read.
     * Unlike the library, which inflates state views from those attributes, this stub gets state
     * views only from setViewForState.
     */
    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mContentView == null && child != mLoadingView && child != mErrorView && child != mEmptyView) {
            mContentView = child;
            setView();
        }
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_LOADING:
                return mLoadingView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_CONTENT:
                return mContentView;
            default:
                return null;
        }
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        if (state != mViewState) {
            mViewState = state;
            if (state == VIEW_STATE_LOADING && mLoadingView == null) {
                ProgressBar progressBar = new ProgressBar(getContext());
                setViewForState(progressBar, VIEW_STATE_LOADING, false);
                ((LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.CENTER;
            }
            setView();
        }
    }

    public void setViewForState(View view, int state, boolean switchToState) {
        View old = getView(state);
        if (old != null && old != view) {
            removeView(old);
        }
        switch (state) {
            case VIEW_STATE_LOADING:
                mLoadingView = view;
                break;
            case VIEW_STATE_EMPTY:
                mEmptyView = view;
                break;
            case VIEW_STATE_ERROR:
                mErrorView = view;
                break;
            case VIEW_STATE_CONTENT:
                mContentView = view;
                break;
            default:
                break;
        }
        if (view.getParent() == null) {
            // A state's view keeps the layout params it was made with (a whole-page message fills
            // the view); one without any wraps its content.
            android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
            super.addView(view, -1, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (switchToState) {
            setViewState(state);
        } else {
            setView();
        }
    }

    public void setViewForState(View view, int state) {
        setViewForState(view, state, false);
    }

    public void setViewForState(int layoutRes, int state, boolean switchToState) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        setViewForState(view, state, switchToState);
    }

    public void setViewForState(int layoutRes, int state) {
        setViewForState(layoutRes, state, false);
    }

    private void setView() {
        show(mContentView, mViewState == VIEW_STATE_CONTENT);
        show(mLoadingView, mViewState == VIEW_STATE_LOADING);
        show(mErrorView, mViewState == VIEW_STATE_ERROR);
        show(mEmptyView, mViewState == VIEW_STATE_EMPTY);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
