// Stand-in for Play Games' Stats.LoadPlayerStatsResult (com.google.android.gms.games.i.g): c() the stats.
package com.google.android.gms.games.i;

import com.google.android.gms.common.api.y;

public interface g extends y {
	a_2 c();
}
