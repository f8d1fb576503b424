package nico.buff;

import android.os.Bundle;

/**
 * FavDBHandler calls this with the message data for code 10, on its looper.
 */
public abstract interface FavoriteService$LastDraftDataCallback {
	public abstract void onLastDraftData(Bundle paramBundle);
}
