/*
 * Takes database and search results on a Looper and sends each one, by message code, to the owning
 * FavoriteService or to a callback carried in the message. The service is held only weakly, so
 * after it is collected every message is dropped. On search completion (code 1) the service's
 * in-flight search count goes down, the parameters and callback are looked up by search id in
 * DataCenter, and then the search either continues for the shortfall or its state is removed
 * before the results are delivered.
 */
package nico.buff;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import nico.buff.data.DataCenter;
import nico.buff.data.FavDBFacade;
import nico.buff.data.FavoriteData;
import nico.buff.data.GlobalSearcher;
import nico.buff.data.GroupQueryCallBack;
import nico.buff.protocal.WeiyunCommonMessage;
import nico.buff.util.Util;

public class FavoriteService$FavDBHandler extends Handler {

  private WeakReference serviceRef;

  FavoriteService$FavDBHandler(Looper paramLooper, FavoriteService service) {
    super(paramLooper);
    serviceRef = new WeakReference(service);
  }

  @Override
  public void handleMessage(Message paramMessage) {
    super.handleMessage(paramMessage);
    // When the service is gone, the message is dropped, even when it carries its own callback in
    // obj.
    FavoriteService service = (FavoriteService) this.serviceRef.get();
    if (service == null) {
      return;
    }
    boolean success = true;
    Bundle localBundle = null;
    switch (paramMessage.what) {
      case 1:
        // The count goes down before the lookup, so it also drops when the search state is already
        // gone and nothing is delivered.
        service.searchingCount -= 1;
        long searchId = paramMessage.getData().getLong("search_params_id");
        localBundle = DataCenter.getInstance().getSearchParams(searchId);
        FavoriteService$SearchCallback callback = DataCenter.getInstance().getSearchCallback(searchId);
        if ((callback == null) || (localBundle == null)) {
          break;
        }
        Util.logInfo("qqfav.FavoriteService", "SearchComplete|" + paramMessage.getData().toString());
        int reqCnt = paramMessage.getData().getInt("search_params_req_cnt");
        int rspCnt = paramMessage.getData().getInt("search_params_rsp_cnt");
        boolean queryLocalDb = paramMessage.getData().getBoolean("search_params_iterator_querylocaldb");
        boolean remoteEnd = paramMessage.getData().getBoolean("search_params_remote_end");
        // Example: 20 requested and 12 received, with the remote side not ended and no local
        // query. The search continues, and the Bundle passed to the callback asks for 8 more, with
        // search_params_end set to false.
        if ((!queryLocalDb) && (rspCnt < reqCnt) && (!remoteEnd)) {
          // Not enough results yet: keep searching for the remaining count.
          FavoriteService.continueSearch(service, searchId);
          localBundle.putInt("search_params_req_cnt", reqCnt - rspCnt);
          localBundle.putBoolean("search_params_end", false);
        } else {
          // A finished search, whether complete or at its remote end, is removed from DataCenter
          // by its id.
          DataCenter.getInstance().removeSearch(searchId);
        }
        // For a global search the callback must also implement GlobalSearcher.IGlobalSearchCb. The
        // results then go only to its global method, and the plain onSearchResult is not called.
        if (localBundle.getBoolean("is_global_search")) {
          ((GlobalSearcher.IGlobalSearchCb) callback).onGlobalSearchResult((List) paramMessage.obj, localBundle);
          return;
        }
        callback.onSearchResult((List) paramMessage.obj, localBundle);
        break;
      case 3:
        service.onCollectionContentResult(success, paramMessage.arg1, (WeiyunCommonMessage.CollectionContent) paramMessage.obj);
        break;
      case 5:
        // Only this case can clear success; any nonzero arg1 marks the cache load as failed, and
        // codes 3 and 6 always pass true.
        if (paramMessage.arg1 != 0) {
          success = false;
        }
        service.onCacheLoaded(success, (FavoriteData) paramMessage.obj);
        break;
      case 6:
        FavoriteService.onCollectionListResult(service, success, paramMessage.arg1, (WeiyunCommonMessage.Collection) paramMessage.obj);
        break;
      case 7:
        FavDBFacade.SearchGalleryFavListInfo localSearchGalleryFavInfo = (FavDBFacade.SearchGalleryFavListInfo) paramMessage.obj;
        // When the gallery info has no callback, the result is dropped.
        if (localSearchGalleryFavInfo.callback != null) {
          localSearchGalleryFavInfo.callback.onGallerySearchResult(localSearchGalleryFavInfo.firstId, localSearchGalleryFavInfo.firstList, localSearchGalleryFavInfo.secondId, localSearchGalleryFavInfo.secondList);
        }
        break;
      case 8:
        List localList = (List) paramMessage.obj;
        // A null list leaves the service's group cache unchanged.
        if (localList != null) {
          service.groupCache.setGroupList(localList);
        }
        break;
      case 9:
        Set localSet = (Set) paramMessage.obj;
        if (localSet != null) {
          FavoriteService.onItemPicsQueried(service, localSet);
        }
        break;
      // obj must be the callback itself; the message's data Bundle carries the draft contents.
      case 10:
        ((FavoriteService$LastDraftDataCallback) paramMessage.obj).onLastDraftData(paramMessage.getData());
        break;
      // obj must be the group query callback; the group data comes in the message's Bundle.
      case 11:
        ((GroupQueryCallBack) paramMessage.obj).onGroupQueried(paramMessage.getData());
        break;
      case 12:
        service.onQfavSearchComplete(paramMessage);
        break;
      case 13:
        service.onMobileQQSearchComplete(paramMessage);
        break;
      // Codes 2 and 4, and any unknown code, are ignored.
      case 2:
      case 4:
      default:
        break;
    }
  }

}
