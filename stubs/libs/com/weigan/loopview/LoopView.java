// Stand-in for LoopView (com.weigan.loopview), which no registry here serves: a wheel picker of strings.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Five rows visible, the selected item in the middle one. Row height = view height / 5 (2 × text size
 * in px before layout); with wrap_content the view measures to 5 rows of 2 × text size px each.
 * Dragging the finger up by one row height moves the selection to the next index; on ACTION_UP it
 * snaps to the nearest row at once and calls the listener if the index changed.
 */
public class LoopView extends View {

    private static final int ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private float textSizePx;
    private int selected;
    private float downY;
    /** Drag distance in px, positive when the finger moved up. */
    private float offset;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setItems(List<String> items) {
        this.items = items;
        offset = 0;
        selected = normalize(selected);
        invalidate();
    }

    public void setCurrentPosition(int position) {
        selected = normalize(position);
        offset = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) Math.ceil(ROWS * 2 * textSizePx), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                offset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = downY - event.getY();
                if (!loop) {
                    float row = rowHeight();
                    offset = Math.max(-selected * row, Math.min((items.size() - 1 - selected) * row, offset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int old = selected;
                // A tap without a drag keeps the selection here, whereas LoopView scrolls a tapped
                // outer row to the centre.
                selected = normalize(selected + Math.round((downY - event.getY()) / rowHeight()));
                offset = 0;
                invalidate();
                if (selected != old && listener != null) {
                    listener.onItemSelected(selected);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centreY = getHeight() / 2f;
        float pos = offset / row;
        int base = (int) Math.floor(pos);
        float frac = pos - base;
        int centre = Math.round(pos);
        paint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, centreY - row / 2, getWidth(), centreY - row / 2, paint);
        canvas.drawLine(0, centreY + row / 2, getWidth(), centreY + row / 2, paint);
        for (int i = -ROWS / 2 - 1; i <= ROWS / 2 + 1; i++) {
            int index = selected + base + i;
            if (loop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            boolean isCentre = base + i == centre;
            paint.setColor(isCentre ? 0xFF313131 : 0xFFAFAFAF);
            paint.setTextSize(isCentre ? textSizePx * 1.2f : textSizePx);
            float y = centreY + (i - frac) * row;
            canvas.drawText(items.get(index), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) ROWS : 2 * textSizePx;
    }

    private int normalize(int index) {
        int n = items.size();
        if (n == 0) {
            return Math.max(0, index);
        }
        return loop ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }
}
