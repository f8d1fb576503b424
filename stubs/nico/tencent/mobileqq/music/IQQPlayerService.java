// Stand-in for the host's player service interface.
package nico.tencent.mobileqq.music;

import android.content.Intent;

public interface IQQPlayerService {
  String getToken(int type, String id);

  boolean isPlaying(String token);

  void setPlayerActivityIntent(Intent intent);

  void startPlay(String token, SongInfo[] songs, int index);

  void stop();

  void registerCallback(IQQPlayerCallback callback);
}
