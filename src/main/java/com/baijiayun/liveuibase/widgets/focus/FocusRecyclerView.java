/*
 * Adds D-pad navigation to a vertically scrolling list. On each key, dispatchKeyEvent looks for a
 * focusable neighbour above or below the focused child with FocusFinder. If it finds one, it moves
 * focus there; if not, it scrolls by one item height. It tells the listener which item now has
 * focus. When the first or last item is already fully visible, the key goes to the default
 * dispatch and the listener is told no item is focused. Left and right only raise callbacks. Touch
 * drags are swallowed, and onScrolled moves focus in the scroll direction so focus follows the
 * scrolling. The position helpers read the completely visible range from a linear or staggered
 * layout manager.
 */
package com.baijiayun.liveuibase.widgets.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FocusRecyclerView extends RecyclerView {

    /**
     * This may be null; every callback site checks for null first.
     */
    public OnItemFocusChangeListener itemFocusChangeListener;

    public FocusRecyclerView(Context context) {
        super(context);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The height of the first attached child is used as the scroll step. With no children, the
        // listener gets (null, false, 0) and the event goes to the default handling.
        View itemView = getChildAt(0);
        if (itemView == null) {
            if (itemFocusChangeListener != null) {
                itemFocusChangeListener.onItemFocusChange(null, false, 0);
            }
            return super.dispatchKeyEvent(event);
        }
        int itemViewHeight = itemView.getHeight();
        // This is the direct child that holds focus, or contains the focused view. It is null when
        // focus is elsewhere.
        View focusView = getFocusedChild();
        View nextFocus;
        if (focusView == null) {
            if (itemFocusChangeListener != null) {
                itemFocusChangeListener.onItemFocusChange(null, false, 0);
            }
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // The neighbour is found before the action is checked, but it is used only for
                // ACTION_DOWN.
                nextFocus = FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_UP);
                //抬起事件只通知监听器并消费
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (itemFocusChangeListener != null) {
                        itemFocusChangeListener.onItemFocusChange(focusView, true, getChildLayoutPosition(focusView));
                    }
                    return true;
                }

                // There is a focusable item above, so focus moves without an explicit scroll.
                if (nextFocus != null) {
                    nextFocus.requestFocus();
                    if (itemFocusChangeListener != null) {
                        itemFocusChangeListener.onItemFocusChange(nextFocus, true, getChildLayoutPosition(nextFocus));
                    }
                    return true;//处理事件，中断事件传递
                }

                // The smooth scroll has only started at this point, so getFirstPosition still
                // reflects the layout from before the scroll. For example, if item 0 is already
                // fully visible, the key goes outward.
                smoothScrollBy(0, -itemViewHeight);
                if (getFirstPosition() == 0) {//滑动不生效说明到顶部了
                    if (itemFocusChangeListener != null) {
                        itemFocusChangeListener.onItemFocusChange(null, false, 0);
                    }
                    return super.dispatchKeyEvent(event);//未处理事件，让外部处理
                }

                if (itemFocusChangeListener != null) {
                    itemFocusChangeListener.onItemFocusChange(nextFocus, true, getChildLayoutPosition(nextFocus));
                }
                return true;//处理事件，中断事件传递
            case KeyEvent.KEYCODE_DPAD_DOWN:
                nextFocus = FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_DOWN);
                //抬起事件只通知监听器并消费
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (itemFocusChangeListener != null) {
                        itemFocusChangeListener.onItemFocusChange(focusView, true, getChildLayoutPosition(focusView));
                    }
                    return true;
                }

                // There is a focusable item below, so focus moves without scrolling.
                if (nextFocus != null) {
                    nextFocus.requestFocus();
                    if (itemFocusChangeListener != null) {
                        itemFocusChangeListener.onItemFocusChange(nextFocus, true, getChildLayoutPosition(nextFocus));
                    }
                    return true;//处理事件，中断事件传递
                }

                smoothScrollBy(0, itemViewHeight);
                // Example: with 10 items where item 9 is fully visible, 10 - 1 == 9, so the down
                // key is given to the default dispatch.
                int itemCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
                if (itemCount - 1 == getLastPosition()) {//滑动不生效说明已经在底部了
                    if (itemFocusChangeListener != null) {
                        itemFocusChangeListener.onItemFocusChange(null, false, 0);
                    }
                    return super.dispatchKeyEvent(event);//未处理事件，让外部处理
                }

                if (itemFocusChangeListener != null) {
                    itemFocusChangeListener.onItemFocusChange(nextFocus, true, getChildLayoutPosition(nextFocus));
                }
                return true;//处理事件，中断事件传递
            // Left and right notify the listener and then drop to the common tail, which also
            // reports that no item is focused and runs the default dispatch.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (itemFocusChangeListener != null) {
                    itemFocusChangeListener.onItemFocusLeft();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (itemFocusChangeListener != null) {
                    itemFocusChangeListener.onItemFocusRight();
                }
                break;
            default:
                break;
        }
        // This runs for left, right and every other key code, including Enter.
        if (itemFocusChangeListener != null) {
            itemFocusChangeListener.onItemFocusChange(null, false, 0);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is swallowed. Down and up still reach super, so taps can reach the
        // items, but a drag never scrolls the list.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {//消耗move事件,onScrolled中处理焦点
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This returns the first fully visible adapter position. A staggered grid reports only its
     * first span's value. NO_POSITION comes back for other layout managers, or when no item is
     * fully visible.
     */
    public int getFirstPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
            return positions[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }


    /**
     * Unlike getFirstPosition, this returns the adapter position of the first attached child even
     * if it is partly off screen. It returns 0 when there are no children.
     */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) return 0;
        View v = getChildAt(0);
        return getChildAdapterPosition(v);
    }

    /**
     * This mirrors getFirstPosition for the last fully visible item, using the first span's value
     * for a staggered grid.
     */
    public int getLastPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            return positions[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    public boolean isFirstItemVisible() {
        int firstPosition = getFirstPosition();
        return firstPosition == 0;
    }

    /**
     * For a staggered grid, the last row counts as visible. Example: with column 3 and itemCount
     * 10, it returns true once position 7 or higher is fully visible. A linear layout ignores
     * column and needs exactly itemCount - 1.
     */
    public boolean isLastItemVisible(int column, int itemCount) {
        int lastPosition = getLastPosition();
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return lastPosition >= (itemCount - column);
        } else if (layoutManager instanceof LinearLayoutManager) {
            return (itemCount - 1) == lastPosition;
        }
        return false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        View focusView = getFocusedChild();
        if (focusView == null) return;
        View nextFocus = null;
        if (dy != 0) {
            if (dy > 0) {
                nextFocus = FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_DOWN);
            } else {
                nextFocus = FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_UP);
            }
        }
        if (nextFocus != null) {
            nextFocus.requestFocus();
        }
    }

    /**
     * The call (null, false, 0) to onItemFocusChange means that no list item is taking the key.
     */
    public interface OnItemFocusChangeListener {
        void onItemFocusChange(View view, boolean hasFocus, int position);

        void onItemFocusLeft();

        void onItemFocusRight();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        this.itemFocusChangeListener = listener;
    }
}
