/*
 * Test helper that sends a synthetic down, ten moves and an up to a view, 60 px per step over 120
 * ms. pullDown starts 10 px below the top and drags 600 px down. pullUp starts 10 px above the
 * bottom; for a view 800 px tall it goes from 790 to 190.
 */
package com.valvoria.cst;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Drags a finger over a view, as a user pulling to refresh. */
final class Gestures {
    static void pullDown(View v) {
        drag(v, 10, 60);
    }

    static void pullUp(View v) {
        drag(v, v.getHeight() - 10, -60);
    }

    /**
     * Width and height come from the last layout, so before layout they are 0 and pullUp would
     * start at -10.
     */
    private static void drag(View v, float y, float step) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        dispatch(v, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            dispatch(v, t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + step * i);
        }
        dispatch(v, t, t + 120, MotionEvent.ACTION_UP, x, y + step * 10);
    }

    private static void dispatch(View v, long down, long now, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
