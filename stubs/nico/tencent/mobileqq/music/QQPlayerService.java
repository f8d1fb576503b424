// Stand-in for the host's player service: keeps the playing token and tells the callback, plays no audio.
package nico.tencent.mobileqq.music;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class QQPlayerService extends Service {
  public static final int STATE_PLAYING = 2;
  public static final int STATE_STOPPED = 4;

  private final PlayerBinder binder = new PlayerBinder();

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  public static class PlayerBinder extends Binder implements IQQPlayerService {
    private String playingToken;
    public Intent playerActivityIntent;
    private IQQPlayerCallback callback;

    public String getToken(int type, String id) {
      return type + "_" + id;
    }

    public boolean isPlaying(String token) {
      return token != null && token.equals(playingToken);
    }

    public void setPlayerActivityIntent(Intent intent) {
      playerActivityIntent = intent;
    }

    public void startPlay(String token, SongInfo[] songs, int index) {
      playingToken = token;
      if (callback != null)
        callback.onPlayStateChanged(STATE_PLAYING);
    }

    public void stop() {
      playingToken = null;
      if (callback != null)
        callback.onPlayStateChanged(STATE_STOPPED);
    }

    public void registerCallback(IQQPlayerCallback callback) {
      this.callback = callback;
    }
  }
}
