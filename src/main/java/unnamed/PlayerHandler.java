package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import nico.buff.QfavMusicPlayer;

/**
 * On each state change refreshes the list icons. Once the current song no longer plays, unbinds
 * the service, clears the current song and plays the parked one if there is one.
 */
public class PlayerHandler extends Handler {
  private QfavMusicPlayer owner;

  public PlayerHandler(QfavMusicPlayer owner) {
    super(Looper.getMainLooper());
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    // Icons refresh on every change, before the playing check, so a song that just stopped also
    // loses its icon.
    this.owner.refreshListIcons(this.owner.currentId);
    if (this.owner.isPlaying(this.owner.currentId))
      return;
    // The service is unbound and the fields reset before the parked song starts, so playSong
    // begins with an empty player.
    QfavMusicPlayer.getContext(this.owner).unbindService(QfavMusicPlayer.getServiceConnection(this.owner));
    this.owner.playerService = null;
    this.owner.currentId = -1;
    this.owner.currentSong = null;
    // -1 means no song is parked.
    if (this.owner.pendingId != -1)
      this.owner.playSong(this.owner.pendingId, this.owner.pendingSong);
  }
}
