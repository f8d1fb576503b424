/*
 * Plays a favorited song through a bound music player service and keeps the play/stop icons in up
 * to two list views in step. For the first song playSong binds the service; when a song is already
 * current, it stops that song and keeps the new request in the pending fields. The connection,
 * handler and callback objects built in the constructor receive the service events and reach back
 * through the static accessors and playCurrentSong. startPlayback dereferences playerService, so
 * it must run after the connection has set that field.
 */
package nico.buff;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import nico.buff.data.FavoriteData;
import nico.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import nico.tencent.mobileqq.music.IQQPlayerCallback;
import nico.tencent.mobileqq.music.IQQPlayerService;
import nico.tencent.mobileqq.music.QQPlayerService;
import nico.tencent.mobileqq.music.SongInfo;
import nico.tencent.mobileqq.musicgene.MusicPlayerActivity;
import nico.tencent.qphone.base.util.QLog;
import nico.tencent.widget.XListView;

import unnamed.MusicServiceConnection;
import unnamed.PlayerHandler;
import unnamed.PlayerCallback;

public class QfavMusicPlayer {
	
  private Context context;
  /**
   * Null until it is assigned; stop and isPlaying check for null before using it.
   */
  public IQQPlayerService playerService;
  
  public SongInfo currentSong;
  /**
   * -1 means no song is current; playSong uses this to choose between binding and stopping.
   */
  public long currentId;
  
  /**
   * A request waiting while the current song is stopped; a pendingId of -1 means none.
   */
  public SongInfo pendingSong;
  public long pendingId;
  
  private ServiceConnection serviceConnection;
  private Handler handler;
  public IQQPlayerCallback.Stub playerCallback;
  
  protected BaseAdapter listAdapter;
  protected BaseAdapter secondaryAdapter;
  protected XListView primaryListView;
  protected XListView secondaryListView;

  /**
   * The three helper objects each get this instance, so they share the player's state.
   */
  public QfavMusicPlayer(Context paramContext) {
    this.pendingId = -1;
    this.currentId = -1;
    this.serviceConnection = new MusicServiceConnection(this);
    this.handler = new PlayerHandler(this);
    this.playerCallback = new PlayerCallback(this);
    this.context = paramContext;
  }

  /**
   * Static accessors that give private fields to code outside the class that holds a player
   * instance.
   */
  public static Context getContext(QfavMusicPlayer paramQfavMusicPlayer) {
    return paramQfavMusicPlayer.context;
  }

  public static ServiceConnection getServiceConnection(QfavMusicPlayer paramQfavMusicPlayer) {
    return paramQfavMusicPlayer.serviceConnection;
  }

  public static Handler getHandler(QfavMusicPlayer paramQfavMusicPlayer) {
    return paramQfavMusicPlayer.handler;
  }

  public static void playCurrentSong(QfavMusicPlayer paramQfavMusicPlayer) {
    paramQfavMusicPlayer.startPlayback();
  }

  /**
   * Song types 6 and 4 open the song url in the internal browser instead of the music player
   * activity, and type 6 also appends &player=mqq. The intent is given to the service before play
   * starts. The token uses kind 2 and currentId, the same kind that isPlaying uses, so the two
   * match for the same id.
   */
  private void startPlayback() {
    Intent localIntent = new Intent(this.context, MusicPlayerActivity.class);
    if ((this.currentSong != null) && ((this.currentSong.type == 6) || (this.currentSong.type == 4))) {
      localIntent = new Intent(this.context, QQBrowserDelegationActivity.class);
      String url = this.currentSong.url;
      if (this.currentSong.type == 6)
        url = url + "&player=mqq";
      localIntent.putExtra("url", url);
      localIntent.putExtra("key_isReadModeEnabled", true);
      localIntent.putExtra("fromAio", true);
      localIntent.putExtra("param_force_internal_browser", true);
    }
    this.playerService.setPlayerActivityIntent(localIntent);
    String token = this.playerService.getToken(2, String.valueOf(this.currentId));
    this.playerService.startPlay(token, new SongInfo[]{this.currentSong}, 0);
  }

  /**
   * Does nothing when there is no service; exceptions from the service are ignored.
   */
  public void stop() {
    if (this.playerService != null)
      try {
        this.playerService.stop();
      } catch (Exception localException) {
      }
  }

  /**
   * Each list is updated only when one has been set.
   */
  public void refreshListIcons(long songId) {
    if (this.primaryListView != null)
      updateItemIcon(this.primaryListView, this.listAdapter, songId);
    if (this.secondaryListView != null)
      updateItemIcon(this.secondaryListView, this.secondaryAdapter, songId);
  }

  /**
   * Playing the current id again does nothing. With a song current, the new song is only stored as
   * pending while the current one is stopped; this method does not promote it. With none current,
   * the new song becomes current at once and the service is bound with auto-create.
   */
  public void playSong(long songId, SongInfo song) {
    if (songId == this.currentId) {
      return;
    }
    this.pendingId = songId;
    this.pendingSong = song;
    if (this.currentId != -1) {
      if (this.playerService != null) {
        try {
          this.playerService.stop();
        } catch (Exception localException) {
          localException.printStackTrace();
        }
      }
    } else {
      this.currentId = this.pendingId;
      this.currentSong = this.pendingSong;
      this.pendingId = -1;
      this.pendingSong = null;
      Intent serviceIntent = new Intent(this.context, QQPlayerService.class);
      // bindService returning false means no connection callback will come, so nothing stays
      // current and the icons are refreshed right away.
      if (!this.context.bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
        this.currentId = -1;
        this.currentSong = null;
        refreshListIcons(songId);
      }
    }
  }

  /**
   * The primary and secondary lists are set separately; one left null is skipped by
   * refreshListIcons.
   */
  public void setPrimaryList(XListView paramXListView, BaseAdapter paramBaseAdapter) {
    this.primaryListView = paramXListView;
    this.listAdapter = paramBaseAdapter;
  }

  /**
   * Goes through the visible rows only and updates at most one row: the first one whose favorite
   * id matches. Header rows are skipped. A position maps to an adapter index minus the header
   * count, and to a child view minus the first visible position. For example, with 1 header and
   * first visible position 3, position 5 is adapter item 4 and child 2.
   */
  public void updateItemIcon(XListView paramXListView, BaseAdapter paramBaseAdapter, long songId) {
    // A negative first position ends the loop at once.
    for (int i = paramXListView.getFirstVisiblePosition(); (i <= paramXListView.getLastVisiblePosition()) && (i >= 0); ++i) {
      if (i < paramXListView.getHeaderViewsCount())
        continue;
      FavoriteData localFavoriteData = (FavoriteData) paramBaseAdapter.getItem(i - paramXListView.getHeaderViewsCount());
      if ((localFavoriteData == null) || (localFavoriteData.getId() != songId))
        continue;
      View localView = paramXListView.getChildAt(i - paramXListView.getFirstVisiblePosition());
      ImageView localImageView = (ImageView) localView.findViewById(2131301000);
      if (localImageView != null) {
        // While the id is playing the row gets the resource logged as stop; otherwise it gets the
        // one logged as play.
        if (isPlaying(songId)) {
          localImageView.setImageResource(2130840506);
          if (QLog.isColorLevel())
            QLog.i("qqfav", 2, "qfav_list_music_stop:id=" + songId);
          return;
        }
        if (QLog.isColorLevel()) {
          QLog.i("qqfav", 2, "qfav_list_music_play:id=" + songId);
        }
        localImageView.setImageResource(2130840505);
      }
      return;
    }
  }

  /**
   * Returns false when there is no service or when any service call throws. It uses the same kind
   * 2 token as startPlayback.
   */
  public boolean isPlaying(long songId) {
    boolean playing = false;
    try {
      if (this.playerService != null) {
        String token = this.playerService.getToken(2, String.valueOf(songId));
        if (this.playerService.isPlaying(token))
          playing = true;
      }
    } catch (Exception localException) {
    }
    return playing;
  }

  /**
   * Either list may be left unset; refreshListIcons then skips it.
   */
  public void setSecondaryList(XListView paramXListView, BaseAdapter paramBaseAdapter) {
    this.secondaryListView = paramXListView;
    this.secondaryAdapter = paramBaseAdapter;
  }
}
