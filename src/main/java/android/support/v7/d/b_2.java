/*
 * Index table for the RecyclerView styleable: the array lists attribute ids and each constant
 * gives a position in it.
 */
package android.support.v7.d;

public final class b_2 {
    public static final int[] RecyclerView;
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;

    static {
        // Order must match the constants, e.g. RecyclerView_spanCount = 3 reads the fourth id.
        RecyclerView = new int[]{16842948, 16842993, 2130772157, 2130772158, 2130772159, 2130772160};
    }
}
