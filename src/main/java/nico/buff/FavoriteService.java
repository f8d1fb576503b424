package nico.buff;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nico.buff.data.DataCenter;
import nico.buff.data.FavDBFacade;
import nico.buff.data.FavoriteData;
import nico.buff.protocal.WeiyunCommonMessage;

/**
 * Runs favorites searches against the database and hands the results that FavDBHandler delivers
 * to the registered event listeners.
 */
public class FavoriteService {
  /**
   * Counts search rounds in flight; each continueSearch adds one before the round is posted.
   */
  public int searchingCount;
  public FavoriteService$GroupCache groupCache = new FavoriteService$GroupCache();
  public FavDBFacade dbFacade;
  public FavoriteService$FavDBHandler dbHandler;
  private List listeners = new ArrayList();

  public FavoriteService(QfavAppInterface appInterface) {
    // Bound to the main looper, so search rounds and result handling both run on the main thread.
    this.dbHandler = new FavoriteService$FavDBHandler(Looper.getMainLooper(), this);
    // The facade keeps this handler for posting rounds and sending results, so the handler has to
    // exist first.
    this.dbFacade = new FavDBFacade(appInterface.getApplication(), this.dbHandler);
  }

  /**
   * Stores the search in DataCenter and starts its first round. Returns the search id.
   */
  public long search(Bundle params, FavoriteService$SearchCallback callback) {
    long searchId = DataCenter.getInstance().addSearch(params, callback);
    // The search is already in DataCenter at this point, so the first round finds its params.
    continueSearch(this, searchId);
    return searchId;
  }

  public static void continueSearch(FavoriteService service, long searchId) {
    service.searchingCount += 1;
    service.dbFacade.search(searchId);
  }

  public void addEventListener(FavoriteService$EventListener listener) {
    // A listener added twice is kept once, so it gets each event only once.
    synchronized (this.listeners) {
      if (!this.listeners.contains(listener))
        this.listeners.add(listener);
    }
  }

  public void removeEventListener(FavoriteService$EventListener listener) {
    synchronized (this.listeners) {
      this.listeners.remove(listener);
    }
  }

  /**
   * Gives every listener the code, arg1 1 on success else 0, arg2 the result and obj the payload.
   */
  private void notifyListeners(int code, boolean success, int result, Object payload) {
    // Every listener gets this same Message, so a change one listener makes is seen by the ones
    // after it.
    Message msg = Message.obtain();
    msg.what = code;
    msg.arg1 = success ? 1 : 0;
    msg.arg2 = result;
    msg.obj = payload;
    // Listeners run while the list's lock is held, so add and remove calls from other threads wait
    // for the loop to finish.
    synchronized (this.listeners) {
      for (int i = 0; i < this.listeners.size(); ++i)
        ((FavoriteService$EventListener) this.listeners.get(i)).onEvent(code, msg);
    }
  }

  /**
   * Listeners tell results apart by code: 3 content, 5 cache, 6 collection list, 9 pictures, 12
   * and 13 search completions.
   */
  public void onCollectionContentResult(boolean success, int result, WeiyunCommonMessage.CollectionContent content) {
    notifyListeners(3, success, result, content);
  }

  public void onCacheLoaded(boolean success, FavoriteData data) {
    // A cache load carries no result value, so arg2 is always 0.
    notifyListeners(5, success, 0, data);
  }

  public static void onCollectionListResult(FavoriteService service, boolean success, int result, WeiyunCommonMessage.Collection collection) {
    service.notifyListeners(6, success, result, collection);
  }

  public static void onItemPicsQueried(FavoriteService service, Set ids) {
    service.notifyListeners(9, true, 0, ids);
  }

  // The handler's message is recycled after handleMessage, so listeners get a copy.
  public void onQfavSearchComplete(Message message) {
    notifyListeners(12, true, 0, Message.obtain(message));
  }

  public void onMobileQQSearchComplete(Message message) {
    notifyListeners(13, true, 0, Message.obtain(message));
  }
}
