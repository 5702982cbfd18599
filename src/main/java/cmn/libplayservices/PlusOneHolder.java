/*
 * Hosts a PlusOneButton inside a FrameLayout and drives it from the view's window lifecycle. The
 * button is added at construction, a client is built from the stored callbacks and started on
 * attach, and c() is called on that client on detach. Each time focus is gained with a URL stored,
 * the URL goes to the button with a PlusOneCallback.
 */
package cmn.libplayservices;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.common.d;
import com.google.android.gms.common.e;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.g;
import com.google.android.gms.plus.h;

public class PlusOneHolder extends FrameLayout {
	private static final String logTag = PlusOneHolder.class.getSimpleName();

	private PlusOneButton plusOneButton;
	private String url;

	g client;
	/**
	 * Default listeners keep a reference to this view; they are read only on attach, so the
	 * setters take effect at the next attach.
	 */
	private d connectionCallbacks =
			new PlusOneConnectionCallbacks(this);
	private e connectionFailedListener =
			new PlusOneConnectionFailedListener(this);

	public PlusOneHolder(Context context) {
		super(context);
		initPlusOneButton();
	}

	public PlusOneHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPlusOneButton();
	}

	public PlusOneHolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPlusOneButton();
	}

	private void initPlusOneButton() {
		// Every lifecycle step checks for an Activity context, so in other contexts no button or
		// client exists.
		if (getContext() instanceof Activity) {
			plusOneButton = new PlusOneButton(getContext());
			this.addView(plusOneButton);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getContext() instanceof Activity) {
			// Each attach builds a new client, replacing the field.
			client = new h(getContext(), connectionCallbacks,
					connectionFailedListener).a().b();
			client.a();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (getContext() instanceof Activity) {
			client.c();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (getContext() instanceof Activity) {
			// Only call update when we gain focus and there is a URL to update
			// with
			if (hasFocus && url != null) {
				plusOneButton.a(url, new PlusOneCallback(this));
			}
		}
	}

	public void setConnectionCallbacks(d callbacks) {
		this.connectionCallbacks = callbacks;
	}

	public void setOnConnectionFailedListener(e listener) {
		this.connectionFailedListener = listener;
	}

	public void setUrl(String url) {
		this.url = url;
		// If we already have focus, ask the button to update now
		if (hasWindowFocus()) {
			// No callback is passed here; the next focus gain repeats the update with one.
			plusOneButton.a(url, null);
		}
	}
}
