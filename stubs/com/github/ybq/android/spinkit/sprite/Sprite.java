// Stand-in for SpinKit's Sprite: a Drawable that redraws itself frame by frame while it runs.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public abstract class Sprite extends Drawable implements Animatable, Runnable {
    private static final long FRAME_MS = 80;
    protected int frame;
    private boolean running;

    @Override
    public void start() {
        if (running) return;
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        frame++;
        invalidateSelf();
        if (running) scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
    }

    /**
     * This stub ignores the alpha, while SpinKit's Sprite stores it and draws with it.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
