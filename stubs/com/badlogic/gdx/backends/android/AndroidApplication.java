// Stand-in for libGDX's AndroidApplication, the activity that hosts the engine. a(listener, config)
// is initializeForView: it returns a plain View (no GL) and, while the activity is resumed, runs a
// frame every 16 ms on the main looper: create once, resize when the view's size changes, the
// Runnables posted through Gdx.app, then render. The view's touches and keys go to Gdx.input's
// processor; the back key is consumed only when the game catches it. Assets open from the app's
// AssetManager (src/main/assets when no activity runs).
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.h;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements com.badlogic.gdx.Application {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<Runnable>();
    private ApplicationListener listener;
    private GameView view;
    private boolean resumed, created;
    private long lastFrame;
    private int width, height;
    private float delta;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 16);
            long now = SystemClock.uptimeMillis();
            // Measured with uptimeMillis at millisecond resolution; libGDX measures frame time
            // with System.nanoTime.
            delta = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
            lastFrame = now;
            if (!created) {
                created = true;
                listener.create();
            }
            if (view.getWidth() > 0 && view.getHeight() > 0
                    && (view.getWidth() != width || view.getHeight() != height)) {
                width = view.getWidth();
                height = view.getHeight();
                listener.resize(width, height);
            }
            List<Runnable> posted;
            synchronized (runnables) {
                posted = new ArrayList<Runnable>(runnables);
                runnables.clear();
            }
            for (Runnable r : posted) r.run();
            listener.render();
        }
    };

    /** initializeForView */
    public View a(ApplicationListener listener, d config) {
        this.listener = listener;
        view = new GameView(this);
        h.a = this;
        h.b = view;
        h.input = view;
        if (resumed) start();
        return view;
    }

    private void start() {
        lastFrame = 0;
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    /** postRunnable */
    @Override
    public void a(Runnable r) {
        synchronized (runnables) {
            runnables.add(r);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (view != null) {
            if (created) listener.resume();
            start();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        handler.removeCallbacks(frame);
        if (created) listener.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) listener.dispose();
        created = false;
        super.onDestroy();
    }

    /** Opens an asset by name: from the running app, else from src/main/assets. */
    public static InputStream openAsset(String path) throws IOException {
        if (h.a instanceof Activity) return ((Activity) h.a).getAssets().open(path);
        return new FileInputStream(new File("src/main/assets", path));
    }

    /** The game's view: its size is Gdx.graphics', its touches and keys are Gdx.input's. */
    static final class GameView extends View implements Graphics, Input {
        private final AndroidApplication app;
        private InputProcessor processor;
        private boolean catchBack;

        GameView(Context context) {
            super(context);
            app = (AndroidApplication) context;
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public float f() {
            return app.delta;
        }

        @Override
        public GL20 a() {
            return h.g;
        }

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        @Override
        public void setCatchBackKey(boolean catchBack) {
            this.catchBack = catchBack;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (processor == null) return true;
            int index = event.getActionIndex();
            int x = (int) event.getX(index), y = (int) event.getY(index), pointer = event.getPointerId(index);
            // Touches reach the processor at once on the main thread; libGDX queues input events
            // and hands them over on the render thread just before the next render.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.touchDown(x, y, pointer, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    processor.touchUp(x, y, pointer, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                    }
                    break;
            }
            return true;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Keys likewise go straight to the processor instead of being queued for the next
            // frame as in libGDX.
            if (processor != null) processor.keyDown(keyCode);
            return keyCode == KeyEvent.KEYCODE_BACK && catchBack || super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && catchBack || super.onKeyUp(keyCode, event);
        }
    }
}
