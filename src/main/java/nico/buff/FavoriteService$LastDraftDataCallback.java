/*
 * Callback that gets a Bundle of last-draft data; the DB handler calls it for message 10.
 */
package nico.buff;

import android.os.Bundle;

public interface FavoriteService$LastDraftDataCallback {
	void onLastDraftData(Bundle data);
}
