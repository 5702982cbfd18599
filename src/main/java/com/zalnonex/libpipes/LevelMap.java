/*
 * Builds the level map one page at a time. Whenever the page index derived from n changes,
 * a(float) generates four tiers of a numbered path, turns the numbers into rows of tile types and
 * rotations for a LevelBoard, records two points per tile and places one button per level along
 * the path. It also adds a repeating marker on the current level or, in the finished case, a ball
 * that follows the path to the next level. owner supplies game, difficulty and levelNumber, while
 * LevelTile sets pendingLevel and resets currentPage.
 */
package com.zalnonex.libpipes;

import com.google.protobuf.ByteString;
import com.badlogic.gdx.f.a.b.a_2;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class LevelMap extends k
{
    final LevelTile owner;

    /**
     * Tiers keyed by seed, so returning to a page reuses them instead of generating them again.
     */
    private LevelGenerator cache;

    /**
     * -1 matches no page, since pages are clamped to zero or more, so it forces a rebuild on the
     * next a(float).
     */
    int currentPage = -1;
    /**
     * Level whose marker should set n once; it is cleared only when a rebuilt page holds that
     * level.
     */
    Integer pendingLevel = null;
    
    /**
     * The division is in floats: level 20 gives (1 + 10) × 128 = 1408, and level 5 gives (1 + 2.5)
     * × 128 = 448.
     */
    static float levelToY(int levelNumber) {
        // 10 levels per 5 rows of 128 pixels.
        return (1 + levelNumber / 10f * 5f) * 128f;
    }
    
    public LevelMap(LevelTile owner)
    {
        super();
        this.owner = owner;
        cache = new LevelGenerator(owner.game);
    }
    
    /**
     * Rebuilds only when the page changes; super.a(delta) runs on every call. Example: n of 2560
     * gives 2560 / 128 / 5 - 1 = 3 in integers, and any n below 1280 gives page 0.
     */
    @Override
    public void a(float delta) {
        // One page per 5 rows of 128 pixels of scrolling.
        int actPage = Math.max(0, (int) n / 128 / 5 - 1);
        if (actPage != currentPage) {
            // Four tiers of ten levels: page 3 covers levels 30 to 69, so neighbouring pages share
            // three tiers.
            int minLevel = actPage * 10;
            int maxLevel = minLevel + 4 * 10;
            
            int levelOfCurrent = Game.levelIndexOf(owner.game.getNextAdventureKey(owner.difficulty));
            Difficulty difficulty = owner.difficulty;

            // Each tier holds 10 levels on 5 rows and numbers 24 path tiles.
            int firstTier = minLevel / 10;
            int lastTier = maxLevel / 10;
            // Row 0 only holds the entry tile at firstTier's boundary column, numbered firstTier ×
            // CELLS; its other cells are -1.
            int[][] tiles = new int[(lastTier - firstTier) * LevelGenerator.ROWS + 1][];
            tiles[0] = new int[]{-1, -1, -1, -1, -1, -1};
            int entryColumn = LevelGenerator.boundaryColumn(difficulty, firstTier);
            tiles[0][entryColumn] = firstTier * LevelGenerator.CELLS;
            int nextRow = 1;
            for (int tier = firstTier; tier < lastTier; tier++) {
                int firstTile = tier * LevelGenerator.CELLS;
                int fromColumn = LevelGenerator.boundaryColumn(difficulty, tier);
                int toColumn = LevelGenerator.boundaryColumn(difficulty, tier + 1);
                // The seed depends only on difficulty and first tile, so a tier comes out the same
                // on every rebuild; a null result is retried with the same, already advanced
                // Random.
                long seed = LevelGenerator.seed(difficulty, firstTile);
                int[][] tierTiles = (int[][]) cache.tierCache.get(seed);
                if (tierTiles == null) {
                    Random random = new Random(seed);
                    do {
                        tierTiles = LevelGenerator.generateTier(fromColumn, toColumn, random);
                    } while (tierTiles == null);
                    cache.tierCache.put(seed, tierTiles);
                }
                for (int tierRow = 0; tierRow < tierTiles.length; tierRow++) {
                    // copyOf makes a fresh row, so the offsets added below leave the cached tiers
                    // untouched; a short row is padded with zeros, which then become -1.
                    tiles[nextRow] = Arrays.copyOf(tierTiles[tierRow], LevelGenerator.COLUMNS);
                    for (int j = 0; j < LevelGenerator.COLUMNS; j++) {
                        // Empty cells become -1, the others get the tier's tile offset.
                        if (tiles[nextRow][j] != 0) {
                            tiles[nextRow][j] += firstTile;
                        } else {
                            tiles[nextRow][j] = -1;
                        }
                    }
                    nextRow++;
                }
            }

            // Describe each row by its tile types and rotations.
            TutorialDefinitionBuilder builder = TutorialDefinition.newBuilder();
            for (int i = 0; i < tiles.length; i++) {
                char[] types = new char[LevelGenerator.COLUMNS];
                byte[] rotations = new byte[LevelGenerator.COLUMNS];
                for (int j = 0; j < LevelGenerator.COLUMNS; j++) {
                    int tile = tiles[i][j];
                    if (tile == -1) {
                        types[j] = '.';
                        rotations[j] = 0;
                    } else if (tile == firstTier * LevelGenerator.CELLS) {
                        types[j] = minLevel <= levelOfCurrent ? difficulty == Difficulty.EASY ? 'G' : 'R' : '.';
                        rotations[j] = 1;
                    } else {
                        // Neighbours are the cells numbered one less or one more. Opposite
                        // neighbours make an I, other pairs an L turned by corner, and a tile with
                        // a single neighbour becomes an L that keeps rotation 0.
                        boolean up = i > 0 && Math.abs(tiles[i - 1][j] - tile) == 1;
                        boolean down = i < tiles.length - 1 && Math.abs(tiles[i + 1][j] - tile) == 1;
                        boolean left = j > 0 && Math.abs(tiles[i][j - 1] - tile) == 1;
                        boolean right = j < 5 && Math.abs(tiles[i][j + 1] - tile) == 1;
                        if (up && down) {
                            types[j] = 'I';
                            rotations[j] = 1;
                        } else if (left && right) {
                            types[j] = 'I';
                            rotations[j] = 0;
                        } else {
                            types[j] = 'L';
                            if (up && right) {
                                rotations[j] = 0;
                            } else if (up && left) {
                                rotations[j] = 1;
                            } else if (down && left) {
                                rotations[j] = 2;
                            } else if (down && right) {
                                rotations[j] = 3;
                            }
                        }
                    }
                }
                builder.addRow(String.copyValueOf(types));
                builder.addRowRotations(ByteString.copyFrom(rotations));
            }
            
            LevelBoard board = new LevelBoard(owner.game, builder.build());

            e boardActor = board.buildBoard();
            
            for (b_2 child : boardActor.I) {
                child.k();
            }

			// Key (level + 1) × CELLS / 10 in integers, so level 9 lands exactly on CELLS, the
			// last number of tier 0. markers gets one null per level, filled by index below.
			Map levelNumberMap = new HashMap();
			List markers = new ArrayList();

			for (int tCounter = minLevel; tCounter < maxLevel; tCounter++) {
				int numberMapKey = (tCounter + 1) * LevelGenerator.CELLS / 10;
				levelNumberMap.put(numberMapKey, tCounter);
				markers.add(null);
			}
			
			// Two positions for each of the 24 path tiles per tier.
			List path = new ArrayList();
			// Slots 2n and 2n + 1 hold the n-th tile's centre and its end point towards the next
			// tile.
			for (int tCounter = 0; tCounter < (lastTier - firstTier) * 2 * LevelGenerator.CELLS; tCounter++) {
				path.add(null);
			}
			
			int iStart = -1;
			int jStart = -1;
			
			// Record the path positions of every numbered tile.
			for (int i = 1; i < tiles.length; i++) { // Row 0 only holds the entry tile.
				for (int j = 0; j < LevelGenerator.COLUMNS; j++) {
					if (tiles[i][j] == -1) continue;
					
					// The target is half a cell towards the neighbour numbered one higher; the
					// last tile has no such neighbour, so its end point stays at its centre.
					float targetRow = 0;
					float targetCol = 0;
					
					// Find next tile.
					for (int dir = 0; dir < 4; dir++) {
						int row = LevelGenerator.rowDeltas[dir] + i;
						int col = LevelGenerator.colDeltas[dir] + j;
						
						if (row < 0 || row >= tiles.length) continue;
						if (col < 0 || col >= tiles[i].length) continue;
						if (tiles[row][col] != tiles[i][j] + 1) continue;
						
						targetRow = LevelGenerator.rowDeltas[dir] * .5f;
						targetCol = .5f * LevelGenerator.colDeltas[dir];
					}
					
					int tileNumber = tiles[i][j] - firstTier * LevelGenerator.CELLS - 1;
					
					Position tileLoc = new Position(j * 128f + 64f,
							boardActor.B - (i + 1) * 128f + 64f);
					
					Position endLoc = new Position((targetCol + j) * 128f + 64f,
								boardActor.B - (targetRow + i + 1f) * 128f + 64f);
					
					path.set(tileNumber * 2, tileLoc);
					path.set(tileNumber * 2 + 1, endLoc);
					
					// A level's marker sits on its tile's end point, and createPath later finds
					// that same point in path.
					if (levelNumberMap.containsKey(tiles[i][j])) {
						int levelNumber = (Integer) levelNumberMap.get(tiles[i][j]);
						markers.set(levelNumber - minLevel, endLoc);
						
						if (levelNumber == levelOfCurrent) {
							jStart = j;
							iStart = i;
						}
					}
				}
			}
			
			if (iStart != -1) {
				board.tiles[iStart][jStart].neighbors = new HashMap();
			}
			
			board.updateState();
			LevelLayout layout = new LevelLayout();
            
            layout.board = boardActor;
            layout.markers = markers;
            layout.path = path;

			b_2 boardBackground = layout.board;
			OffsetGroup panel = new OffsetGroup(owner);
			panel.c(boardBackground);
			boardBackground.c(0, 1000f);
			panel.c(boardBackground.A);
			// actPage × 5 × 128 adds 1920 for page 3, plus the same 1000 that is added to markers
			// and path points.
			panel.d(boardBackground.B + actPage * 5 * 128 + 1000f);

			List markerList = layout.markers;
			int currentLevel = owner.levelNumber != null ? owner.levelNumber : levelOfCurrent;

			for (int markerCounter = 0; markerCounter < markerList.size(); markerCounter++) {
				Position markerLoc = (Position) markerList.get(markerCounter);
				int levelIndex = minLevel + markerCounter;
				String levelName = Game.levelName(owner.difficulty, levelIndex);
				String levelNumberString = Integer.toString(levelIndex + 1);
				Integer bestTime = levelIndex < levelOfCurrent ? owner.game.bestTime(levelName) : null;
				boolean active = levelIndex == levelOfCurrent;

				a_2 marker = LevelTile.createLevelButton(owner, levelNumberString, bestTime, active);
				marker.a(markerLoc.x, markerLoc.y + 1000f, 1);
				
				marker.a(new ScreenOpenListener(this, levelName));

				// Applied once: n is set from the marker's z against panel.B, less half the
				// display height as in LevelTile, and pendingLevel is cleared so later rebuilds
				// leave n alone.
				if (pendingLevel != null && levelIndex == pendingLevel) {
					n = panel.B - marker.z -
								.5f * owner.game.display.size.height;
					e_();
					pendingLevel = null;
				}
                
                // The current level gets a pulsing marker, or in the finished case a ball that
                // travels to the next level's marker when this page holds it.
                if (levelIndex == currentLevel) {
                    // In the finished case the ball needs the next marker on this page; when the
                    // current level is the page's last, nothing is added.
                    if (owner.levelNumber == null) {
                        panel.c(createMarker(markerLoc.x, markerLoc.y));
                    }
                    else if (markerCounter + 1 < markerList.size()) {
                        Position endMarkerLoc = (Position) markerList.get(markerCounter + 1);
                        panel.c(createPath(
                                markerLoc.x,
                                markerLoc.y,
                                endMarkerLoc.x,
                                endMarkerLoc.y,
                                layout.path));
                    }
                }
                
				panel.c(marker);
			} // Markers.
			
			OffsetGroup offsetGroup = new OffsetGroup(owner);
			offsetGroup.c(panel);
			panel.a(owner.game.display.size.width / 2f, 0,
					4);
            
			offsetGroup.c(owner.game.display.size.width);
			offsetGroup.d(panel.B);
            
            // Example: current level 12 gives levelToY(42) = 22 × 128 = 2816. Only when that is
            // below panel.B is an OutlineActor added and panel and offsetGroup adjusted to it.
            float backgroundEnd = levelToY(levelOfCurrent + 30);
			if (backgroundEnd < panel.B) {
				OutlineActor background = new OutlineActor(owner);
				background.b(-50f);
				offsetGroup.c(background);
				panel.b(backgroundEnd - panel.B);
				offsetGroup.d(backgroundEnd);
			}
			
			a(offsetGroup);
            
            currentPage = actPage;
        }
        super.a(delta);
    }

	/**
	 * Both marker points are found in path by exact float comparison, which matches because
	 * markers hold the very end points stored there. Each curve runs from one end point through
	 * the next tile's centre to its end point: start 5 and end 11 give curves at 5, 7 and 9, and
	 * four slots with NextLevelAction last.
	 */
	private b_2 createPath(float x0, float y0, float x1, float y1,
			List path) {
		int start = -1;
		int end = -1;

		for (int tCounter = 0; tCounter < path.size(); tCounter++) {
			Position t = (Position) path.get(tCounter);
			if (t.x.floatValue() == x0 && t.y.floatValue() == y0) start = tCounter;
			if (t.x.floatValue() == x1 && t.y.floatValue() == y1) end = tCounter;
		}
		
		com.badlogic.gdx.graphics.u ball = owner.game.assets.getTexture("ball02");
		com.badlogic.gdx.f.a.a_2[] actions = new com.badlogic.gdx.f.a.a_2[(end - start) / 2 + 1];

		for (int tCounter = start; tCounter < end; tCounter += 2) {
			Position p0 = shiftY((Position) path.get(tCounter));
			Position p1 = shiftY((Position) path.get(tCounter + 1));
			Position p2 = shiftY((Position) path.get(tCounter + 2));
			
			actions[(tCounter - start) / 2] = owner.game.actionFactory().bezier(p0, p1, p2);
		}
		
		actions[actions.length - 1] = com.badlogic.gdx.f.a.a.a_2.a(new NextLevelAction(this));
		
		f icon = new f(ball);
		icon.a(com.badlogic.gdx.f.a.a.a_2.a(actions));

		return icon;
	}

	private static Position shiftY(Position position) {
		return new Position(position.x, position.y + 1000f);
	}
	
	/**
	 * Builds a label-less active button at the same shifted point as the level's marker, carrying
	 * actions built from grow, transparent and a parallel pair of grow2 and transparent2.
	 */
	private b_2 createMarker(float x, float y)
	{
		a_2 marker = LevelTile.createLevelButton(owner, "", null, true);
		marker.a(x, 1000f + y, 1);
		marker.J = true;
				
		marker.n();

		com.badlogic.gdx.f.a.a.l grow = com.badlogic.gdx.f.a.a.a_2.a(1f, 1f, 0f, null);
		com.badlogic.gdx.f.a.a.b_2 transparent = com.badlogic.gdx.f.a.a.a_2.b(1f, 0f);
		com.badlogic.gdx.f.a.a.l grow2 = com.badlogic.gdx.f.a.a.a_2.a(2f, 2f, .5f, com.badlogic.gdx.math.d.c);
		com.badlogic.gdx.f.a.a.b_2 transparent2 = com.badlogic.gdx.f.a.a.a_2.b(0f, .5f);
		com.badlogic.gdx.f.a.a.f parallel = com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.f.class);
		parallel.a(grow2);
		parallel.a(transparent2);
		marker.a(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(grow, transparent, parallel)));
		
		return marker;
	}
    
}
