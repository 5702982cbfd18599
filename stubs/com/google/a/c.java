// Stand-in for the Play Games sample's GameHelper.GameHelperListener (com.google.a.c): e() sign-in
// failed, f() sign-in succeeded.
package com.google.a;

public interface c {
	void e();

	void f();
}
