/*
 * Holds a single public hasMore flag, which is set to true on construction.
 */
package nico.buff;

public class FavoriteService$QfavListIterator {
	public boolean hasMore;

	public FavoriteService$QfavListIterator() {
		this.hasMore = true;
	}
}
