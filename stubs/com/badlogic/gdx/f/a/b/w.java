// Stand-in for libGDX's Table (com.badlogic.gdx.f.a.b.w): cells in rows; layout puts each cell's
// actor at its preferred size, the rows stacked from the top and each row centred, the whole block
// centred in the table. Background drawable a(i) (null clears it) adds to the preferred size.
package com.badlogic.gdx.f.a.b;

import java.util.ArrayList;
import java.util.List;

public class w extends ap {
    /** cell defaults */
    public e j = new e();
    public boolean k;
    /** padding */
    public Value o_2;
    public com.badlogic.gdx.f.a.c.i background;
    final List<e> cells = new ArrayList<e>();

    /** add */
    public e e(com.badlogic.gdx.f.a.b_2 actor) {
        e cell = new e();
        cell.y = actor;
        cell.D = this;
        cells.add(cell);
        if (actor != null) c(actor);
        invalidateHierarchy();
        return cell;
    }

    /** row */
    public e v() {
        if (!cells.isEmpty()) cells.get(cells.size() - 1).endRow = true;
        invalidateHierarchy();
        return j;
    }

    /** clear: all children and cells */
    public void l() {
        for (Object child : I.snapshot()) removeActor((com.badlogic.gdx.f.a.b_2) child);
        cells.clear();
        invalidateHierarchy();
    }

    /** background */
    public void a(com.badlogic.gdx.f.a.c.i background) {
        this.background = background;
        invalidateHierarchy();
    }

    /** width of the table's content (looks only) */
    public w h(float v) {
        return this;
    }

    /** height of the table's content (looks only) */
    public w j(float v) {
        return this;
    }

    /** align (looks only) */
    public w i(int align) {
        return this;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        c_();
        if (background != null) background.a(batch, y, z, A, B);
        super.a(batch, parentAlpha);
    }

    @Override
    public boolean removeActor(com.badlogic.gdx.f.a.b_2 actor) {
        if (!super.removeActor(actor)) return false;
        for (e cell : cells) if (cell.y == actor) cell.y = null;
        return true;
    }

    static float prefWidth(com.badlogic.gdx.f.a.b_2 actor) {
        if (actor instanceof ap) return ((ap) actor).b();
        return actor == null ? 0 : actor.A;
    }

    static float prefHeight(com.badlogic.gdx.f.a.b_2 actor) {
        if (actor instanceof ap) return ((ap) actor).c();
        return actor == null ? 0 : actor.B;
    }

    /** Rows as [width, height] pairs. */
    private List<float[]> rows() {
        List<float[]> rows = new ArrayList<float[]>();
        float[] row = null;
        for (e cell : cells) {
            if (row == null) rows.add(row = new float[2]);
            row[0] += prefWidth(cell.y);
            row[1] = Math.max(row[1], prefHeight(cell.y));
            if (cell.endRow) row = null;
        }
        return rows;
    }

    @Override
    public float b() {
        float width = 0;
        for (float[] row : rows()) width = Math.max(width, row[0]);
        return Math.max(width, background == null ? 0 : background.getMinWidth());
    }

    @Override
    public float c() {
        float height = 0;
        for (float[] row : rows()) height += row[1];
        return Math.max(height, background == null ? 0 : background.getMinHeight());
    }

    /** minWidth */
    public float f() {
        return b();
    }

    /** minHeight */
    public float g() {
        return c();
    }

    /**
     * The stub lays out with no padding, expand, fill or shared column widths, and centres each
     * row on its own, unlike libGDX's Table. For example, in a table 200 by 100 with one row of
     * cells 40 by 20 and 60 by 30, top is 65 and x starts at 50, so the cells land at (50, 40) and
     * (90, 35).
     */
    @Override
    protected void layout() {
        List<float[]> rows = rows();
        float total = 0;
        for (float[] row : rows) total += row[1];
        float top = (B + total) / 2;
        int r = 0;
        float x = rows.isEmpty() ? 0 : (A - rows.get(0)[0]) / 2;
        for (int i = 0; i < cells.size(); i++) {
            e cell = cells.get(i);
            float[] row = rows.get(r);
            if (cell.y != null) {
                float width = prefWidth(cell.y), height = prefHeight(cell.y);
                cell.y.a(x, top - row[1] + (row[1] - height) / 2, width, height);
                x += width;
            }
            if (cell.endRow && i < cells.size() - 1) {
                top -= row[1];
                r++;
                x = (A - rows.get(r)[0]) / 2;
            }
        }
    }
}
