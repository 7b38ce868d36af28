/*
 * Static helpers that build ready-configured view animations (fade, move, scale and rotate) and
 * group them, count a TextView's number from one value to another, and halt a RecyclerView's
 * scrolling. Each factory creates a new Animation, sets its duration and repeat count, and returns
 * it without starting it, so the caller still has to start it on a view.
 */
package com.zenvidex.dhbplugin.animation;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

public class AnimationUtils2 {

    public AnimationUtils2() {

    }

    // 渐变
    public static Animation alphaAnimation(float from, float to, long durationMillis, int repeatCount) {
        AlphaAnimation aa = new AlphaAnimation(from, to);
        aa.setRepeatCount(repeatCount);
        aa.setDuration(durationMillis);
        // Keeps the final alpha once the animation ends; the other factories do not set this, so
        // their views return to their original state afterwards.
        aa.setFillAfter(true);
        return aa;
    }

    public static Animation translateAnimation(float fromX, float toX, float fromY, float toY, long durationMillis, int repeatCount) {
        // This four-float constructor treats the values as absolute pixel offsets from the view's
        // own position.
        TranslateAnimation tr = new TranslateAnimation(fromX, toX, fromY, toY);
        tr.setRepeatCount(repeatCount);
        tr.setDuration(durationMillis);
        return tr;
    }

    public static Animation scaleAnimation(float fromX, float toX, float fromY, float toY, long durationMillis, int repeatCount) {
        // Both pivots are half the view's own size, so scaling happens around the centre: fromX 1
        // to toX 2 grows the view equally to the left and right.
        ScaleAnimation sc = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sc.setRepeatCount(repeatCount);
        sc.setDuration(durationMillis);
        return sc;
    }

    public static Animation rotateAnimation(float fromDegrees, float toDegrees, long durationMillis, int repeatCount) {
        // The pivot is the view's centre, so the view spins in place rather than around its
        // top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(repeatCount);
        rotateAnimation.setDuration(durationMillis);
        return rotateAnimation;
    }

    public static AnimationSet createAnimationSet(Animation... animations) {
        // Passing true makes every added animation share the set's interpolator, and all of them
        // play at the same time.
        AnimationSet as = new AnimationSet(true);
        for (int i = 0; i < animations.length; i++) {
            as.addAnimation(animations[i]);
        }
        return as;
    }

    public static void animateTextValue(TextView textView, final float from, final float to, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private FloatEvaluator floatEvaluator = new FloatEvaluator();

            // The pattern prints at least one and at most two decimals: 5 becomes "5.0" and 3.456
            // becomes "3.46".
            private DecimalFormat decimalFormat = new DecimalFormat("####0.0#");

            @SuppressLint("NewApi")
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Turns the interpolated fraction back into a value: from 0, to 10 and fraction
                // 0.25 give 2.5, shown as "2.5".
                float floatValue = floatEvaluator.evaluate(fraction, from, to);
                String formatStr = decimalFormat.format(floatValue);
                textView.setText(formatStr);
            }
        });

        valueAnimator.setDuration(duration);
        // ValueAnimator needs a thread with a Looper, so call this from the UI thread because the
        // listener writes to the TextView.
        valueAnimator.start();
    }

    public static void stopRecyclerScroll(RecyclerView recyclerView) {
        long now = SystemClock.uptimeMillis();
        // A synthetic cancel event clears any touch gesture that RecyclerView is tracking, and
        // stopScroll then halts a fling or smooth scroll that is in progress.
        MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        recyclerView.dispatchTouchEvent(cancelEvent);
        recyclerView.stopScroll();
    }
}
