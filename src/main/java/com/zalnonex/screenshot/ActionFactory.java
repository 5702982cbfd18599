/*
 * Builds a pulse action from fixed scales and durations, attaches it to the actor and returns it.
 * Only group actors get J set to true, and after adding the action, half of the actor's A and B
 * are passed to f.
 */
package com.zalnonex.screenshot;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.m;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.math.w;
import com.badlogic.gdx.math.x;

final public class ActionFactory {
	private static com.badlogic.gdx.math.d overshoot = new x(10);
	private static com.badlogic.gdx.math.d bounce = new w(5);
	
	public static com.badlogic.gdx.f.a.a_2 animatePulse(final com.badlogic.gdx.f.a.b_2 actor) {
		m scaling = a_2.a(a_2.a(0.1f,
				a_2.b(a_2.a(a_2.a(1.25f, 1.25f, 0.1f, null), a_2.a(1f, 1f, 0.2f, null), a_2.a(.2f)))));
		if (actor instanceof e) {
			e group = (e) actor;
			group.J = true;
		}
		actor.a(scaling);
		actor.f(actor.A / 2, actor.B / 2);
		return scaling;
	}
}
