/*
 * Holds a level's data in raw lists. The getters cast elements, so rows must contain only Strings
 * and fixedRows only ByteStrings, or getRow and getFixedRow throw ClassCastException. The index
 * getters inherit List.get's bounds checks, and the two count methods read separate lists, so
 * their results need not agree.
 */
package com.zalnonex.libpipes;

import com.google.protobuf.ByteString;
import java.util.ArrayList;
import java.util.List;

/**
 * The level message. rows holds one string per board row; initialRotations, solutionRotations and
 * fixedRows hold one ByteString per row with one byte per column (quarter turns, or 1 for a
 * fixed tile). key is the level key, set by whoever loads the level.
 */
public final class TutorialDefinition {
    List rows = new ArrayList();
    List initialRotations = new ArrayList();
    List solutionRotations = new ArrayList();
    List fixedRows = new ArrayList();
    boolean specialColors;
    boolean hasAmbiguousPipes;
    String key;

    public static TutorialDefinitionBuilder newBuilder() {
        return new TutorialDefinitionBuilder();
    }

    public int getRowCount() {
        return rows.size();
    }

    public String getRow(int index) {
        return (String) rows.get(index);
    }

    public int getFixedRowCount() {
        return fixedRows.size();
    }

    public ByteString getFixedRow(int index) {
        return (ByteString) fixedRows.get(index);
    }
}
