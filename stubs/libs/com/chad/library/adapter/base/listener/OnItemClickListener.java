// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), which no registry here serves: row tap detection on a RecyclerView.
package com.chad.library.adapter.base.listener;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap is ACTION_DOWN and ACTION_UP on the same row with no move beyond the touch slop. Events are
 * only watched, never consumed.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private View downChild;
    private float downX;
    private float downY;

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downChild = rv.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (moved(rv, e)) {
                    downChild = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                View child = downChild;
                downChild = null;
                if (child != null && !moved(rv, e) && child == rv.findChildViewUnder(e.getX(), e.getY())) {
                    click(rv, child);
                }
                break;
            default:
                downChild = null;
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean moved(RecyclerView rv, MotionEvent e) {
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        return Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop;
    }

    private void click(RecyclerView rv, View child) {
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        // The position passed on is the raw adapter position; the library's click listener
        // subtracts the adapter's header count and skips header and footer rows, which this stub
        // does not.
        int position = holder.getAdapterPosition();
        if (rv.getAdapter() instanceof BaseQuickAdapter && position != RecyclerView.NO_POSITION
                && holder.getItemViewType() != BaseQuickAdapter.EMPTY_VIEW) {
            onItemClick((BaseQuickAdapter) rv.getAdapter(), child, position);
        }
    }
}
