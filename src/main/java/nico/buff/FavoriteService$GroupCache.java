package nico.buff;

import java.util.List;

/**
 * Holds the last group list FavDBHandler delivered.
 */
public class FavoriteService$GroupCache {
  /**
   * Null until the first set; the getter returns the stored list itself, not a copy.
   */
  private List groupList;

  public synchronized void setGroupList(List paramList) {
    this.groupList = paramList;
  }

  public synchronized List getGroupList() {
    return this.groupList;
  }
}
