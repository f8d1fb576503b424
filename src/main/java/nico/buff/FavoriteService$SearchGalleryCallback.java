package nico.buff;

import java.util.List;

/**
 * Receives two id/list pairs in the order firstId, firstList, secondId, secondList.
 */
public abstract interface FavoriteService$SearchGalleryCallback {
	public abstract void onGallerySearchResult(long paramLong1,
			List paramList, long paramLong2,
			List paramList1);
}
