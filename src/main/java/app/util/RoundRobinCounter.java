/*
 * Hands out 1, 2, up to largest, then wraps to 1, e.g. largest 3 gives 1, 2, 3, 1; next is
 * synchronized, so concurrent callers each advance it once.
 */
package app.util;

public final class RoundRobinCounter {
    private final int max;
    private final int min;
    private int next;

    public RoundRobinCounter(int largest) {
        this.min = 1;
        this.max = largest;
        this.next = this.min;
    }

    public final synchronized int next() {
        int n;
        n = this.next;
        this.next++;
        if (this.next > this.max) {
            this.next = this.min;
        }
        return n;
    }
}
