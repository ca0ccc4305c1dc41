/*
 * A ViewPager that flips its pages on a timer and can show a row of page dots. startHandlerScroll
 * creates a handler on the calling thread; each of its messages advances one page and queues the
 * next after 7 seconds. A background polling thread queues one fresh advance after each touch
 * release. Touch down pauses by clearing the flag and the queue, and touch up or cancel resumes. A
 * FixedSpeedScroller, installed by reflection, sets how long each page change animates.
 */
package com.ixrivel.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    /**
     * Created by addIndicators; while it is null, startHandlerScroll skips the indicator reset.
     */
    private LinearLayout indicatorLayout;

    /**
     * Index of the dot currently selected, kept by the page listener.
     */
    private int currentIndicator = 0;

    private Thread autoScrollThread;

    /**
     * Null until startHandlerScroll runs; touch events pause and resume only once it exists.
     */
    private Handler handler;

    /**
     * Written by the UI thread and read by the auto-scroll thread; volatile, so that thread sees
     * each change.
     */
    private volatile boolean autoScrolling = true;

    /**
     * Null if the field lookup in initScroller fails.
     */
    FixedSpeedScroller scroller = null;

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                if (handler != null) {
                    pauseAutoScroll();
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            // A parent that takes the gesture over ends it with a cancel instead of an up.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (handler != null) {
                    startAutoScroll();
                }
                break;
        }
        // Passing every event on keeps normal swiping; this method only toggles auto-scrolling
        // around the gesture.
        return super.onTouchEvent(ev);
    }

    /**
     * The polling thread is created once and loops until the view leaves its window. Later calls
     * only set the flag again.
     */
    public void startAutoScroll() {
        autoScrolling = true;
        if (autoScrollThread == null) {
            autoScrollThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            // After a release, the next advance comes within 3 to 4.5 seconds: up
                            // to 1.5 seconds for this sleep plus the 3-second delay.
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            // Ends the loop; the flag was cleared, so nothing more is queued.
                            Thread.currentThread().interrupt();
                        } finally {
                            if (autoScrolling) {
                                if (scroller != null) {
                                    // Automatic page changes then animate over 1.5 seconds;
                                    // pauseAutoScroll sets 150 ms for finger-driven settling.
                                    scroller.setDuration(1500);
                                }
                                if (handler != null) {
                                    handler.sendMessageDelayed(Message.obtain(), 3000);
                                }
                                // Clearing the flag means one advance is queued per start; later
                                // advances come from the handler reposting itself.
                                autoScrolling = false;
                            }
                        }
                    }
                }
            });
            autoScrollThread.start();
        }
    }

    /**
     * The polling thread and the queued advances hold this view, so they end when it leaves its
     * window; startAutoScroll starts them again.
     */
    @Override
    protected void onDetachedFromWindow() {
        pauseAutoScroll();
        if (autoScrollThread != null) {
            autoScrollThread.interrupt();
            autoScrollThread = null;
        }
        super.onDetachedFromWindow();
    }

    public void pauseAutoScroll() {
        Log.d("AutoScrollViewPager", "暂停thread");
        autoScrolling = false;
        if (scroller != null) {
            scroller.setDuration(150);
        }
        if (handler != null) {
            // Drops the queued advances, which also breaks the handler's 7-second chain until
            // something queues a new message.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startHandlerScroll() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Wraps at the end: with 4 pages, item 3 becomes 4 % 4 = 0 and jumps back
                    // without animation. The adapter must have at least one page, or the modulo
                    // divides by zero.
                    int currentItem = getCurrentItem();
                    currentItem++;
                    int totalCount = getAdapter().getCount();
                    currentItem %= totalCount;
                    if (currentItem == 0) {
                        setCurrentItem(currentItem, false);
                    } else {
                        setCurrentItem(currentItem);
                    }
                    // Each message queues the next, so a page turns every 7 seconds until the
                    // queue is cleared.
                    sendMessageDelayed(Message.obtain(), 7000);
                }
            };
        }
        if (indicatorLayout != null) {
            currentIndicator = 0;
            indicatorLayout.getChildAt(0).setSelected(true);
        }
        setCurrentItem(0);
        // The first automatic change animates over 5 seconds, until a touch release lets the
        // polling thread set 1.5.
        scroller.setDuration(5000);
        // Clearing first means repeated calls restart the 3-second countdown instead of stacking
        // advances.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(Message.obtain(), 3000);
    }

    public void addIndicators(int drawableResId, int width, final int count) {
        // Runs once and only inside a RelativeLayout, because the dot row is added to that parent
        // and pinned bottom-centre, 24 px up.
        if (getParent() instanceof RelativeLayout && indicatorLayout == null) {
            indicatorLayout = new LinearLayout(getContext());
            RelativeLayout rl = (RelativeLayout) getParent();
            // The row's height equals width, matching the square dots; each dot gets a 20 px right
            // margin.
            RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width);
            paramsLayout.setMargins(0, 0, 0, 24);
            paramsLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            paramsLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            indicatorLayout.setLayoutParams(paramsLayout);
            LinearLayout.LayoutParams paramsIndicator = new LinearLayout.LayoutParams(width, width);
            paramsIndicator.setMargins(0, 0, 20, 0);
            for (int i = 0; i < count; i++) {
                View indicator = new View(getContext());
                indicator.setBackgroundResource(drawableResId);
                indicator.setLayoutParams(paramsIndicator);
                indicatorLayout.addView(indicator);
            }
            rl.addView(indicatorLayout);
            indicatorLayout.getChildAt(0).setSelected(true);
            addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo keeps the index in range when the adapter has more pages than
                    // dots: with 3 dots, page 4 selects dot 1.
                    int currentPage = position % count;
                    if (currentIndicator != currentPage) {
                        indicatorLayout.getChildAt(currentPage).setSelected(true);
                        indicatorLayout.getChildAt(currentIndicator).setSelected(false);
                        currentIndicator = currentPage;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void initScroller() {
        try {
            // Replaces ViewPager's private mScroller so that every page change goes through
            // FixedSpeedScroller; any failure is printed and leaves the default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(getContext(), new
                    LinearInterpolator());
            scroller.setDuration(150);
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the duration ViewPager computes and uses its own value, set through setDuration;
     * both startScroll overloads do this.
     */
    private class FixedSpeedScroller extends Scroller {
        private int duration = 1500;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        public void setDuration(int time) {
            duration = time;
        }
    }

}
