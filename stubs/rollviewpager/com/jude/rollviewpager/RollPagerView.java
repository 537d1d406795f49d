/*
 * Stand-in for the RollViewPager library (com.jude.rollviewpager), which no registry reached here
 * serves: only the members that the app calls.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Shows its adapter's pages one at a time, advancing every few seconds and wrapping around, with
 * a "page/count" hint in a corner.
 */
public class RollPagerView extends FrameLayout {
    private static final long DELAY = 3000;
    private LoopPagerAdapter adapter;
    private OnItemClickListener listener;
    private View hintView;
    private View pageView;
    private int position;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            showPage(position + 1);
            postDelayed(this, DELAY);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView hint = new TextView(context);
        hint.setTextColor(0xFFFFFFFF);
        hint.setBackgroundColor(0x80000000);
        setHintView(hint);
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        showPage(0);
        postDelayed(roll, DELAY);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Stops the automatic advance. */
    public void pause() {
        removeCallbacks(roll);
    }

    /** Shows the given page hint, or none for null. */
    public void setHintView(View hintView) {
        removeView(this.hintView);
        this.hintView = hintView;
        if (hintView != null) {
            addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
    }

    /** Shows the page at position, wrapped into the adapter's real count. */
    public void showPage(int position) {
        removeView(pageView);
        pageView = null;
        int count = adapter == null ? 0 : adapter.getRealCount();
        if (count == 0) {
            return;
        }
        this.position = position % count;
        pageView = adapter.getView(this, this.position);
        pageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(RollPagerView.this.position);
                }
            }
        });
        addView(pageView, 0);
        if (hintView instanceof TextView) {
            ((TextView) hintView).setText((this.position + 1) + "/" + count);
        }
    }
}
