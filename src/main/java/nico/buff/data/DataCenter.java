/*
 * Process-wide registry of running searches. addSearch hands out the next id and files the params
 * and callback under it, the search code reads both back by id, and removeSearch drops both so
 * later lookups return null.
 */
package nico.buff.data;

import android.os.Bundle;

import java.util.HashMap;

import nico.buff.FavoriteService$SearchCallback;

/**
 * Keeps each running search's params and callback by search id.
 */
public class DataCenter {
  private static DataCenter instance;
  private long nextSearchId = 1;
  private HashMap searchParams = new HashMap();
  private HashMap searchCallbacks = new HashMap();

  public static synchronized DataCenter getInstance() {
    if (instance == null)
      instance = new DataCenter();
    return instance;
  }

  public synchronized long addSearch(Bundle params, FavoriteService$SearchCallback callback) {
    // The post-increment gives the first search id 1 and leaves 2 for the next; ids are never
    // reused, even after removeSearch.
    Long searchId = Long.valueOf(this.nextSearchId++);
    this.searchParams.put(searchId, params);
    this.searchCallbacks.put(searchId, callback);
    return searchId.longValue();
  }

  public synchronized Bundle getSearchParams(long searchId) {
    // Null for an unknown or removed id, which FavDBFacade's search round takes as the sign to
    // skip the search.
    return (Bundle) this.searchParams.get(Long.valueOf(searchId));
  }

  public synchronized FavoriteService$SearchCallback getSearchCallback(long searchId) {
    return (FavoriteService$SearchCallback) this.searchCallbacks.get(Long.valueOf(searchId));
  }

  public synchronized void removeSearch(long searchId) {
    this.searchParams.remove(Long.valueOf(searchId));
    this.searchCallbacks.remove(Long.valueOf(searchId));
  }
}
