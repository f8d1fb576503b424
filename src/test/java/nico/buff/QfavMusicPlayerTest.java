/*
 * Robolectric tests of QfavMusicPlayer against the player service, bound through the shadow
 * application. A second song asked for while one plays is parked as pending and starts only once
 * the first stops. The list row icons and the activity intent handed to the service follow each
 * change.
 */
package nico.buff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import nico.buff.data.FavoriteData;
import nico.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import nico.tencent.mobileqq.music.QQPlayerService;
import nico.tencent.mobileqq.music.SongInfo;
import nico.tencent.mobileqq.musicgene.MusicPlayerActivity;
import nico.tencent.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QfavMusicPlayerTest {
  private Application app;
  private QQPlayerService.PlayerBinder binder;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The binder from onBind is registered for the service component, so bindService reaches it
    // and the test can read the activity intent it was given.
    binder = (QQPlayerService.PlayerBinder) Robolectric.setupService(QQPlayerService.class).onBind(null);
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QQPlayerService.class), binder);
  }

  private static SongInfo song(int type, String url) {
    SongInfo song = new SongInfo();
    song.type = type;
    song.url = url;
    return song;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A list with one header and a row per favorite id, laid out so every row is visible. */
  private XListView list(final long[] ids) {
    XListView list = new XListView(app);
    list.addHeaderView(new View(app));
    list.setAdapter(new BaseAdapter() {
      public int getCount() {
        return ids.length;
      }

      public Object getItem(int position) {
        FavoriteData data = new FavoriteData();
        data.mId = ids[position];
        return data;
      }

      public long getItemId(int position) {
        return ids[position];
      }

      public View getView(int position, View view, ViewGroup parent) {
        // Each row inflates the music item layout, looked up by name, so icon() can find its image
        // view.
        return view != null ? view : View.inflate(app, app.getResources().getIdentifier("qfav_list_music_item", "layout", "nico.buff"), null);
      }
    });
    // Without measure and layout at 480 by 800 the list has no child views and getChildAt returns
    // null.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return list;
  }

  private static int icon(XListView list, int row) {
    // Child positions count the header, so row 0 is child 1.
    ImageView view = (ImageView) list.getChildAt(row + list.getHeaderViewsCount()).findViewById(2131301000);
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void secondSongWaitsForTheFirstToStop() {
    XListView list = list(new long[] {11, 12});
    QfavMusicPlayer player = new QfavMusicPlayer(app);
    // addHeaderView makes getAdapter return a wrapper, so the player gets the wrapped adapter.
    player.setPrimaryList(list, (BaseAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter());
    player.playSong(11, song(1, "http://music.host.test/11"));
    idle();
    assertTrue(player.isPlaying(11));
    // Row 0, id 11, shows 2130840506 while its song plays.
    assertEquals(2130840506, icon(list, 0));
    assertEquals(MusicPlayerActivity.class.getName(), binder.playerActivityIntent.getComponent().getClassName());

    // types 4 and 6 open in the browser, and 6 gets &player=mqq
    player.playSong(12, song(6, "http://music.host.test/12?id=12"));
    // The second song is only parked here; it starts once the state change for song 11 is handled
    // on the looper.
    assertEquals(12, player.pendingId);
    idle();
    assertFalse(player.isPlaying(11));
    assertTrue(player.isPlaying(12));
    // After the switch, row 0 goes back to 2130840505 and row 1 takes 2130840506.
    assertEquals(2130840505, icon(list, 0));
    assertEquals(2130840506, icon(list, 1));
    assertEquals(-1, player.pendingId);
    Intent intent = binder.playerActivityIntent;
    assertEquals(QQBrowserDelegationActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("http://music.host.test/12?id=12&player=mqq", intent.getStringExtra("url"));

    player.stop();
    idle();
    assertFalse(player.isPlaying(12));
    assertEquals(2130840505, icon(list, 1));
    // With nothing pending, stopping ends with currentId reset to -1.
    assertEquals(-1, player.currentId);
  }

  @Test
  public void noServiceNeverPlays() {
    QfavMusicPlayer player = new QfavMusicPlayer(app);
    // stop and isPlaying must cope with no bound service, and id -1 is not reported as playing.
    player.stop();
    assertFalse(player.isPlaying(-1));
  }
}
