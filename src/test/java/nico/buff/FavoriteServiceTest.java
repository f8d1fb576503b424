/*
 * Robolectric tests of FavoriteService's search loop and its handler. setUp saves four titled
 * favorites with ids 1 to 4. Search rounds are posted to the main looper and run when idle()
 * drains it. A Recorder writes each callback or event as a text line into calls, so the order and
 * content of deliveries can be compared.
 */
package nico.buff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nico.buff.data.DataCenter;
import nico.buff.data.FavDBFacade;
import nico.buff.data.FavoriteData;
import nico.buff.data.GlobalSearcher;
import nico.buff.data.GroupQueryCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteServiceTest {
  private FavoriteService service;
  private final List calls = new ArrayList();

  /** Records every call it gets as a line. */
  private class Recorder implements GlobalSearcher.IGlobalSearchCb, FavoriteService$EventListener,
      FavoriteService$SearchGalleryCallback, FavoriteService$LastDraftDataCallback, GroupQueryCallBack {
    public void onSearchResult(List list, Bundle params) {
      // A bundle without search_params_end prints end=true.
      calls.add(titles(list) + " end=" + params.getBoolean("search_params_end", true));
    }

    public void onGlobalSearchResult(List list, Bundle params) {
      calls.add("global " + titles(list));
    }

    public void onEvent(int code, Message msg) {
      // For codes 12 and 13 the payload is itself a Message, so its obj is printed instead.
      calls.add(code + ":" + msg.arg1 + ":" + msg.arg2 + ":" + (msg.obj instanceof Message ? ((Message) msg.obj).obj : msg.obj));
    }

    public void onEventData(int code, Object... data) {
    }

    public void onGallerySearchResult(long firstId, List firstList, long secondId, List secondList) {
      calls.add("gallery " + firstId + firstList + secondId + secondList);
    }

    public void onLastDraftData(Bundle data) {
      calls.add("draft " + data.getString("k"));
    }

    public void onGroupQueried(Bundle data) {
      calls.add("groups " + data.getString("k"));
    }
  }

  private static String titles(List list) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < list.size(); ++i)
      text.append(((FavoriteData) list.get(i)).mTitle).append(',');
    return text.toString();
  }

  @Before
  public void setUp() {
    service = new QfavAppInterface(RuntimeEnvironment.getApplication(), "10001").favoriteService;
    String[] titles = {"apple pie", "banana", "apple jam", "green apple"};
    for (int i = 0; i < titles.length; ++i) {
      FavoriteData data = new FavoriteData();
      // With these ids, "apple" matches ids 1, 3 and 4 and "banana" only id 2.
      data.mId = i + 1;
      data.mTitle = titles[i];
      service.dbFacade.save(data);
    }
  }

  private static Bundle params(String keyword, int reqCnt) {
    Bundle params = new Bundle();
    params.putString("search_params_keyword", keyword);
    params.putInt("search_params_req_cnt", reqCnt);
    return params;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A code-1 result as another source sends it: rspCnt of reqCnt came back. */
  private void sendResult(long searchId, int reqCnt, int rspCnt, boolean remoteEnd) {
    Bundle data = new Bundle();
    data.putLong("search_params_id", searchId);
    data.putInt("search_params_req_cnt", reqCnt);
    data.putInt("search_params_rsp_cnt", rspCnt);
    data.putBoolean("search_params_remote_end", remoteEnd);
    // The list is empty whatever rspCnt says, so only the bundle's counts steer what the handler
    // does next.
    Message msg = service.dbHandler.obtainMessage(1, new ArrayList());
    msg.setData(data);
    msg.sendToTarget();
  }

  @Test
  public void searchDeliversMatchingFavoritesAndEnds() {
    // reqCnt 10 is more than the three matches, so one short round delivers all three with
    // end=true. The search is then gone from DataCenter and searchingCount is back to 0.
    long searchId = service.search(params("apple", 10), new Recorder());
    idle();
    assertEquals(Arrays.asList("apple pie,apple jam,green apple, end=true"), calls);
    assertNull(DataCenter.getInstance().getSearchParams(searchId));
    assertEquals(0, service.searchingCount);
  }

  @Test
  public void shortResultContinuesWithTheRemainingCount() {
    Bundle params = params("apple", 3);
    params.putLong("search_params_last_id", 1);
    long searchId = DataCenter.getInstance().addSearch(params, new Recorder());
    // Set by hand because the search goes into DataCenter directly instead of through search(),
    // which would raise the count.
    service.searchingCount = 1;
    // Reports 1 of 3 with remote end false; last_id 1 makes the follow-up round start after apple
    // pie.
    sendResult(searchId, 3, 1, false);
    idle();
    // the next round asked the database for 2 after id 1, which ended the search
    assertEquals(Arrays.asList(" end=false", "apple jam,green apple, end=false"), calls);
    assertEquals(0, service.searchingCount);
    assertNull(DataCenter.getInstance().getSearchCallback(searchId));
  }

  @Test
  public void globalAndDroppedSearches() {
    Bundle params = params("banana", 5);
    params.putBoolean("is_global_search", true);
    // is_global_search sends the result to onGlobalSearchResult, so the line is "global banana,"
    // and no end line is recorded.
    service.search(params, new Recorder());
    long dropped = DataCenter.getInstance().addSearch(params("apple", 5), new Recorder());
    DataCenter.getInstance().removeSearch(dropped);
    // A result for a removed search yields no call, so calls holds only the global line.
    sendResult(dropped, 5, 0, false);
    idle();
    assertEquals(Arrays.asList("global banana,"), calls);
  }

  @Test
  public void handlerCodesReachListenersAndCallbacks() {
    Recorder recorder = new Recorder();
    service.addEventListener(recorder);
    FavoriteService$FavDBHandler handler = service.dbHandler;
    List groups = Arrays.asList("work", "music");
    FavDBFacade.SearchGalleryFavListInfo gallery = new FavDBFacade.SearchGalleryFavListInfo();
    // A gallery message without a callback records nothing.
    handler.obtainMessage(7, gallery).sendToTarget();
    gallery = new FavDBFacade.SearchGalleryFavListInfo();
    gallery.callback = recorder;
    gallery.firstId = 1;
    gallery.firstList = Arrays.asList("a");
    gallery.secondId = 2;
    gallery.secondList = Arrays.asList("b");
    // Rows are {what, arg1}, paired by index with payloads. Codes 2, 4 and 99, and both code-8
    // messages, add no line; code 8 only fills groupCache.
    int[][] messages = {{3, 7}, {5, 0}, {5, 1}, {6, 2}, {2, 0}, {4, 0}, {99, 0}, {7, 0}, {9, 0}, {10, 0}, {11, 0}, {12, 6}, {13, 0}, {8, 0}, {8, 0}};
    // Code 3's arg1 7 comes out as the event's arg2, while code 12's arg1 6 is dropped.
    Object[] payloads = {null, null, null, null, null, null, null, gallery, Collections.singleton("pic"), recorder, recorder, "qfav", "mobile", groups, null};
    Bundle data = new Bundle();
    data.putString("k", "v");
    for (int i = 0; i < messages.length; ++i) {
      // All messages share one bundle holding k=v, which codes 10 and 11 pass to the draft and
      // group callbacks.
      Message msg = handler.obtainMessage(messages[i][0], messages[i][1], 0, payloads[i]);
      msg.setData(data);
      msg.sendToTarget();
    }
    // Code 9 with a null id set adds no line.
    handler.obtainMessage(9, null).sendToTarget();
    idle();
    // a null group list keeps the cached one
    assertEquals(groups, service.groupCache.getGroupList());
    // code 5 with a nonzero arg1 is a failed cache load; 12 and 13 carry a copy of the message
    assertEquals(Arrays.asList("3:1:7:null", "5:1:0:null", "5:0:0:null", "6:1:2:null", "gallery 1[a]2[b]", "9:1:0:[pic]",
        "draft v", "groups v", "12:1:0:qfav", "13:1:0:mobile"), calls);
    service.removeEventListener(recorder);
    handler.obtainMessage(3).sendToTarget();
    idle();
    // Still ten lines, because after removeEventListener the code-3 message reaches no one.
    assertEquals(10, calls.size());
  }
}
