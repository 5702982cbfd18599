/*
 * Adapts AsyncTask so subclasses implement a doInBackground with no arguments. The final varargs
 * override ignores the execute arguments and forwards to it.
 */
package app.util;

import android.os.AsyncTask;

/**
 * An AsyncTask whose work takes no parameters; onPostExecute gets its result on the UI thread.
 */
public abstract class BackgroundTask extends AsyncTask<Void, Void, Object> {
    protected abstract Object doInBackground();

    @Override
    protected final Object doInBackground(Void... params) {
        return doInBackground();
    }
}
