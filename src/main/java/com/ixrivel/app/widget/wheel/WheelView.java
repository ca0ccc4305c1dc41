/*
 * Touch moves and fling steps all go through doScroll, which adds the pixel change to
 * scrollingOffset and turns each whole item height of it into a new current item. On release a
 * Scroller fling starts, and the framework calls computeScroll while drawing. computeScroll feeds
 * the fling into doScroll, then animates the leftover offset onto the nearest item and tells
 * scrolling listeners it finished. A DataSetObserver keeps the current index in range when the
 * adapter changes.
 */
package com.ixrivel.app.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.ixrivel.app.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the adapter's items are drawn one under another with the current item in the
 * middle between two lines. Dragging and flinging scroll the items, and the wheel always comes to
 * rest on one item.
 */
public class WheelView extends View {
    private static final int CURRENT_COLOR = 0xFF333333;
    private static final int ITEM_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    /**
     * Text size plus padding above and below, e.g. 32 pixels of text and 20 pixels of padding on
     * each side give 72.
     */
    private final int itemHeight;
    private final int itemPadding;

    /**
     * How far, in pixels, the items are drawn below their resting place.
     */
    private int scrollingOffset;
    /**
     * scrolling is true from the first drag movement until the wheel settles. touching is true
     * while a finger is down and keeps computeScroll from moving the items.
     */
    private boolean scrolling;
    private boolean touching;
    private float lastTouchY;
    /**
     * Scroller positions start at 0 for each fling or settle, so this keeps the last position read
     * in order to turn the next one into a delta.
     */
    private int lastScrollY;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Clamps the index into the new list without telling changing listeners, e.g. 7
            // becomes 2 for 3 items and 0 for an empty list. Layout is requested because the
            // widest text may change.
            currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        itemHeight = (int) textPaint.getTextSize() + 2 * itemPadding;
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Does nothing while there is no adapter or no item; an index out of range is brought into it.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // For example, index 10 with 4 items becomes 3, and -1 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        // Width is the widest item text plus padding on both sides; resolveSize lets an exact or
        // smaller parent size win.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            textWidth = Math.max(textWidth, textPaint.measureText(viewAdapter.getItem(i).toString()));
        }
        setMeasuredDimension(resolveSize((int) textWidth + 2 * itemPadding, widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (viewAdapter == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this offset puts the text's vertical middle on y, the centre of
        // the item slot.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // Counts the items to draw on each side of the current one, plus two for slots partly
        // scrolled in. For example, a height of 360 and an item height of 72 give 360/144 + 2 = 4.
        int range = getHeight() / (2 * itemHeight) + 2;
        for (int i = currentItem - range; i <= currentItem + range; i++) {
            if (i < 0 || i >= viewAdapter.getItemsCount()) {
                continue;
            }
            float y = centerY + (i - currentItem) * itemHeight + scrollingOffset;
            textPaint.setColor(i == currentItem ? CURRENT_COLOR : ITEM_COLOR);
            canvas.drawText(viewAdapter.getItem(i).toString(), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the wheel cannot scroll.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // A touch stops any running fling or settle so the finger takes over.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    startScrolling();
                    // Advancing by the whole-pixel delta instead of storing the raw y keeps the
                    // fractional rest, so slow 0.4-pixel moves still add up to a scroll.
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A tap without movement leaves scrolling false and starts nothing.
                if (scrolling) {
                    lastScrollY = 0;
                    // The bounds are so wide that only doScroll's end checks limit the fling; the
                    // fling starts at 0 to match lastScrollY.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                }
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items by delta pixels; each whole item passed makes the next one current.
     */
    private void doScroll(int delta) {
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // Take item height 40, current item 5, offset 0 and delta 50: offset 50 gives pos 5 - 1 =
        // 4 and a rest offset of 10, so item 4 becomes current and is drawn 10 pixels low. The
        // division truncates towards zero, so delta -50 gives pos 6 and offset -10.
        int pos = Math.max(0, Math.min(currentItem - scrollingOffset / itemHeight, count - 1));
        int offset = scrollingOffset - (currentItem - pos) * itemHeight;
        // Past the first or the last item the wheel gives at most one item of room.
        if ((pos == 0 && offset > itemHeight) || (pos == count - 1 && offset < -itemHeight)) {
            // For example, at item 0 with offset 80 and item height 40, the offset is held at 40
            // and any fling is stopped.
            offset = offset > 0 ? itemHeight : -itemHeight;
            scroller.forceFinished(true);
        }
        // setCurrentItem zeroes scrollingOffset and notifies changing listeners, so the remaining
        // offset must be set after it.
        setCurrentItem(pos);
        scrollingOffset = offset;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scrolling || touching) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            postInvalidate();
        } else if (scrollingOffset != 0) {
            // Settles on the nearest item that exists.
            int count = viewAdapter.getItemsCount();
            int distance = -scrollingOffset;
            // With item height 40, an offset of 25 is past half, so scrolling 15 more brings the
            // previous item to rest, while an offset of 15 scrolls back 15 onto the current item.
            // At the first item a downward offset goes back to the current item, and so does an
            // upward one at the last item.
            if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
                distance = itemHeight - scrollingOffset;
            } else if (scrollingOffset < -itemHeight / 2 && currentItem < count - 1) {
                distance = -itemHeight - scrollingOffset;
            }
            lastScrollY = 0;
            // A 300 ms animation. Later calls feed it through doScroll like a fling, and when it
            // ends with no offset left, the final branch runs.
            scroller.startScroll(0, 0, 0, distance, 300);
            postInvalidate();
        } else {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
