package nico.buff.data;

import android.os.Bundle;

import java.util.List;

import nico.buff.FavoriteService$SearchCallback;

/**
 * Holds the callback type of searches whose params have is_global_search.
 */
public class GlobalSearcher {
  public interface IGlobalSearchCb extends FavoriteService$SearchCallback {
    /**
     * Gets the results in place of onSearchResult when the params set is_global_search.
     */
    void onGlobalSearchResult(List results, Bundle params);
  }
}
