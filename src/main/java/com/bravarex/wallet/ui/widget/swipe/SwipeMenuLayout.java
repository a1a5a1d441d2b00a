/*
 * The menus are laid out outside the layout's bounds, the left one at negative x and the right one
 * past the width, and are revealed by scrolling the whole layout. A positive scrollX shows the
 * right menu and a negative one shows the left. onInterceptTouchEvent takes a gesture once it
 * becomes a horizontal drag, onTouchEvent moves scrollX within the menu widths, and each release
 * calls smoothScrollTo. onDown resets the shared gesture state at each touch down: the down
 * position, the scroll at down, the drag flag and the running animator.
 */
package com.bravarex.wallet.ui.widget.swipe;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * A row whose content sits between a left and a right menu. Dragging the content sideways shows a
 * menu; on release the row opens fully on that side when more than half the menu is showing, and
 * closes otherwise. Opening runs with the open interpolator, closing with the close interpolator.
 * A tap on the content of an open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Length in milliseconds of each open or close animation.
     */
    private static final int DURATION = 300;

    private final View contentView;
    private final SwipeMenuView rightMenu;
    private final SwipeMenuView leftMenu;
    private final Interpolator closeInterpolator;
    private final Interpolator openInterpolator;
    /**
     * Distance in pixels that a finger must move sideways before the gesture counts as a drag.
     */
    private final int touchSlop;

    private ValueAnimator animator;
    private float downX;
    private float downY;
    /**
     * Scroll at touch down, so a drag that starts on an open row continues from its open offset.
     */
    private int downScrollX;
    private boolean dragging;

    public SwipeMenuLayout(View contentView, SwipeMenuView rightMenu, SwipeMenuView leftMenu,
                           Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.rightMenu = rightMenu;
        this.leftMenu = leftMenu;
        this.closeInterpolator = closeInterpolator;
        this.openInterpolator = openInterpolator;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        ViewGroup.LayoutParams clp = contentView.getLayoutParams();
        // The content keeps its own height, or wraps its content when it has no layout params.
        int contentHeight = clp == null ? LayoutParams.WRAP_CONTENT : clp.height;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
        if (leftMenu != null) addView(leftMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (rightMenu != null) addView(rightMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int leftWidth() {
        // This is the measured width, so it is 0 before the first measure and for a menu that is
        // absent.
        return leftMenu == null ? 0 : leftMenu.getMeasuredWidth();
    }

    private int rightWidth() {
        return rightMenu == null ? 0 : rightMenu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        // The row takes the content's measured height and ignores heightMeasureSpec. The menus are
        // forced to that height exactly, but their width is unspecified so it follows their items.
        int width = resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec);
        int height = contentView.getMeasuredHeight();
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (leftMenu != null) leftMenu.measure(menuWidth, menuHeight);
        if (rightMenu != null) rightMenu.measure(menuWidth, menuHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The content always fills the row. The menus lie outside it and come into view only
        // through scrollX.
        contentView.layout(0, 0, width, height);
        if (leftMenu != null) leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        if (rightMenu != null) rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only sideways movement past the slop that is larger than the vertical movement
                // is taken, so vertical scrolls still reach the parent. Returning true sends the
                // rest of the gesture to onTouchEvent. requestDisallowInterceptTouchEvent stops a
                // scrolling parent from taking the gesture back.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the row instead of clicking the content.
                if (getScrollX() != 0 && ev.getX() + getScrollX() >= 0 && ev.getX() + getScrollX() <= getWidth()) {
                    // ev.getX() plus scrollX gives the touch position in content coordinates,
                    // where the content spans 0 to the width. A touch over a menu therefore is not
                    // consumed here and still reaches the menu's item.
                    smoothScrollTo(0, closeInterpolator);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The down can arrive here directly when no child took it, so the slop test is
                // repeated. This test has no vertical check.
                if (!dragging && Math.abs(dx) > touchSlop) dragging = true;
                if (dragging) {
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    int x = downScrollX - (int) dx;
                    // Moving the finger left makes dx negative and raises scrollX, which shows the
                    // right menu. For example, with downScrollX 0, dx -80 and rightWidth 120,
                    // scrollX becomes 80. The result is clamped between -leftWidth and rightWidth.
                    scrollTo(Math.max(-leftWidth(), Math.min(rightWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel settles the row the same way as a lift, so it is never left half open.
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                int scrollX = getScrollX();
                if (!wasDragging) {
                    // A tap on an open row closes it.
                    smoothScrollTo(0, closeInterpolator);
                } else if (scrollX > 0 && scrollX > rightWidth() / 2) {
                    // This branch runs when more than half of the right menu shows. With
                    // rightWidth 120, a release at scrollX 70 opens to 120, while one at 50
                    // reaches the last branch and closes to 0.
                    smoothScrollTo(rightWidth(), openInterpolator);
                } else if (scrollX < 0 && -scrollX > leftWidth() / 2) {
                    // Mirror of the right case, for the left menu at negative scroll.
                    smoothScrollTo(-leftWidth(), openInterpolator);
                } else {
                    smoothScrollTo(0, closeInterpolator);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downScrollX = getScrollX();
        dragging = false;
        // Cancelling leaves scrollX where the animation had reached, so a finger that catches a
        // moving row continues from there.
        stopAnimation();
    }

    private void stopAnimation() {
        if (animator != null) animator.cancel();
        animator = null;
    }

    private void smoothScrollTo(int x, Interpolator interpolator) {
        stopAnimation();
        // The animation starts from the current scroll, so a replaced animation goes on without a
        // jump.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(DURATION);
        animator.setInterpolator(interpolator);
        // Each animation frame scrolls the whole layout, content and menus together.
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }
}
