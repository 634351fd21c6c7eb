/*
 * Makes a row that reveals a menu when swiped. onMeasure and onLayout give the first child the
 * full inner width and place the other children after it, to the right and outside the bounds; the
 * menu is shown by scrolling this view horizontally between 0 and menuWidth. A touch passes
 * through dispatchTouchEvent, which records velocity and closes any other open row. It then
 * reaches onInterceptTouchEvent, which takes horizontal drags and taps on an open row away from
 * the children, and finally onTouchEvent, which follows the finger and settles the row. The static
 * viewCache is shared by every instance, which keeps at most one row open.
 */
package cn.garnetro.library.mvvmbase.widget.mdui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单布局：第一个子 View 为内容（占满宽度），其后的子 View 为菜单，依次排在内容右侧。
 * 左滑/快速左划展开菜单，右滑或点击内容区收起。同一时间只有一个展开的实例（getViewCache）。
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Length in milliseconds of each open or close animation.
     */
    private static final int SCROLL_DURATION = 250;

    /**
     * The currently open instance, or null. Cleared on close and on detach.
     */
    private static SwipeMenuLayout viewCache;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch and recycled on detach; it sees every event of a gesture,
     * including events that children handled before an intercept.
     */
    private VelocityTracker velocityTracker;
    /**
     * Total width of all children after the first, margins included, set in onLayout; this is the
     * largest scrollX allowed.
     */
    private int menuWidth;
    private float downX;
    /**
     * Where the gesture went down; drag distance is measured from here and compared with
     * touchSlop.
     */
    private float downY;
    /**
     * X position of the previous move while dragging, so each move scrolls by its own delta.
     */
    private float lastX;
    private boolean dragging;
    /**
     * Set when a down on the visible content of an open row is intercepted; that gesture then only
     * closes the row.
     */
    private boolean closeOnTap;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Lets callers reach the open row, for example to close it.
     */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    /**
     * Scrolls the menu out of sight.
     */
    public void smoothClose() {
        // Clears the cache only when it points to this view, so closing a row that was not open
        // keeps the record of the one that is.
        if (viewCache == this) {
            viewCache = null;
        }
        smoothScrollTo(0);
    }

    private void smoothOpen() {
        // Closes any other open row before claiming the cache, so at most one row is open.
        if (viewCache != null && viewCache != this) {
            viewCache.smoothClose();
        }
        viewCache = this;
        smoothScrollTo(menuWidth);
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Starts from the current offset, so an interrupted animation or a drag continues without
        // a jump. From scrollX 60 to a menuWidth of 200, the scroller moves 140 px in 250 ms;
        // invalidate leads to computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs; each frame applies the offset
        // and requests another frame until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The first pass measures each child against the parent's spec only to find the
                // tallest child, margins included.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the width is unspecified, as inside a horizontal scroller, the width is taken from
        // the content child.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && getChildCount() > 0) {
            width = getChildAt(0).getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        }
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The content spans the full inner width; every child fills the row's height.
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The second pass fixes the content to the inner width minus its margins (a 1080
                // px row with no padding or margins gives 1080) and keeps each menu child's
                // first-pass width; every child gets the full inner height minus its margins.
                int w = i == 0 ? width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin
                        : child.getMeasuredWidth();
                int h = innerHeight - lp.topMargin - lp.bottomMargin;
                // Clamped at 0, so large padding or margins never produce a negative spec size.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // left advances across the row as children are placed side by side, so every menu child
        // lies beyond the content's right edge until it is scrolled in.
        int left = getPaddingLeft();
        int menu = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int top = getPaddingTop() + lp.topMargin;
            left += lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + lp.rightMargin;
            if (i > 0) {
                menu += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            }
        }
        menuWidth = menu;
        // If the menu became narrower while open, the offset is clamped; scrollX 300 with a new
        // menuWidth of 200 scrolls back to 200.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // A new gesture resets the velocity, the start point and both flags.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
            closeOnTap = false;
            // Touching another row closes the one that is open.
            if (viewCache != null && viewCache != this) {
                viewCache.smoothClose();
            }
        }
        // Each event is added before dispatch, so the tracker also sees events that children
        // consume.
        velocityTracker.addMovement(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tap on the visible part of the content of an open row only closes it.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // The visible content spans x from 0 to width minus scrollX; for a 1080 px row
                    // opened 200 px that is below 880. Intercepting the down keeps the tap away
                    // from the children.
                    closeOnTap = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // A move that passes isHorizontalDrag takes over the gesture; the children receive
                // ACTION_CANCEL and the remaining events go to onTouchEvent.
                if (isHorizontalDrag(ev)) {
                    startDrag(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Events arrive here without an intercept when no child took the down, so a drag
                // has to be able to start here as well.
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                    // Ends the press so no click fires after the drag.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Moving the finger left raises scrollX; going from lastX 500 to x 470 adds
                    // 30, and the result is clamped to the range 0 to menuWidth.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // settle chooses to open or close from the recorded velocity and the current
                    // offset.
                    settle();
                    return true;
                }
                if (closeOnTap) {
                    closeOnTap = false;
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        // Outside a close-tap, events go to View.onTouchEvent so the row's own click and pressed
        // state work; returning true keeps the rest of the gesture in this view.
        if (!closeOnTap) {
            super.onTouchEvent(ev);
        }
        return true;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A drag needs a menu, movement beyond touchSlop, and more horizontal than vertical
        // movement; dx 20 counts as a drag when the slop is 16 and dy is 5.
        return menuWidth > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        // lastX restarts here so the scroll does not jump by the slop distance; the parent is
        // asked not to intercept, so a list stops taking the gesture to scroll vertically.
        closeOnTap = false;
        lastX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Opens or closes after a drag: a fling decides by its direction, otherwise the nearer end.
     */
    private void settle() {
        // Velocity is in pixels per second, capped at the maximum fling speed; a negative value
        // means leftward.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        float velocityX = velocityTracker.getXVelocity();
        // A velocity of -800 with a minimum of 100 opens the row; a slow release at scrollX 120
        // with menuWidth 200 also opens, because 120 is greater than 100.
        if (velocityX < -minFlingVelocity) {
            smoothOpen();
        } else if (velocityX > minFlingVelocity) {
            smoothClose();
        } else if (getScrollX() > menuWidth / 2) {
            smoothOpen();
        } else {
            smoothClose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycled rows come back closed, and the static cache keeps no detached view.
        if (viewCache == this) {
            viewCache = null;
        }
        // Stops any running animation so computeScroll does not move the row again after the
        // reset.
        scroller.abortAnimation();
        scrollTo(0, 0);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get MarginLayoutParams, which onMeasure and onLayout cast to; checkLayoutParams
        // rejects any other type, so the framework converts it through generateLayoutParams(p).
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
