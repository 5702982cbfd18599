/*
 * Starts a 200 ms margin animation from the view's current margins to the given targets, but only
 * when the view has no animation or its animation has ended. A call made while an animation is
 * still running is skipped without notice, and its listener is never attached.
 */
package scm.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class MarginAnimator {
	private ViewGroup container;

	public MarginAnimator(ViewGroup container) {
		this.container = container;
	}

	public final void animateMargins(View view, final int marginLeft, final int marginTop, final int marginRight, final int marginBottom, Animation.AnimationListener listener) {
		if(view.getAnimation() == null || view.getAnimation().hasEnded()) {
			// Start values come from the layout params at call time, so a new animation starts
			// from wherever the last one left the margins.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			final int startLeft = lp.leftMargin;
			final int startRight = lp.rightMargin;
			final int startTop = lp.topMargin;
			final int startBottom = lp.bottomMargin;
			Animation anim = new MarginAnimation(this, view, marginLeft, marginRight, marginTop, marginBottom, startLeft, marginLeft - startLeft, startRight, marginRight - startRight, startTop, marginTop - startTop, startBottom, marginBottom - startBottom);
			anim.setDuration(200);
			if (listener != null) {
				anim.setAnimationListener(listener);
			}
			view.startAnimation(anim);
		}
	}
}
