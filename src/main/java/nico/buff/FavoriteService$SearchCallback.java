package nico.buff;

import android.os.Bundle;

import java.util.List;

/**
 * FavDBHandler passes the result list and the stored search params Bundle.
 */
public abstract interface FavoriteService$SearchCallback {
	public abstract void onSearchResult(List paramList,
			Bundle paramBundle);
}
