// Stand-in for Play Games' GamesOptions (com.google.android.gms.games.j_2): the default options.
package com.google.android.gms.games;

public final class j_2 {
}
