/*
 * Ties QfavMusicPlayer to the bound player service. On connect it stores the binder, registers the
 * player's callback before asking for the current song to play, and on disconnect clears the
 * reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import nico.buff.QfavMusicPlayer;
import nico.tencent.mobileqq.music.IQQPlayerService;

/**
 * Once the player service is bound, registers the player's callback and plays the current song.
 */
public class MusicServiceConnection implements ServiceConnection {
  private QfavMusicPlayer owner;

  public MusicServiceConnection(QfavMusicPlayer owner) {
    this.owner = owner;
  }

  public void onServiceConnected(ComponentName name, IBinder service) {
    this.owner.playerService = (IQQPlayerService) service;
    this.owner.playerService.registerCallback(this.owner.playerCallback);
    QfavMusicPlayer.playCurrentSong(this.owner);
  }

  public void onServiceDisconnected(ComponentName name) {
    this.owner.playerService = null;
  }
}
