// Stand-in for the host's player callback interface.
package nico.tencent.mobileqq.music;

import android.os.Binder;

public interface IQQPlayerCallback {
  void onPlayStateChanged(int state);

  abstract class Stub extends Binder implements IQQPlayerCallback {
  }
}
