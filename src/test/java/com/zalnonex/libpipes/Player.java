/*
 * Gathers the steps tests take as a player. It starts and stops MainActivity through Robolectric,
 * runs the main looper as frames, finds the shown actors reached from the input processor, and
 * sends touches and the back key. start() builds the activity and runs frames until the progress
 * loads. find walks the actor tree and keeps what shown() accepts, and label and picture choose
 * from that. tap delivers a touch through the Android view, so the game's own input path handles
 * it. Work posted to the main looper runs only while frames or framesUntil advance it.
 */
package com.zalnonex.libpipes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.f.a.b_2;
import com.zalnonex.libpipes.widgets.PopupPanel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The tests' one copy of a player's steps: MainActivity as Android starts it, frames, taps and the back key. */
final class Player {
    private Player() {
    }

    /** Creates and shows MainActivity, then runs frames until the saved progress (read on a worker) is loaded. */
    static ActivityController<MainActivity> start() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        framesUntil(() -> controller.get().gameSession.progress.isLoaded());
        // 100 ms more of frames run before the test begins.
        frames(100);
        return controller;
    }

    static void stop(ActivityController<MainActivity> controller) {
        // Tests that destroy the controller themselves also reach this from @After, so a second
        // destroy is skipped.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    static Game game(MainActivity activity) throws ReflectiveOperationException {
        // game is private in MainActivity, so it is read by reflection.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("game");
        field.setAccessible(true);
        return (Game) field.get(activity);
    }

    static void frames(long millis) {
        // idleFor moves the main looper's clock forward by this many milliseconds and runs
        // whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames while a worker thread's result is awaited, for five seconds at most. */
    static void framesUntil(BooleanSupplier done) throws InterruptedException {
        // The sleep gives the worker real time, and frames(16) runs what it posts back; after 500
        // rounds the loop just ends without failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            frames(16);
        }
    }

    static boolean shown(b_2 actor) {
        // Walks up through the parents; any ancestor whose w is false, or a PopupPanel whose shown
        // is false, hides the actor.
        for (b_2 a = actor; a != null; a = a.parent) {
            if (!a.w || a instanceof PopupPanel && !((PopupPanel) a).shown) return false;
        }
        // An actor hidden by nothing still counts only when its stage is set.
        return actor.stage != null;
    }

    /** The shown actors of this type on the stage that takes the input. */
    static <T> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(((com.badlogic.gdx.f.a.j) com.badlogic.gdx.h.input.getInputProcessor()).d, type, found);
        return found;
    }

    private static <T> void collect(b_2 actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor) && shown(actor)) found.add(type.cast(actor));
        if (actor instanceof com.badlogic.gdx.f.a.e) {
            // Depth first, each actor is tested before its children.
            for (Object child : ((com.badlogic.gdx.f.a.e) actor).I.snapshot()) collect((b_2) child, type, found);
        }
    }

    /** The shown label with this text, or null (a button's label is tapped through its button). */
    static com.badlogic.gdx.f.a.b.i label(String text) {
        for (com.badlogic.gdx.f.a.b.i label : find(com.badlogic.gdx.f.a.b.i.class)) {
            // Returns the first match in walk order.
            if (label.getText().toString().equals(text)) return label;
        }
        return null;
    }

    /** The shown image or button drawn with this asset, or null. */
    static b_2 picture(Game game, String name) {
        // Actors are matched by comparing their region's texture with == against the texture the
        // assets hold for this name.
        com.badlogic.gdx.graphics.u texture = game.assets.getTexture(name);
        for (b_2 actor : find(b_2.class)) {
            // Actors of type f give their drawable and those of type w their background; any other
            // actor gives null and never matches.
            com.badlogic.gdx.f.a.c.i drawable = actor instanceof com.badlogic.gdx.f.a.b.f ? ((com.badlogic.gdx.f.a.b.f) actor).drawable
                    : actor instanceof com.badlogic.gdx.f.a.b.w ? ((com.badlogic.gdx.f.a.b.w) actor).background : null;
            if (drawable instanceof com.badlogic.gdx.f.a.c.q && ((com.badlogic.gdx.f.a.c.q) drawable).region.texture == texture
                    || drawable instanceof com.badlogic.gdx.f.a.c.p && ((com.badlogic.gdx.f.a.c.p) drawable).h.texture == texture) {
                return actor;
            }
        }
        return null;
    }

    /** A touch on the actor's centre, delivered to the game view as MotionEvents; its listeners run before this returns. */
    static void touch(b_2 actor) {
        assertTrue("not shown: " + actor, shown(actor));
        // The centre in the actor's own coordinates, converted in place to stage coordinates.
        float[] p = {actor.A / 2, actor.B / 2};
        actor.localToStage(p);
        View view = (View) com.badlogic.gdx.h.input;
        // Scaled by the view's size over 720 by 1280, with y flipped because MotionEvent y grows
        // downward; for example, on a 720 by 1280 view the stage point (360, 1000) becomes (360,
        // 280).
        float x = p[0] * view.getWidth() / 720, y = view.getHeight() - p[1] * view.getHeight() / 1280;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, sharing one down time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void tap(b_2 actor) {
        touch(actor);
        // 50 ms of frames let the tap's listeners finish what they post.
        frames(50);
    }

    /** Taps the button that holds this label, and lets its screen or popup come up. */
    static void tap(String text) {
        // The touch goes to the label's parent; when no shown label has this text, label returns
        // null and this line throws NullPointerException.
        tap(label(text).parent);
        frames(250);
    }

    /** The back key as Android delivers it, to the activity; the game view must consume it. */
    static void back(Activity activity) {
        // dispatchKeyEvent returns true only when something consumed the key.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // 300 ms of frames let the screen change finish.
        frames(300);
    }
}
