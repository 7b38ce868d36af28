/*
 * Moves a position over time in two modes that share the start, final and current coordinate
 * state. startScroll interpolates over a fixed duration with a viscous-fluid curve or a supplied
 * Interpolator. fling derives duration and distance from a velocity, follows a precomputed spline
 * and clamps to the given bounds. Callers start a motion, then call computeScrollOffset repeatedly
 * and read getCurrX/getCurrY until it returns false.
 */
package com.zenvidex.dhbplugin.picker;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class Scroller {
	private int mode;

	private int startX;
	private int startY;
	private int finalX;
	private int finalY;

	private int minX;
	private int maxX;
	private int minY;
	private int maxY;

	private int currX;
	private int currY;
	private long startTime;
	private int duration;
	private float durationReciprocal;
	private float deltaX;
	private float deltaY;
	private boolean finished;
	private Interpolator interpolator;

	private static final int DEFAULT_DURATION = 250;

	private static final int SCROLL_MODE = 0;

	private static final int FLING_MODE = 1;

	private static float DECELERATION_EXPONENT = (float) (Math.log(0.75) / Math.log(0.9));

	private static float FLING_VELOCITY_LIMIT = 800.0F;

	private static float INFLECTION_POINT = 0.4F;

	private static float INFLECTION_COMPLEMENT = 1.0F - 0.4F;

	private static final int SPLINE_STEPS = 100;

	private static final float[] SPLINE_POSITIONS;

	private static float SPLINE_SCALE = 8.0F;

	private static float SPLINE_NORMALIZER;

	private float startVelocity;

	private final float physicalCoeff;

	private float friction;

	private boolean flywheel;

	static {
		// Samples 101 evenly spaced times t. For each one it bisects for the curve parameter x
		// whose time curve tx matches t within 1e-5, and stores the distance fraction tension +
		// cube for that x.
		SPLINE_POSITIONS = new float[SPLINE_STEPS + 1];

		// lower bound carries over between steps, upper bound restarts at 1
		float xMin = 0.0f;

		// i only advances when a match is found. Since t grows, the previous match is a valid
		// lower bound for the next search.
		for (int i = 0; i <= SPLINE_STEPS;) {
			float t = i / (float) SPLINE_STEPS;
			float xMax = 1.0f;

			for (;;) {
				float x = (xMax - xMin) / 2.0F + xMin;
				float coef = 1.0F - x;
				float tension = 3.0F * x * coef;
				float cube = x * x * x;
				float tx = (coef * INFLECTION_POINT + INFLECTION_COMPLEMENT * x) * tension + cube;

				if (Math.abs(tx - t) < 1e-05) {
					SPLINE_POSITIONS[i] = tension + cube;
					i++;

					break;
				}

				if (tx > t) {
					xMax = x;
				} else {
					xMin = x;
				}
			}
		}

		SPLINE_POSITIONS[SPLINE_STEPS] = 1.0F;
		// Must be 1 before calling viscousFluid, which multiplies by it; the result then scales
		// the curve so viscousFluid(1) is exactly 1.
		SPLINE_NORMALIZER = 1.0F;
		SPLINE_NORMALIZER = 1.0F / viscousFluid(1.0F);
	}

	public Scroller(Context context) {
		this(context, null);
	}

	public Scroller(Context context, Interpolator interpolator) {
		// The flywheel (velocity accumulation on repeated flings) is enabled when the app targets
		// Honeycomb or later.
		this(context, interpolator, (context.getApplicationInfo().targetSdkVersion) >= Build.VERSION_CODES.HONEYCOMB ? true : false);
	}

	public Scroller(Context context, Interpolator interpolator, boolean flywheel) {
		finished = true;

		this.interpolator = interpolator;

		float ppi = context.getResources().getDisplayMetrics().density * 160.0F;
		physicalCoeff = ppi;
		friction = computeDeceleration(ViewConfiguration.getScrollFriction());
		this.flywheel = flywheel;
	}

	public void abortAnimation() {
		currX = finalX;
		currY = finalY;

		finished = true;
	}

	public boolean computeScrollOffset() {
		// Returns true on the call that finishes the motion, so the caller reads the final
		// position once; it returns false only on later calls.
		if ((finished)) {
			return false;
		}

		int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

		if (timePassed < duration) {
			float x;

			switch (mode) {
			case SCROLL_MODE:
				if (interpolator == null) {
					x = viscousFluid(timePassed * durationReciprocal);
				} else {
					x = interpolator.getInterpolation(timePassed * durationReciprocal);
				}

				currX = startX + Math.round(deltaX * x);
				currY = startY + Math.round(deltaY * x);
				break;

			case FLING_MODE:

				float t = (float) timePassed / duration;
				// Linearly interpolates between neighbouring spline samples, e.g. t = 0.255 gives
				// index 25 and a point halfway between SPLINE_POSITIONS[25] and [26].
				int index = (int) (100 * t);
				float t_inf = index / 100.0F;
				float t_sup = (index + 1) / 100.0F;
				float d_inf = SPLINE_POSITIONS[index];
				float d_sup = SPLINE_POSITIONS[(index + 1)];
				float distanceCoef = d_inf + (t - t_inf) / (t_sup - t_inf) * (d_sup - d_inf);

				currX = (startX + Math.round(distanceCoef * (finalX - startX)));

				currX = (Math.min(currX, maxX));

				currX = (Math.max(currX, minX));

				currY = (startY + Math.round(distanceCoef * (finalY - startY)));

				currY = (Math.min(currY, maxY));

				currY = (Math.max(currY, minY));

				// A fling clamped by the bounds can reach its final point before the duration runs
				// out and ends early here.
				if ((currX == finalX) && (currY == finalY)) {
					finished = true;
				}

				break;
			}
		} else {
			currX = finalX;
			currY = finalY;

			finished = true;
		}

		return true;
	}

	public void extendDuration(int extend) {
		// Duration is measured from the original start time, so 100 ms elapsed with extend 200
		// gives a 300 ms duration.
		int passed = timePassed();

		duration = (passed + extend);
		durationReciprocal = (1.0F / duration);
		finished = false;
	}

	public void fling(int startX, int startY, int velX, int velY, int minX, int maxX, int minY, int maxY) {
		// While an earlier fling is still running and the new velocity has the same sign on both
		// axes, the old speed is split along the old direction and added to the new velocity.
		if ((flywheel) && (!finished)) {
			float oldVel = getCurrVelocity();

			float dx = (finalX - this.startX);
			float dy = (finalY - this.startY);
			float hyp = (float) Math.sqrt(dx * dx + dy * dy);

			float ndx = dx / hyp;
			float ndy = dy / hyp;

			float oldVelocityX = ndx * oldVel;
			float oldVelocityY = ndy * oldVel;

			if ((Math.signum(velX) == Math.signum(oldVelocityX)) && (Math.signum(velY) == Math.signum(oldVelocityY))) {
				velX = (int) (velX + oldVelocityX);
				velY = (int) (velY + oldVelocityY);
			}
		}

		mode = FLING_MODE;
		finished = false;

		float velocity = (float) Math.sqrt(velX * velX + velY * velY);

		startVelocity = velocity;

		// With DECELERATION_EXPONENT about 2.73, a speed of 2000 gives 0.4 × 2000 / 800 = 1 and ln
		// 1 = 0, so the duration is 1000 ms and the distance below is 800 px.
		int totalDuration = (int) (1000.0D * Math.exp(Math.log(INFLECTION_POINT * velocity / FLING_VELOCITY_LIMIT) / (DECELERATION_EXPONENT - 1.0D)));

		duration = totalDuration;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;

		// A zero velocity avoids dividing by zero by using 1 as the direction coefficient.
		float coeffX = velocity == 0.0F ? 1.0F : velX / velocity;
		float coeffY = velocity == 0.0F ? 1.0F : velY / velocity;
		int totalDistance = (int) (FLING_VELOCITY_LIMIT * Math.exp(DECELERATION_EXPONENT / (DECELERATION_EXPONENT - 1.0D) *
				Math.log(INFLECTION_POINT * velocity / FLING_VELOCITY_LIMIT)));

		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;

		// Targets are clamped to the bounds, and computeScrollOffset clamps every step to the same
		// bounds.
		finalX = (startX + Math.round(totalDistance * coeffX));

		finalX = (Math.min(finalX, maxX));

		finalX = (Math.max(finalX, minX));

		finalY = (startY + Math.round(totalDistance * coeffY));

		finalY = (Math.min(finalY, maxY));

		finalY = (Math.max(finalY, minY));
	}

	private float computeDeceleration(float friction) {
		return physicalCoeff * 386.0878F * friction;
	}

	static float viscousFluid(float x) {
		float val = x * SPLINE_SCALE;

		// The two branches meet at val = 1: the first gives 1 − (1 − e⁻¹) = 0.36787945, the same
		// as the second's constant term.
		if (val < 1.0F) {
			return SPLINE_NORMALIZER * (val - (1.0F - (float) Math.exp(-val)));
		}

		return SPLINE_NORMALIZER * (0.36787945F + (1.0F - (float) Math.exp(1.0F - val)) * 0.63212055F);
	}

	public float getCurrVelocity() {
		// Speed falls linearly from the fling's start speed with elapsed time scaled by friction;
		// it is not clamped at zero.
		return startVelocity - friction * timePassed() / 2000.0F;
	}

	public final int getCurrX() {
		return currX;
	}

	public final int getCurrY() {
		return currY;
	}

	public final int getDuration() {
		return duration;
	}

	public final int getFinalX() {
		return finalX;
	}

	public final int getFinalY() {
		return finalY;
	}

	public final int getStartX() {
		return startX;
	}

	public final int getStartY() {
		return startY;
	}

	public final boolean isFinished() {
		return finished;
	}

	public boolean isScrollingInDirection(float xvel, float yvel) {
		// True only while moving and when both velocity signs match the current motion's
		// direction.
		return (!finished) && (Math.signum(xvel) == Math.signum(finalX - startX))
				&& (Math.signum(yvel) == Math.signum(finalY - startY));
	}

	public void setFinalX(int newX) {
		finalX = newX;
		// Updating deltaX lets a scroll-mode motion head for the new target from its original
		// start, and the motion is marked unfinished again.
		deltaX = (finalX - startX);
		finished = false;
	}

	public void setFinalY(int newY) {
		finalY = newY;
		deltaY = (finalY - startY);
		finished = false;
	}

	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final void setFriction(float friction) {
		this.friction = computeDeceleration(friction);
	}

	public void startScroll(int startX, int startY, int dx, int dy) {
		// Uses the 250 ms default duration.
		startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
	}

	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		mode = SCROLL_MODE;
		finished = false;
		this.duration = duration;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;
		finalX = (startX + dx);
		finalY = (startY + dy);
		deltaX = dx;
		deltaY = dy;
		// Only scroll mode reads the reciprocal, to turn elapsed milliseconds into a 0 to 1
		// fraction.
		durationReciprocal = (1.0F / this.duration);
	}

	public int timePassed() {
		return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
	}
}
