package adbanner;

import android.view.View;

/**
 * An AdInstance represents a single view from a provider.
 */
public interface AdInstance {
	/** Get the view. */
	View getView();
	/** Resume the view. */
	void resume(View view);
	/** Pause the view. */
	void pause(View view);
	/** Clean up the view. */
	void destroy(View view);
}
