/*
 * TextView that draws a ring behind its text and, while running, steps progress from 1 to 100 on
 * the view's own message queue. start resets and queues the first step; each run adds one,
 * redraws, tells the listener with listenerWhat and queues the next until 100; stop clears the
 * flag and the queue.
 */
package com.garradex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text inside a ring whose arc shows the progress. COUNT goes from 0 to 100 over timeMillis and
 * tells the listener each step.
 */
public class CircleTextProgressbar extends TextView implements Runnable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progressColor = Color.BLUE;
    private int ringColor = Color.GRAY;
    private long timeMillis = 3000;
    private ProgressType progressType = ProgressType.COUNT;
    private int progress;
    private boolean running;
    private int listenerWhat;
    private ProgressListener listener;

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressListener(int what, ProgressListener listener) {
        this.listenerWhat = what;
        this.listener = listener;
    }

    public void start() {
        stop();
        progress = 0;
        running = true;
        // Each step waits timeMillis / 100 ms: 3000 gives 30 ms steps, about 3 s in all, and a
        // value below 100 gives 0 ms through integer division.
        postDelayed(this, timeMillis / 100);
    }

    /** No step is told after this. */
    public void stop() {
        running = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running || progressType != ProgressType.COUNT) {
            return;
        }
        progress++;
        invalidate();
        if (listener != null) {
            listener.onProgress(listenerWhat, progress);
        }
        // running is checked again because the listener may have called stop.
        if (running && progress < 100) {
            postDelayed(this, timeMillis / 100);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the smaller side, at least 4 px: a 120 px square gives 10 px.
        float stroke = Math.max(4, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the whole ring inside the view.
        arcRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(ringColor);
        canvas.drawOval(arcRect, paint);
        paint.setColor(progressColor);
        // The arc starts at the top and sweeps clockwise: progress 25 draws a 90-degree arc.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, paint);
        // The text is drawn last, so it sits on top of the ring.
        super.onDraw(canvas);
    }
}
