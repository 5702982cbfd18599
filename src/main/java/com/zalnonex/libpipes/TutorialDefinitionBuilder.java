/*
 * Fills one TutorialDefinition through chained calls that each append to one of its lists or set a
 * flag, then return the builder. Each list grows in call order, so rows, rotations and fixed rows
 * line up only as the caller adds them. build() returns the same instance the calls filled, so a
 * later call still changes it.
 */
package com.zalnonex.libpipes;

import com.google.protobuf.ByteString;

/**
 * Builder of TutorialDefinition.
 */
public final class TutorialDefinitionBuilder {
    private final TutorialDefinition instance = new TutorialDefinition();

    public TutorialDefinitionBuilder addRow(String row) {
        instance.rows.add(row);
        return this;
    }

    public TutorialDefinitionBuilder addRowRotations(ByteString rotations) {
        instance.initialRotations.add(rotations);
        return this;
    }

    public TutorialDefinitionBuilder addSolutionRotations(ByteString rotations) {
        instance.solutionRotations.add(rotations);
        return this;
    }

    // One fixed row: 1 marks a tile that does not turn.
    public TutorialDefinitionBuilder addFixedRow(ByteString fixed) {
        instance.fixedRows.add(fixed);
        return this;
    }

    public TutorialDefinitionBuilder setSpecialColors(boolean value) {
        instance.specialColors = value;
        return this;
    }

    public TutorialDefinitionBuilder setHasAmbiguousPipes(boolean value) {
        instance.hasAmbiguousPipes = value;
        return this;
    }

    /**
     * No copy is made: a second build() returns the same object.
     */
    public TutorialDefinition build() {
        return instance;
    }
}
