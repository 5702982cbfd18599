/*
 * Listener that hands a byte-array result to another thread through an Exchanger, blocking until
 * that thread calls exchange.
 */
package app.util;

import java.util.concurrent.Exchanger;

final class ExchangeCallback implements Listener {
    final CallbackFetchTask task;
    final Exchanger exchanger;

    ExchangeCallback(CallbackFetchTask task, Exchanger exchanger) {
        this.task = task;
        this.exchanger = exchanger;
    }

    @Override
    public final void onResult(Object result) {
        byte[] data = (byte[]) result;
        try {
            this.exchanger.exchange(data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
