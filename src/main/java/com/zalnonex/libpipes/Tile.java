/*
 * Builds a board cell from its TileType: pipe segments with one arm image per open side, plus a
 * shadow group with the same arms that turns along with it. The board works on the segment graph.
 * fill spreads a source color through every segment joined by facing openings and records each
 * segment's step count, flood marks a path as lit, and isConnected tests a target's blended
 * colors. Taps and swipes reach tap() through TouchListener, which turns the tile and calls
 * board.updateState(). turn changes at once while TurnAction animates the images, and each frame
 * a(delta) repaints the arms from each segment's color and filled flag.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One board cell: a group of arm images, one per open side of each pipe segment, turned about its
 * centre. Sources and targets also show a cap in their own color. A tap, or a swipe passing over
 * it, turns the tile a quarter clockwise and updates the board, unless the tile is fixed, locked by
 * a hint or the board is solved.
 */
public final class Tile extends com.badlogic.gdx.f.a.e {
    /**
     * flagOf compares colors by identity, so mixing only works when these exact instances are
     * passed around, not equal copies.
     */
    public static final Color RED = Game.color(0.9f, 0.2f, 0.15f);
    public static final Color YELLOW = Game.color(0.95f, 0.85f, 0.1f);
    public static final Color BLUE = Game.color(0.15f, 0.35f, 0.9f);
    public static final Color ORANGE = Game.color(0.95f, 0.55f, 0.1f);
    public static final Color PURPLE = Game.color(0.6f, 0.2f, 0.75f);
    public static final Color GREEN = Game.color(0.2f, 0.75f, 0.2f);
    /**
     * NONE sits at index 0 of BY_FLAGS and is the color arms are created with; blend never lets
     * NONE override a real color.
     */
    public static final Color NONE = Game.color(0.6f, 0.6f, 0.6f);
    // All three primaries at once: matches no target.
    private static final Color MUD = Game.color(0.45f, 0.35f, 0.25f);

    /**
     * Colors by the generator's color flags: red 1, yellow 2, blue 4, and a mix is the union of
     * its parts, so orange 3 = red + yellow, purple 5 = red + blue, green 6 = blue + yellow.
     */
    private static final Color[] BY_FLAGS = { NONE, RED, YELLOW, ORANGE, BLUE, PURPLE, GREEN, MUD };

    /**
     * With SIZE 128 and PIPE_WIDTH 32, the centre square spans 48 to 80 on both axes, and that is
     * where a tile's arms meet.
     */
    private static final float SIZE = 128f;
    private static final float PIPE_WIDTH = 32f;

    final LevelBoard board;
    final int col;
    final int row;
    final int type;
    // The turn, in degrees, after which the tile looks the same.
    final int symmetry;
    /**
     * Each PipeSegment is a separate pipe. The two segments of a double corner or a cross never
     * join each other inside the tile, because network only crosses into neighbors.
     */
    final List segments = new ArrayList();
    /**
     * Keyed by board Direction and filled from outside this class. A missing key, such as at the
     * board edge, makes getNeighbor return null, which network treats as a dead end.
     */
    Map neighbors = new HashMap();
    /**
     * False for fixed tiles, in which case tap() ignores input.
     */
    boolean interactive;
    com.badlogic.gdx.f.a.e shadow = new com.badlogic.gdx.f.a.e();
    com.badlogic.gdx.f.a.b_2 badge;
    /**
     * The target angle in degrees. It is never reduced, so five taps starting from 0 leave -450.
     */
    private float turn;
    /**
     * Set only through setPipeColor and null until then; while it is null, isConnected returns
     * false.
     */
    private Color pipeColor;
    private com.badlogic.gdx.f.a.b.f cap;

    public Tile(LevelBoard board, int col, int row, int tileType, Boolean fixed, Game game) {
        this.board = board;
        this.col = col;
        this.row = row;
        this.type = tileType;
        // Unrotated pieces: the corner opens up and right, the straight left and right, the T
        // junction up, left and down, sources and targets left.
        switch (tileType) {
            case TileType.CORNER:
                segments.add(new PipeSegment(Direction.NORTH, Direction.EAST));
                symmetry = 360;
                break;
            case TileType.T_JUNCTION:
                segments.add(new PipeSegment(Direction.NORTH, Direction.WEST, Direction.SOUTH));
                symmetry = 360;
                break;
            case TileType.STRAIGHT:
                segments.add(new PipeSegment(Direction.WEST, Direction.EAST));
                symmetry = 180;
                break;
            case TileType.DOUBLE_CORNER:
                segments.add(new PipeSegment(Direction.NORTH, Direction.EAST));
                segments.add(new PipeSegment(Direction.SOUTH, Direction.WEST));
                symmetry = 180;
                break;
            case TileType.CROSS:
                segments.add(new PipeSegment(Direction.NORTH, Direction.SOUTH));
                segments.add(new PipeSegment(Direction.WEST, Direction.EAST));
                symmetry = 90;
                break;
            case TileType.EMPTY:
                symmetry = 90;
                break;
            default:
                segments.add(new PipeSegment(Direction.WEST));
                symmetry = 360;
                break;
        }
        // A null fixed flag counts as not fixed.
        interactive = fixed == null || !fixed.booleanValue();

        e(SIZE, SIZE);
        f(SIZE / 2, SIZE / 2);
        shadow.e(SIZE, SIZE);
        shadow.f(SIZE / 2, SIZE / 2);
        com.badlogic.gdx.graphics.u texture = game.assets.getTexture("empty_texture");
        // Only the main group's arms are added to segment.images, so a(delta) recolors those
        // alone; the shadow's arms keep the color they were created with.
        for (PipeSegment segment : (List<PipeSegment>) segments) {
            for (Direction direction : (List<Direction>) segment.getDirections()) {
                segment.images.add(addArm(this, texture, direction, NONE));
                addArm(shadow, texture, direction, com.badlogic.gdx.graphics.b_2.c);
            }
        }
        // Only sources and targets get a cap, so cap stays null on every other tile, and
        // setPipeColor checks for that.
        if (tileType == TileType.SOURCE || tileType == TileType.TARGET) {
            cap = new com.badlogic.gdx.f.a.b.f(texture);
            cap.a(SIZE / 4, SIZE / 4, SIZE / 2, SIZE / 2);
            cap.v = com.badlogic.gdx.f.a.l.b;
            c(cap);
        }
        a(new TouchListener(this));
    }

    // An arm from the centre to the side, untouchable so taps reach the tile.
    private static com.badlogic.gdx.f.a.b.f addArm(com.badlogic.gdx.f.a.e group, com.badlogic.gdx.graphics.u texture,
            Direction direction, com.badlogic.gdx.graphics.b_2 color) {
        com.badlogic.gdx.f.a.b.f arm = new com.badlogic.gdx.f.a.b.f(texture);
        // inner is (128 - 32) / 2 = 48 and length is 128 - 48 = 80. Every case therefore passes an
        // 80-long, 32-wide rectangle that starts either at the tile edge or at 48, and so covers
        // the 48 to 80 middle where a tile's arms overlap.
        float inner = (SIZE - PIPE_WIDTH) / 2;
        float length = SIZE - inner;
        switch (direction) {
            case NORTH:
                arm.a(inner, inner, PIPE_WIDTH, length);
                break;
            case SOUTH:
                arm.a(inner, 0f, PIPE_WIDTH, length);
                break;
            case EAST:
                arm.a(inner, inner, length, PIPE_WIDTH);
                break;
            default:
                arm.a(0f, inner, length, PIPE_WIDTH);
                break;
        }
        arm.a_(color);
        arm.v = com.badlogic.gdx.f.a.l.b;
        group.c(arm);
        return arm;
    }

    /** degrees reduced to [0, symmetry). */
    public static float normalizeRotation(int symmetry, float degrees) {
        // Java's % keeps the sign of degrees, hence the correction. With symmetry 180, -90 % 180
        // is -90, which is returned as 90; with symmetry 360, 450 gives 90.
        float rotation = degrees % symmetry;
        return rotation < 0 ? rotation + symmetry : rotation;
    }

    /**
     * The color that the given colors make together by their flags. Colors without a flag (a
     * dimmed target color) count only when no flagged color is among them.
     */
    public static Color blend(Collection colors) {
        // Example: RED and YELLOW give flags 3, which is ORANGE. RED, YELLOW and BLUE give 7,
        // which is MUD. A dimmed color on its own is returned as itself, and an empty collection
        // or one holding only NONE gives NONE. When several unflagged colors appear, the last one
        // iterated wins.
        int flags = 0;
        Color other = NONE;
        for (Color color : (Collection<Color>) colors) {
            int flag = flagOf(color);
            flags |= flag;
            if (flag == 0 && color != NONE) {
                other = color;
            }
        }
        return flags == 0 ? other : BY_FLAGS[flags];
    }

    private static int flagOf(Color color) {
        // An identity search over indices 1 to 7. A color not found there, including NONE at index
        // 0, gets flag 0.
        for (int flag = 1; flag < BY_FLAGS.length; flag++) {
            if (BY_FLAGS[flag] == color) {
                return flag;
            }
        }
        return 0;
    }

    public static Color dim(Color color) {
        // Halves I, J and K through Game.color. blend treats the result as unflagged unless it is
        // one of the BY_FLAGS instances.
        return Game.color(color.I * 0.5f, color.J * 0.5f, color.K * 0.5f);
    }

    /** Open sides of all segments, unrotated. */
    public final List getOpenings() {
        // Segments of one tile never share a side in the constructor's switch, so no direction
        // repeats in the result.
        List openings = new ArrayList();
        for (PipeSegment segment : (List<PipeSegment>) segments) {
            openings.addAll(segment.getDirections());
        }
        return openings;
    }

    public final Tile getNeighbor(Direction direction) {
        return (Tile) neighbors.get(direction);
    }

    private int turnDegrees() {
        // Rounds turn to the nearest multiple of 90, for example 95 to 90. turn already holds the
        // end angle, so the board always sees the final orientation even while the images are
        // still turning.
        return Math.round(turn / 90f) * 90;
    }

    // The segment open towards the given board side, or null.
    private PipeSegment segmentAt(Direction side) {
        // Undoing the turn maps the board side into the tile's own frame. At most one segment
        // matches, because segments of a tile have disjoint sides.
        Direction local = side.rotate(-turnDegrees());
        for (PipeSegment segment : (List<PipeSegment>) segments) {
            if (segment.getDirections().contains(local)) {
                return segment;
            }
        }
        return null;
    }

    /**
     * The segments joined to the given ones through open sides that face each other, as pairs of
     * tile and segment, by steps: entry i holds those i steps away.
     */
    private static List network(Tile tile, List start) {
        // Breadth-first search: each round follows every open side of the current pairs to the
        // neighbor on that side and keeps the neighbor segment that is open back towards it. seen
        // holds segments rather than pairs and starts with the start segments, so loops terminate
        // and each segment appears only at its first, shortest step.
        List steps = new ArrayList();
        Set seen = new HashSet(start);
        List step = new ArrayList();
        for (PipeSegment segment : (List<PipeSegment>) start) {
            step.add(new Pair(tile, segment));
        }
        while (!step.isEmpty()) {
            steps.add(step);
            List next = new ArrayList();
            for (Pair pair : (List<Pair>) step) {
                Tile from = (Tile) pair.first;
                for (Direction local : (List<Direction>) ((PipeSegment) pair.second).getDirections()) {
                    // Rotating by the tile's turn turns a local opening into a board side;
                    // side.rotate(180) is then the side of the neighbor that faces it.
                    Direction side = local.rotate(from.turnDegrees());
                    Tile neighbor = from.getNeighbor(side);
                    PipeSegment joined = neighbor == null ? null : neighbor.segmentAt(side.rotate(180));
                    // seen.add returns false for a segment already reached, so one call both tests
                    // it and records it.
                    if (joined != null && seen.add(joined)) {
                        next.add(new Pair(neighbor, joined));
                    }
                }
            }
            step = next;
        }
        return steps;
    }

    /** Adds color to every segment this tile's pipes reach, and keeps each one's step count. */
    public final void fill(Color color) {
        // Distance 0 is this tile's own segments. A segment reached by several sources keeps the
        // smallest step count, and a negative distance means it has not been reached yet. sources
        // grows with every fill, so blend mixes every color that arrived.
        List steps = network(this, segments);
        for (int distance = 0; distance < steps.size(); distance++) {
            for (Pair pair : (List<Pair>) steps.get(distance)) {
                PipeSegment segment = (PipeSegment) pair.second;
                segment.sources.add(color);
                segment.color = blend(segment.sources);
                if (segment.distance < 0 || distance < segment.distance) {
                    segment.distance = distance;
                }
            }
        }
    }

    /** Lights the path that leaves this tile towards the given side; visited holds the lit pairs. */
    public final void flood(Direction direction, Set visited) {
        // Starts from the single segment open towards direction, so on a cross only the pipe on
        // that axis lights up. visited lets calls for several sources skip paths that are already
        // lit.
        PipeSegment start = segmentAt(direction);
        if (start == null || visited.contains(new Pair(this, start))) {
            return;
        }
        List single = new ArrayList();
        single.add(start);
        for (List step : (List<List>) network(this, single)) {
            for (Pair pair : (List<Pair>) step) {
                visited.add(pair);
                ((PipeSegment) pair.second).filled = true;
            }
        }
    }

    /** The tile's own pipes show the given (dimmed) color. */
    public final void markUnconnected(Color color) {
        // Sets color but not filled, so a(delta) shows the color dimmed.
        for (PipeSegment segment : (List<PipeSegment>) segments) {
            segment.color = color;
        }
    }

    /** The color this source gives or this target needs, shown on its cap. */
    public final void setPipeColor(Color color) {
        pipeColor = color;
        if (cap != null) {
            cap.a_(color);
        }
    }

    /** True when exactly this target's color reaches it. */
    public final boolean isConnected() {
        // Example: a purple target reached by red and blue blends 1|4 = 5 to PURPLE and counts as
        // connected; with yellow added it blends to MUD and fails. One matching segment is enough.
        for (PipeSegment segment : (List<PipeSegment>) segments) {
            if (pipeColor != null && blend(segment.sources) == pipeColor) {
                return true;
            }
        }
        return false;
    }

    public final void rotate(float degrees, float duration) {
        // Adds to the target angle rather than the angle on screen, so taps made during an
        // animation still add up: two quick taps give -180.
        rotateTo(turn + degrees, duration);
    }

    /** Turns to the given angle at once for duration 0, else over duration seconds. */
    public final void rotateTo(float degrees, float duration) {
        // The new animation starts from the previous target angle, not from the angle currently on
        // screen.
        float from = turn;
        turn = degrees;
        if (duration > 0) {
            a(new TurnAction(this, from, degrees, duration));
        } else {
            show(degrees);
        }
    }

    private void show(float degrees) {
        f(degrees);
        shadow.f(degrees);
    }

    // A player's tap: a quarter turn clockwise, then the board recomputes its colors.
    final void tap() {
        if (interactive && !board.solved) {
            // A quarter turn of -90 over 0.15 seconds. updateState runs right away because turn
            // already holds the new angle.
            rotate(-90f, 0.15f);
            board.updateState();
        }
    }

    @Override
    public final void a(float delta) {
        super.a(delta);
        // Lit segments show their color, the others a dimmed one.
        for (PipeSegment segment : (List<PipeSegment>) segments) {
            // Segments that have no color yet keep their images as they are.
            if (segment.color == null) {
                continue;
            }
            Color shown = segment.filled ? segment.color : dim(segment.color);
            for (com.badlogic.gdx.f.a.b.f image : (List<com.badlogic.gdx.f.a.b.f>) segment.images) {
                image.a_(shown);
            }
        }
    }

    // A tap turns the tile; a swipe that goes on from it turns each further tile it passes over.
    static final class TouchListener extends com.badlogic.gdx.f.a.h {
        final Tile tile;
        Tile last;

        TouchListener(Tile tile) {
            this.tile = tile;
        }

        @Override
        public final boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
            // Recording this tile as last keeps a drag that starts here from turning it a second
            // time.
            last = tile;
            tile.tap();
            return true;
        }

        @Override
        public final void touchDragged(com.badlogic.gdx.f.a.f event, float x, float y, int pointer) {
            // Wherever the drag began, the pointer's stage position is converted into boardGroup
            // coordinates and divided by SIZE to find the tile under it.
            Tile[][] tiles = tile.board.tiles;
            float[] point = { event.stageX, event.stageY };
            tile.board.boardGroup.stageToLocal(point);
            int col = (int) Math.floor(point[0] / SIZE);
            // Row 0 sits at the largest y. With 5 rows and a local y of 130, floor(130 / 128) = 1
            // and row = 5 - 1 - 1 = 3.
            int row = tiles.length - 1 - (int) Math.floor(point[1] / SIZE);
            // Points outside the grid are dropped. Comparing with last prevents repeated taps
            // while the finger stays on one tile, but moving back to an earlier tile after
            // visiting another taps it again.
            if (row >= 0 && row < tiles.length && col >= 0 && col < tiles[row].length && tiles[row][col] != last) {
                last = tiles[row][col];
                last.tap();
            }
        }
    }

    // Turns the tile and its shadow from one angle to another over a duration.
    static final class TurnAction extends com.badlogic.gdx.f.a.a_2 {
        final Tile tile;
        final float from;
        final float to;
        final float duration;
        float time;

        TurnAction(Tile tile, float from, float to, float duration) {
            this.tile = tile;
            this.from = from;
            this.to = to;
            this.duration = duration;
        }

        @Override
        public final boolean act(float delta) {
            // time is clamped to duration, so the last frame lands exactly on to. Example: turning
            // 0 to -90 over 0.15 s shows -30 after 0.05 s. rotateTo only creates the action when
            // duration > 0, which keeps the division defined.
            time = Math.min(duration, time + delta);
            tile.show(from + (to - from) * time / duration);
            return time >= duration;
        }
    }
}
