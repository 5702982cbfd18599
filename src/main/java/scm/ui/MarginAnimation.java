/*
 * Moves a view's four margins linearly from their start values to target values, requesting a
 * layout on every frame. MarginAnimator supplies each delta as target minus start. At an
 * interpolated time of 1 or more, the exact targets are written, so the truncation from the int
 * casts does not leave the view short of its target.
 */
package scm.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class MarginAnimation extends Animation {
	final View view;
	final int marginLeft;
	final int marginTop;
	final int marginRight;
	final int marginBottom;
	final int startLeft;
	final int startRight;
	final int startTop;
	final int startBottom;
	final int deltaLeft;
	final int deltaRight;
	final int deltaTop;
	final int deltaBottom;
	final MarginAnimator animator;

	/**
	 * The constructor takes margins in the order left, right, top, bottom, which differs from the
	 * left, top, right, bottom order of animateMargins.
	 */
	MarginAnimation(MarginAnimator animator, View view,
			int marginLeft, int marginRight, int marginTop,
			int marginBottom, int startLeft, int deltaLeft, int startRight,
			int deltaRight, int startTop, int deltaTop, int startBottom,
			int deltaBottom) {
		super();
		this.animator = animator;
		this.view = view;
		this.marginLeft = marginLeft;
		this.marginRight = marginRight;
		this.marginTop = marginTop;
		this.marginBottom = marginBottom;
		this.startLeft = startLeft;
		this.deltaLeft = deltaLeft;
		this.startRight = startRight;
		this.deltaRight = deltaRight;
		this.startTop = startTop;
		this.deltaTop = deltaTop;
		this.startBottom = startBottom;
		this.deltaBottom = deltaBottom;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		// The view's layout params must be MarginLayoutParams, or this cast throws
		// ClassCastException.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		if (interpolatedTime >= 1) {
			layoutParams.leftMargin = marginLeft;
			layoutParams.rightMargin = marginRight;
			layoutParams.topMargin = marginTop;
			layoutParams.bottomMargin = marginBottom;
		} else {
			// A start of 10 with a delta of 30 gives 10 + 15 = 25 at time 0.5, and 10 + (int)9.9 =
			// 19 at time 0.33.
			layoutParams.leftMargin = startLeft + (int)(deltaLeft * interpolatedTime);
			layoutParams.rightMargin = startRight + (int)(deltaRight * interpolatedTime);
			layoutParams.topMargin = startTop + (int)(deltaTop * interpolatedTime);
			layoutParams.bottomMargin = startBottom + (int)(deltaBottom * interpolatedTime);
		}
		view.requestLayout();
	}

	@Override
	public final boolean willChangeBounds() {
		// Returns true because changing margins moves the view's bounds.
		return true;
	}
}
