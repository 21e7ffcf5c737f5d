// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves: pull-down refresh and pull-up load-more around one child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical drag that starts past the touch slop while the child cannot scroll further that way
 * becomes a pull; the child follows at half the finger distance. On release a pull whose finger
 * distance reached 60dp triggers refresh (down) or load-more (up), and the child snaps back at once.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float startY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        noMoreData = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull != 0 && getChildAt(0) != null) {
                    getChildAt(0).setTranslationY(offset(ev.getY()) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull != 0) {
                    release(Math.abs(offset(ev.getY())));
                }
                endPull();
                break;
            case MotionEvent.ACTION_CANCEL:
                endPull();
                break;
            default:
                break;
        }
        return true;
    }

    /** Follows a drag: where it began, and on each move whether it has become a pull. */
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            startPull(ev.getY());
        }
    }

    private void startPull(float y) {
        float dy = y - startY;
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && !canScroll(-1)) {
            pull = 1;
        } else if (dy < 0 && !canScroll(1)) {
            pull = -1;
        } else {
            // The child scrolls; a later pull is measured from here.
            startY = y;
        }
    }

    private boolean canScroll(int direction) {
        View child = getChildAt(0);
        return child != null && child.canScrollVertically(direction);
    }

    private float offset(float y) {
        float dy = y - startY;
        return pull > 0 ? Math.max(0, dy) : Math.min(0, dy);
    }

    private void release(float distance) {
        if (distance < threshold) {
            return;
        }
        if (pull > 0 && !refreshing) {
            refreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else if (pull < 0 && !loading && !noMoreData) {
            loading = true;
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(this);
            }
        }
    }

    private void endPull() {
        pull = 0;
        if (getChildAt(0) != null) {
            getChildAt(0).setTranslationY(0);
        }
    }
}
