package nico.buff.data;

import android.os.Bundle;

/**
 * FavDBHandler calls this with the message data for code 11.
 */
public interface GroupQueryCallBack {
  /**
   * The callback itself arrives as the message's obj; this method receives the message's data
   * Bundle.
   */
  void onGroupQueried(Bundle data);
}
