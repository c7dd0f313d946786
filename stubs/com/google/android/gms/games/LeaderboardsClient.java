// Stand-in for the leaderboards client of Google Play Games Services, which no registry here
// serves: scores go to Android's log, not to a server, and the leaderboard screen it hands out is
// an intent that names the leaderboard.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	public void submitScore(String leaderboardId, long score) {
		Log.i("LeaderboardsClient", "submitScore " + leaderboardId + " " + score);
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return new Task<>(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
	}
}
