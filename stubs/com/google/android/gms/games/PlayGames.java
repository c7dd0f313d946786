// Stand-in for Google Play Games Services, which no registry here serves: hands out the
// leaderboard client stand-in; there is no sign-in and no server.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {

	public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
		return new LeaderboardsClient();
	}
}
