// Stand-in for Play Games' PlayerStats (com.google.android.gms.games.i.a_2); -1 marks an unset value.
package com.google.android.gms.games.i;

public interface a_2 {
	/** average session length */
	float b();

	/** churn probability */
	float c();

	/** days since last played */
	int d();

	/** number of purchases */
	int e();

	/** number of sessions */
	int f();

	/** session percentile */
	float g();

	/** spend percentile */
	float h();

	/** spend probability */
	float i();
}
