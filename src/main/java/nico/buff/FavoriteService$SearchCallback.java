/*
 * Gets search results and the search's parameter Bundle from the DB handler.
 */
package nico.buff;

import android.os.Bundle;

import java.util.List;

public interface FavoriteService$SearchCallback {
	void onSearchResult(List results, Bundle params);
}
