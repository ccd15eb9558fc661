/*
 * Shows a percentage label over a FABProgressCircle, and hides and restores that label around the
 * circle's final animation. Construction inflates the layout, binds the four views, then registers
 * this view as the circle's listener. reset hides the label and starts the final animation; the
 * animation-end callback then schedules the label to reappear on the handler. Pending callbacks
 * are dropped when the view leaves the window.
 */
package com.ixlezo.gamebooster.view;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appboost.uwucrazy.R;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.github.jorgecastilloprz.listeners.FABProgressListener;

import core.FormatUtils;

public class PercentView extends FrameLayout implements FABProgressListener {
    @BindView(R.id.percent)
    public TextView text;
    @BindView(R.id.fabCircle)
    public FABProgressCircle fabCircle;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.layout)
    public RelativeLayout layout;
    /**
     * Created in initView without a Looper argument, so it posts to the looper of the thread that
     * constructs the view.
     */
    Handler handler;

    public PercentView(Context context) {
        super(context);
        initView(context);
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this. The bound fields stay null until ButterKnife.bind fills them
     * from the inflated layout, which is why the listener is attached only after binding.
     */
    void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_percent, this);
        ButterKnife.bind(this);
        handler = new Handler();
        fabCircle.attachListener(this);
    }

    /**
     * The int is boxed and turned into its decimal string, so 42 becomes "42".
     */
    public void setPercentage(int p) {
        text.setText(FormatUtils.toText(p));
    }

    public void showProgress() {
        fabCircle.show();
    }

    public void reset() {
        layout.setVisibility(View.GONE);
        fabCircle.beginFinalAnimation();
    }

    @Override
    public void onFABProgressAnimationEnd() {

        // show the layout again a few seconds after the progress animation ends
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.VISIBLE);
            }
        }, 3000);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Passing null removes every pending post, so the delayed visibility change cannot fire
        // after the view is detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
