// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a layout whose content can be pulled down to refresh and up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view (the first child). A drag down while the content cannot scroll up, or a
 * drag up while it cannot scroll down, moves the content with the finger (at half speed); released
 * past {@link #TRIGGER_DP} it calls onRefresh / onLoadMore, then springs back. A new refresh (load)
 * starts only after finishRefresh() (finishLoadMore()).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int TRIGGER_DP = 48;

    private final int touchSlop;
    private final float trigger;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private float startY;
    /** +1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Whether the view, or any visible view inside it, can still scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a drag when the finger moved past the slop in a direction the content cannot scroll. */
    private void maybeStartDrag(float y) {
        View content = content();
        float dy = y - startY;
        if (dragDirection != 0 || content == null || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && !refreshing && !canScroll(content, -1)) {
            dragDirection = 1;
        } else if (dy < 0 && !loading && !canScroll(content, 1)) {
            dragDirection = -1;
        }
        if (dragDirection != 0) {
            startY = y;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                maybeStartDrag(ev.getY());
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                maybeStartDrag(ev.getY());
                if (dragDirection != 0) {
                    float dy = ev.getY() - startY;
                    content.setTranslationY((dragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(content.getTranslationY()) >= trigger;
                dragDirection = 0;
                // The content springs back at once, even when a refresh or load starts; the
                // library instead holds its header or footer open, showing progress, until
                // finishRefresh or finishLoadMore, and this stub has no header or footer view at
                // all.
                content.animate().translationY(0).setDuration(200).start();
                if (released && listener != null) {
                    if (direction > 0) {
                        refreshing = true;
                        listener.onRefresh(this);
                    } else if (direction < 0) {
                        loading = true;
                        listener.onLoadMore(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
