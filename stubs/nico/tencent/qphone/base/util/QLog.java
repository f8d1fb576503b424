// Stand-in for the host's logger: writes to android.util.Log.
package nico.tencent.qphone.base.util;

import android.util.Log;

public class QLog {
  public static boolean isColorLevel() {
    return true;
  }

  public static void i(String tag, int level, String msg) {
    Log.i(tag, msg);
  }

  public static void d(String tag, int level, String msg) {
    Log.d(tag, msg);
  }

  public static void e(String tag, int level, String msg, Throwable tr) {
    Log.e(tag, msg, tr);
  }
}
