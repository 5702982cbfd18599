// Stand-in for the runnable GameHelper.onStart posts when it won't connect (com.google.a.b_2):
// reports a sign-in failure to the listener.
package com.google.a;

public final class b_2 implements Runnable {
	final a_2 helper;

	public b_2(a_2 helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.a(false);
	}
}
