package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.utils.FocusDrawableUtil;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A window of the room: a view made by the subclass in onCreateView, shown inside a parent view
 * group of the room screen. The user drags it by touch when allowTouch is set; moves and size
 * changes are told to the reposition listener.
 */
public abstract class BaseWindow {

    /**
     * What a key of a remote or keyboard means to a window.
     */
    public enum KeyEventSymbolize {
        BACK, CONFIRM, UP, DOWN, LEFT, RIGHT
    }

    /**
     * Key code to its meaning; keys not listed mean nothing to a window.
     */
    public static final Map<Integer, KeyEventSymbolize> KEY_EVENT_ACTIONS = new HashMap<>();

    static {
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_BACK, KeyEventSymbolize.BACK);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_ESCAPE, KeyEventSymbolize.BACK);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_CENTER, KeyEventSymbolize.CONFIRM);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_ENTER, KeyEventSymbolize.CONFIRM);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_UP, KeyEventSymbolize.UP);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_DOWN, KeyEventSymbolize.DOWN);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_LEFT, KeyEventSymbolize.LEFT);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEventSymbolize.RIGHT);
    }

    public interface OnWindowRepositionListener {
        void OnWindowScale(int width, int height);

        void onWindowMove(int left, int top);
    }

    protected Context context;
    protected View view;
    protected QueryPlus $;
    protected boolean allowTouch;
    /**
     * Width over height kept while the window is scaled; 0 or less scales freely.
     */
    protected float otherSizeRatio;
    protected OnWindowRepositionListener onWindowRepositionListener;
    /**
     * The room screen the window belongs to: the context when it is one, or the one set later.
     */
    protected RouterListener routerListener;
    /**
     * Sees the window's touches before it is dragged; subclasses consume taps through it.
     */
    protected GestureDetector gestureDetector;

    private boolean needShowShadow;
    private final String id = java.util.UUID.randomUUID().toString();
    private ViewGroup parentViewGroup;
    private float lastX, lastY;

    public BaseWindow(Context context) {
        this.context = context;
        if (context instanceof RouterListener) {
            routerListener = (RouterListener) context;
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        view = onCreateView(context);
        $ = QueryPlus.with(view);
        view.setOnTouchListener(this::onTouchEvent);
        onViewCreated(context);
    }

    public abstract View onCreateView(Context context);

    public void onViewCreated(Context context) {
    }

    /**
     * The window's id in the room; each window has its own.
     */
    public String getId() {
        return id;
    }

    public View getView() {
        return view;
    }

    public ViewGroup getParentViewGroup() {
        return parentViewGroup;
    }

    /**
     * Adds the window's view to the parent (taking it off any earlier parent).
     */
    public void show(ViewGroup parent) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parentViewGroup = parent;
        parent.addView(view);
        if (needShowShadow) {
            view.setElevation(8 * context.getResources().getDisplayMetrics().density);
        }
    }

    public void dismiss() {
        if (parentViewGroup != null) {
            parentViewGroup.removeView(view);
        }
        parentViewGroup = null;
    }

    public boolean isShowing() {
        return parentViewGroup != null && view.getParent() == parentViewGroup;
    }

    /**
     * Whether the user of the room is its teacher or an assistant (they may move and resize windows
     * for everyone).
     */
    public boolean hasTeacherOrAssistantAuth() {
        if (routerListener == null || routerListener.getLiveRoom() == null) {
            return false;
        }
        IUserModel user = routerListener.getLiveRoom().getCurrentUser();
        return user != null && (user.getType() == LPConstants.LPUserType.Teacher
                || user.getType() == LPConstants.LPUserType.Assistant);
    }

    /**
     * Puts the window's top left corner at (x, y) in its parent.
     */
    public void moveTo(int x, int y) {
        view.setX(x);
        view.setY(y);
        if (onWindowRepositionListener != null) {
            onWindowRepositionListener.onWindowMove(x, y);
        }
    }

    /**
     * Gives the window this size in pixels.
     */
    public void scaleTo(int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
        if (onWindowRepositionListener != null) {
            onWindowRepositionListener.OnWindowScale(width, height);
        }
    }

    /**
     * Makes the window fill its parent.
     */
    public void maximize() {
        view.setX(0);
        view.setY(0);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(params);
    }

    public boolean getNeedShowShadow() {
        return needShowShadow;
    }

    public void setNeedShowShadow(boolean needShowShadow) {
        this.needShowShadow = needShowShadow;
    }

    public void setOnWindowRepositionListener(OnWindowRepositionListener listener) {
        this.onWindowRepositionListener = listener;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * Whether the room runs on a TV, moved through with a remote's keys: as the room screen's
     * router model says.
     */
    public boolean isTvMode() {
        if (!(context instanceof LiveRoomBaseActivity)) {
            return false;
        }
        RouterViewModel router = ((LiveRoomBaseActivity) context).getRouterListener();
        return router != null && router.isTvMode();
    }

    /**
     * A background of [color] that shows a frame while the window has the remote's focus.
     */
    public Drawable getCommonFocusableDrawable(int color) {
        return FocusDrawableUtil.getCommonFocusableDrawable(context, color);
    }

    public void showToastMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The back key: by default the window closes.
     */
    public void handleBackKey() {
        dismiss();
    }

    /**
     * Drags the window inside its parent when touch is allowed.
     */
    public boolean onTouchEvent(View v, MotionEvent event) {
        boolean consumed = gestureDetector != null && gestureDetector.onTouchEvent(event);
        return onDragTouchEvent(v, event) || consumed;
    }

    /**
     * The drag part of onTouchEvent, for subclasses that feed the gesture detector themselves.
     */
    protected boolean onDragTouchEvent(View v, MotionEvent event) {
        if (!allowTouch || parentViewGroup == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                lastX = event.getRawX();
                lastY = event.getRawY();
                float maxX = Math.max(0, parentViewGroup.getWidth() - view.getWidth());
                float maxY = Math.max(0, parentViewGroup.getHeight() - view.getHeight());
                view.setX(Math.max(0, Math.min(maxX, view.getX() + dx)));
                view.setY(Math.max(0, Math.min(maxY, view.getY() + dy)));
                return true;
            case MotionEvent.ACTION_UP:
                if (onWindowRepositionListener != null) {
                    onWindowRepositionListener.onWindowMove((int) view.getX(), (int) view.getY());
                }
                return true;
            default:
                return false;
        }
    }

    public void onDestroy() {
        dismiss();
        onWindowRepositionListener = null;
    }
}
