/*
 * Drives the app under Robolectric and prints what each script command does to it. run builds
 * MainActivity through a full setup, runs half a second of frames, then reads the script one line
 * at a time. Each command acts through the activity or the engine's view and then calls frames,
 * which advances the main looper in 16 ms steps and reports toasts and started activities after
 * each step. screen starts a recursive walk in print, which uses bounds for stage rectangles, text
 * and textless to find labels, and name for readable class names.
 */
package com.zalnonex.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.f.a.b_2;
import com.zalnonex.libpipes.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: the app as Android starts it (PipesApplication from the manifest, then
 * MainActivity), the engine's frames on the main looper, then the lines of -Dscript (a file, or
 * lines split by ';'): "tap X Y" (stage coordinates, 720 x 1280, y up), "back", "wait S" and
 * "screen". Toasts and started activities are printed as they appear. Run on its own, with
 * -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * One looper step in milliseconds. frames(300) runs 19 steps, for t = 0, 16, ... 288, so it
     * moves the clock 304 ms.
     */
    private static final long FRAME = 16;
    private Activity activity;
    /**
     * How many toasts have been reported so far. frames compares it with ShadowToast's count, so
     * each new count is printed once.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start, resume and visible, as a normal launch
        // would.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs 500 ms of frames before the first command.
        frames(500);
        for (String line : script()) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a script file can hold
            // comments.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // Splits on runs of whitespace, so "tap  360   640" gives tap, 360 and 640. A command
            // with a missing argument throws from words[1].
            String[] words = line.split("\\s+");
            switch (words[0]) {
                case "tap":
                    tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "back":
                    // A back press is sent as a down event and then an up event through the
                    // activity's dispatch, followed by 300 ms of frames.
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    frames(300);
                    break;
                case "wait":
                    // Converts seconds to milliseconds. "wait 1.5" becomes frames(1500), which is
                    // 94 steps.
                    frames((long) (Double.parseDouble(words[1]) * 1000));
                    break;
                case "screen":
                    screen();
                    break;
                default:
                    // Any other first word ends the run with the whole line in the message, so the
                    // test fails.
                    throw new IllegalArgumentException("unknown line: " + line);
            }
        }
        System.out.flush();
    }

    /**
     * The property defaults to "screen", so without -Dscript the run prints the first screen and
     * stops. A value that names an existing file is read as UTF-8 lines. Any other value is split
     * on ';' or newline, so "tap 360 640;wait 1;screen" gives three commands.
     */
    private static List<String> script() throws Exception {
        String script = System.getProperty("script", "screen");
        File file = new File(script);
        if (file.isFile()) return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        return Arrays.asList(script.split("[;\n]"));
    }

    /** Runs the looper a frame at a time, printing new toasts and started activities. */
    private void frames(long millis) {
        // Rounds millis up to whole 16 ms steps. A value of 0 or less runs no step.
        for (long t = 0; t < millis; t += FRAME) {
            // idleFor advances the looper clock by one step and runs every task that falls due
            // within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
            // Only the newest toast's text is printed. If two toasts appear within one step, only
            // the later one shows.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent intent;
            // Drains the queue of started activities, so each intent is printed exactly once.
            while ((intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("started: " + intent);
            }
        }
    }

    private void tap(float x, float y) {
        // Touches go to the object at com.badlogic.gdx.h.input, and this cast requires that object
        // to be a View.
        View view = (View) com.badlogic.gdx.h.input;
        // Converts stage coordinates to view pixels and flips y. On a 1080 x 1920 view, "tap 360
        // 320" gives px = 540 and py = 1920 - 480 = 1440.
        float px = x * view.getWidth() / 720, py = view.getHeight() - y * view.getHeight() / 1280;
        long now = SystemClock.uptimeMillis();
        // Down and up are sent at the same point, with the up 50 ms later in event time. Then 300
        // ms of frames let the tap take effect.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        frames(300);
    }

    /** The stage's children (the screen first, then what shows over it) and their visible actors. */
    private void screen() {
        // The cast to com.badlogic.gdx.f.a.j requires the input processor of the same object to be
        // of that class.
        com.badlogic.gdx.f.a.j stage = (com.badlogic.gdx.f.a.j) com.badlogic.gdx.h.input.getInputProcessor();
        com.badlogic.gdx.f.a.e root = stage.d;
        // The label depends on the index, not on visibility. If the first child fails the w check,
        // no printed child is labelled "screen".
        for (int i = 0; i < root.I.b; i++) {
            b_2 child = root.I.a(i);
            if (!child.w) continue;
            System.out.println((i == 0 ? "screen " : "over ") + name(child.getClass()));
            // Each walk starts with the whole 720 x 1280 stage as the clip.
            print(child, "  ", new float[] {0, 0, 720, 1280});
        }
    }

    /**
     * Prints a visible actor in the clip (stage coordinates: x0 y0 x1 y1), then its children; a run
     * of siblings of one class with no text in them is one line with their count and joint bounds.
     */
    private static void print(b_2 actor, String indent, float[] clip) {
        // A null box skips this actor together with its whole subtree.
        float[] box = bounds(actor, clip);
        if (box == null) return;
        String text = text(actor);
        line(indent, name(actor.getClass()), box, text == null ? "" : " \"" + text + "\"");
        // Actors that are not of class e, and actors of class b.ae, print one line and stop here.
        // text() already pulls b.ae's text up from its children.
        if (!(actor instanceof com.badlogic.gdx.f.a.e) || actor instanceof com.badlogic.gdx.f.a.b.ae) return;
        if (actor instanceof com.badlogic.gdx.f.a.b.k) {
            // Inside a b.k actor, the clip shrinks to where it overlaps the actor's box, so
            // children outside that area are dropped. A clip of 0,0,720,1280 and a box of
            // 0,200,720,1000 give a clip of 0,200,720,1000.
            clip = new float[] {Math.max(clip[0], box[0]), Math.max(clip[1], box[1]), Math.min(clip[2], box[2]), Math.min(clip[3], box[3])};
        }
        Object[] children = ((com.badlogic.gdx.f.a.e) actor).I.snapshot();
        for (int i = 0; i < children.length; i++) {
            b_2 child = (b_2) children[i];
            // Only a textless child can start a run. run starts as that child's box, and a null
            // box ends the run at one.
            float[] run = textless(child) ? bounds(child, clip) : null;
            int count = 1;
            // The run grows while the next sibling has exactly the same class and no text anywhere
            // below it. Hidden or clipped members still count but add no area. Three such siblings
            // at x 0, 100 and 200, each 80 wide, print as one "3 x" line spanning x 0 to 280.
            while (run != null && i + count < children.length && children[i + count].getClass() == child.getClass()
                    && textless((b_2) children[i + count])) {
                float[] next = bounds((b_2) children[i + count], clip);
                if (next != null) {
                    run = new float[] {Math.min(run[0], next[0]), Math.min(run[1], next[1]), Math.max(run[2], next[2]), Math.max(run[3], next[3])};
                }
                count++;
            }
            if (count > 1) {
                line(indent + "  ", count + " x " + name(child.getClass()), run, "");
                // Skips the run's other members, which are neither printed on their own nor
                // descended into.
                i += count - 1;
            } else {
                // A child that is not part of a run is printed with its own subtree.
                print(child, indent + "  ", clip);
            }
        }
    }

    private static void line(String indent, String name, float[] box, String text) {
        // Width and height come from the corners and are rounded to whole units. A box of
        // 40,200,680,260 prints as [40,200 640x60].
        System.out.printf("%s%s [%.0f,%.0f %.0fx%.0f]%s%n", indent, name, box[0], box[1], box[2] - box[0], box[3] - box[1], text);
    }

    /** Stage bounds x0 y0 x1 y1 of a visible actor, or null when hidden or outside the clip. */
    private static float[] bounds(b_2 actor, float[] clip) {
        if (!actor.w) return null;
        // Maps the local corners (0,0) and (A,B) into stage coordinates. The min and max calls
        // below put the corners in order even if the transform flips them.
        float[] a = {0, 0}, b = {actor.A, actor.B};
        actor.localToStage(a);
        actor.localToStage(b);
        float[] box = {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])};
        boolean sized = box[2] > box[0] && box[3] > box[1];
        // Only a box with positive width and height is tested against the clip, so a zero-sized
        // actor always returns its box. A box that only touches a clip edge counts as outside.
        if (sized && (box[2] <= clip[0] || box[0] >= clip[2] || box[3] <= clip[1] || box[1] >= clip[3])) return null;
        return box;
    }

    /**
     * Returns true only when neither the actor nor any actor below it has text. It recurses
     * through every nested e.
     */
    private static boolean textless(b_2 actor) {
        if (text(actor) != null) return false;
        if (actor instanceof com.badlogic.gdx.f.a.e) {
            for (Object child : ((com.badlogic.gdx.f.a.e) actor).I.snapshot()) {
                if (!textless((b_2) child)) return false;
            }
        }
        return true;
    }

    /** A label's text, or a text button's. */
    private static String text(b_2 actor) {
        // Checks b.i first. For b.ae it returns the first text found among its children, searching
        // depth first, or null if there is none.
        if (actor instanceof com.badlogic.gdx.f.a.b.i) return ((com.badlogic.gdx.f.a.b.i) actor).getText().toString();
        if (actor instanceof com.badlogic.gdx.f.a.b.ae) {
            for (Object child : ((com.badlogic.gdx.f.a.e) actor).I.snapshot()) {
                String text = text((b_2) child);
                if (text != null) return text;
            }
        }
        return null;
    }

    /**
     * Pairs engine class names with the names name() prints. Matching is by exact class name, so a
     * subclass falls through to its own name.
     */
    private static final String[][] ENGINE = {
            {"com.badlogic.gdx.f.a.b.ae", "TextButton"}, {"com.badlogic.gdx.f.a.b.a_2", "Button"},
            {"com.badlogic.gdx.f.a.b.i", "Label"}, {"com.badlogic.gdx.f.a.b.f", "Image"},
            {"com.badlogic.gdx.f.a.b.k", "ScrollPane"}, {"com.badlogic.gdx.f.a.b.w", "Table"},
            {"com.badlogic.gdx.f.a.b.ap", "WidgetGroup"}, {"com.badlogic.gdx.f.a.b.Widget", "Widget"},
            {"com.badlogic.gdx.f.a.e", "Group"}, {"com.badlogic.gdx.f.a.b_2", "Actor"}};

    /** The project's class names as they are; the engine's under libGDX's names. */
    private static String name(Class<?> type) {
        // An exact table match wins. An anonymous class prints as its superclass's name plus
        // "(anonymous)", found recursively. Any other class prints the part after the last dot, so
        // com.zalnonex.libpipes.MainActivity gives MainActivity, and a nested class keeps its
        // Outer$Inner form.
        for (String[] pair : ENGINE) {
            if (pair[0].equals(type.getName())) return pair[1];
        }
        if (type.isAnonymousClass()) return name(type.getSuperclass()) + "(anonymous)";
        return type.getName().substring(type.getName().lastIndexOf('.') + 1);
    }
}
