/*
 * Gets two id-and-list pairs from a gallery search; the DB handler calls it for message 7.
 */
package nico.buff;

import java.util.List;

public interface FavoriteService$SearchGalleryCallback {
	void onGallerySearchResult(long firstId, List firstList, long secondId, List secondList);
}
