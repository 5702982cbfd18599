// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: a holds the message being built, f()
// (copyOnWrite) copies it before a change once h() (build) has handed it out.
package com.google.b;

public abstract class bf {
	public be a;
	private boolean built;

	protected bf(final be instance, final boolean built) {
		this.a = instance;
		this.built = built;
	}

	/** copyOnWrite */
	public final void f() {
		if (this.built) {
			this.a = this.a.copy();
			this.built = false;
		}
	}

	/** build */
	public final be h() {
		// This stub does no initialization check here, unlike protobuf-lite's build().
		this.built = true;
		return this.a;
	}
}
