package unnamed;

import nico.buff.QfavMusicPlayer;
import nico.tencent.mobileqq.music.IQQPlayerCallback;

/**
 * Hands each player state change to the player's handler.
 */
public class PlayerCallback extends IQQPlayerCallback.Stub {
  private QfavMusicPlayer owner;

  public PlayerCallback(QfavMusicPlayer owner) {
    this.owner = owner;
  }

  public void onPlayStateChanged(int state) {
    // The state becomes the message's what. Sending it moves the work onto the handler's looper,
    // whatever thread calls this.
    QfavMusicPlayer.getHandler(this.owner).obtainMessage(state).sendToTarget();
  }
}
