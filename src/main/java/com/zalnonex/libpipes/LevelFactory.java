/*
 * Creates a level definition from a name and difficulty parameters.
 */
package com.zalnonex.libpipes;

public interface LevelFactory {
    TutorialDefinition createLevel(String name, Difficulty params);
}
