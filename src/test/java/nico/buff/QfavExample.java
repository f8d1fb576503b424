/*
 * Walk-through that plays the host's part and then runs each piece once, printing what comes back.
 * It covers report types and report logs, a database search, a handler event, playing a song
 * through a bound player service, a connection change, loading server addresses on the host's
 * broadcast, and a random roll.
 */
package nico.buff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.util.Arrays;
import java.util.List;

import nico.buff.data.FavoriteData;
import nico.tencent.mobileqq.music.QQPlayerService;
import nico.tencent.mobileqq.music.SongInfo;
import nico.tencent.mobileqq.transfile.ServerAddr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part, then walks each job once and prints what came back.
 * Run with: mvn -q test -Dtest=QfavExample
 */
@RunWith(RobolectricTestRunner.class)
public class QfavExample {

  @Test
  public void run() {
    Application app = RuntimeEnvironment.getApplication();
    // The host's part: its stored address list, the plug-in's runtime and the player service.
    app.getSharedPreferences("QfavSrvAddrList", 0).edit().putString("QfavSrvAddrList_FavIp", "fav1.host.test:8080").commit();
    QfavAppInterface qfav = new QfavAppInterface(app, "10001");
    // Binding the player service component yields the service's own binder, so playSong connects
    // inside the test.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QQPlayerService.class),
        Robolectric.setupService(QQPlayerService.class).onBind(null));

    FavoriteData song = new FavoriteData();
    song.mId = 1;
    // With no shop link, type 6 maps to report type 2, as FavoriteDataReportTest expects.
    song.mType = 6;
    song.mTitle = "Morning song";
    System.out.println("report type of a type-6 favorite: " + FavoriteDataReport.getReportType(song));
    FavoriteDataReport.reportModify(qfav, song);
    System.out.println("modify reported: " + ShadowLog.getLogsForTag("QfavReport").get(0).msg);
    FavoriteDataReport.reportStatistic(qfav, "Favorite_Open", 1, 0, 0, "list");
    System.out.println("statistic collected: " + ShadowLog.getLogsForTag("StatisticCollector").get(0).msg);

    FavoriteService service = qfav.favoriteService;
    // Saved before searching so the round finds it; the callback reads list.get(0) and would fail
    // on an empty result.
    service.dbFacade.save(song);
    Bundle params = new Bundle();
    params.putString("search_params_keyword", "song");
    params.putInt("search_params_req_cnt", 10);
    service.search(params, new FavoriteService$SearchCallback() {
      public void onSearchResult(List list, Bundle bundle) {
        System.out.println("search for 'song' found: " + ((FavoriteData) list.get(0)).mTitle);
      }
    });
    // Runs the posted search round and then the handler's delivery of its result.
    idle();
    // Registered after the search has been drained, so it sees the code-9 message sent next.
    service.addEventListener(new FavoriteService$EventListener() {
      public void onEvent(int code, Message msg) {
        System.out.println("database result, event " + code + ", success " + (msg.arg1 == 1) + ", payload " + msg.obj);
      }

      public void onEventData(int code, Object... data) {
      }
    });
    // The id set comes back as event 9 with success true and the set as payload.
    service.dbHandler.obtainMessage(9, new java.util.HashSet(Arrays.asList("pic-1"))).sendToTarget();
    idle();

    QfavMusicPlayer player = new QfavMusicPlayer(app);
    player.playSong(1, new SongInfo());
    idle();
    System.out.println("song 1 playing: " + player.isPlaying(1));

    qfav.netManager.addListener(new QfavNetManager$NetChangedListener() {
      public void onNetChanged(int from, int to) {
        System.out.println("network type changed from " + from + " to " + to);
      }
    });
    // Clears the active network ahead of the connectivity broadcast that follows.
    shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    app.sendBroadcast(new Intent("com.tencent.receiver.qfav.srvaddr"));
    idle();
    List addrs = QfavSrvAddrManager.getInstance().getAddrs(4);
    System.out.println("favorites servers: " + addrs.size() + ", last " + ((ServerAddr) addrs.get(addrs.size() - 1)).host);
    // Unregisters the address receiver that the runtime's constructor registered.
    qfav.onDestroy();

    System.out.println("die roll: " + RandomUtil.nextInt(1, 7));
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
