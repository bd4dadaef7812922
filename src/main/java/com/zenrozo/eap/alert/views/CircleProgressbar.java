package com.zenrozo.eap.alert.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round "SOS" button that must be held: pressing runs an arc once round the circle over the
 * animation duration. Holding to the end finishes it; releasing earlier cancels it. A finished
 * button stays full and ignores touches until reset().
 */
public class CircleProgressbar extends View {

    /**
     * Told when a hold starts, when it has lasted the full duration, and when it ends early.
     */
    public interface CircleAnimationListener {
        void onAnimationStart();

        void onAnimationFinished();

        void onAnimationCanceled();
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private int animationDuration = 3000;
    private CircleAnimationListener listener;
    /** The running animation, or null when none runs. */
    private ValueAnimator animator;
    private float sweepAngle;
    private boolean finished;

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFFD32F2F);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setAnimationDuration(int ms) {
        animationDuration = ms;
    }

    public void setCircleAnimationListener(CircleAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Stops a running hold and reports it canceled. Does nothing when no hold runs, so a
     * finished one is never reported canceled.
     */
    public void cancelAnimation() {
        if (animator == null) return;
        stopAnimator();
        sweepAngle = 0;
        invalidate();
        listener.onAnimationCanceled();
    }

    /**
     * Back to the empty, pressable state, without telling the listener.
     */
    public void reset() {
        stopAnimator();
        finished = false;
        sweepAngle = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator == null && !finished) start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelAnimation();
                return true;
        }
        return true;
    }

    private void start() {
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                finished = true;
                listener.onAnimationFinished();
            }
        });
        animator.start();
        listener.onAnimationStart();
    }

    /** Cancels the animator with its listeners removed first, so it reports nothing. */
    private void stopAnimator() {
        if (animator == null) return;
        ValueAnimator running = animator;
        animator = null;
        running.removeAllListeners();
        running.removeAllUpdateListeners();
        running.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float stroke = radius / 10;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        arcPaint.setStrokeWidth(stroke);
        float arcRadius = radius - stroke;
        arcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);
        textPaint.setTextSize(radius / 2);
        canvas.drawText("SOS", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
