package com.zalnonex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.f.a.j;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /** A game with one stage, driven the way the engine drives one. */
    static class StageGame implements ApplicationListener {
        final List<String> calls = new ArrayList<String>();
        j stage;
        int frames;

        @Override public void create() {
            calls.add("create");
            stage = new j();
            com.badlogic.gdx.h.input.setInputProcessor(stage);
            com.badlogic.gdx.h.input.setCatchBackKey(true);
        }
        @Override public void resize(int width, int height) { calls.add("resize"); }
        @Override public void render() {
            frames++;
            stage.act(com.badlogic.gdx.h.b.f());
            stage.draw();
        }
        @Override public void pause() { calls.add("pause"); }
        @Override public void resume() { calls.add("resume"); }
        @Override public void dispose() { calls.add("dispose"); }
    }

    static StageGame game;

    public static class Host extends GameActivity {
        View view;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            view = a(game, new com.badlogic.gdx.backends.android.d());
            setContentView(view);
        }
    }

    private Host start() {
        game = new StageGame();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        frames(50);
        return host;
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sends a down and an up at stage coordinates to the game view, as pixels of the view. */
    private static void tap(View view, float stageX, float stageY) {
        float x = stageX * view.getWidth() / 720, y = view.getHeight() - stageY * view.getHeight() / 1280;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listenerIsCreatedSizedAndGetsFramesWhileResumed() {
        Host host = start();
        assertEquals("create", game.calls.get(0));
        assertTrue(game.calls.contains("resize"));
        int frames = game.frames;
        frames(160);
        // A frame every 16 ms.
        assertTrue(game.frames - frames >= 9);

        host.onPause();
        frames = game.frames;
        frames(100);
        assertEquals(frames, game.frames);
        assertTrue(game.calls.contains("pause"));
    }

    static class Changes extends com.badlogic.gdx.f.a.c.e {
        int count;
        @Override public void a() { count++; }
    }

    private static com.badlogic.gdx.f.a.b.a_2 button(float x, float y) {
        com.badlogic.gdx.f.a.c.d up = new com.badlogic.gdx.f.a.c.d();
        up.f = 200;
        up.g = 100;
        com.badlogic.gdx.f.a.b.a_2 button = new com.badlogic.gdx.f.a.b.a_2(up);
        button.c(x, y);
        return button;
    }

    @Test
    public void tapFiresTheTopmostButton() {
        Host host = start();
        com.badlogic.gdx.f.a.b.a_2 lower = button(100, 100);
        com.badlogic.gdx.f.a.b.a_2 upper = button(150, 120);
        Changes lowerChanges = new Changes(), upperChanges = new Changes();
        lower.a(lowerChanges);
        upper.a(upperChanges);
        game.stage.a(lower);
        game.stage.a(upper);

        // Where both overlap, the one on top takes the tap.
        tap(host.view, 200, 150);
        assertEquals(1, upperChanges.count);
        assertEquals(0, lowerChanges.count);
        tap(host.view, 120, 110);
        assertEquals(1, lowerChanges.count);
    }

    @Test
    public void sequenceRunsItsStepAfterTheDelayFrames() {
        start();
        final List<String> ran = new ArrayList<String>();
        com.badlogic.gdx.f.a.b_2 actor = new com.badlogic.gdx.f.a.b_2();
        game.stage.a(actor);
        actor.a(com.badlogic.gdx.f.a.a.a_2.a(
                com.badlogic.gdx.f.a.a.a_2.a(0.5f),
                com.badlogic.gdx.f.a.a.a_2.a(new Runnable() {
                    @Override public void run() { ran.add("run"); }
                }),
                com.badlogic.gdx.f.a.a.a_2.a(),
                (com.badlogic.gdx.f.a.a.h) com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.h.class)));
        frames(400);
        assertTrue(ran.isEmpty());
        assertEquals(1, actor.u.b);
        frames(200);
        assertEquals(1, ran.size());
    }
}
