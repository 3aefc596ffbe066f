/*
 * Maps animation progress to a damped spring curve.
 */
package com.pelvavia.www.utils;

import android.view.animation.Interpolator;

/**
 * Springs past the end and settles back, so a dialog pops in.
 */
public class DialogInterpolator implements Interpolator {

    private static final float FACTOR = 0.4f;

    @Override
    public float getInterpolation(float input) {
        // Gives 0 at the start, peaks near 1.25 at 0.2, and ends at 1 + 1/1024 at 1. The wave
        // repeats every 0.4 of progress.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - FACTOR / 4) * (2 * Math.PI) / FACTOR) + 1);
    }
}
