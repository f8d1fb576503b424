// Stand-in for the host's favorites reporter: logs one line per event instead of sending it.
package cooperation.qqfav;

import android.util.Log;

import mqq.app.AppRuntime;

public class QfavReport {
  private static String account(AppRuntime runtime) {
    return runtime != null ? runtime.getAccount() : "";
  }

  public static void reportEvent(AppRuntime runtime, String event, int value1, int value2, int value3) {
    Log.i("QfavReport", account(runtime) + "|" + event + "|" + value1 + "|" + value2 + "|" + value3);
  }

  public static void reportEventDetail(AppRuntime runtime, String event, int value1, int value2, int value3, int value4, String str1, String str2) {
    Log.i("QfavReport", account(runtime) + "|" + event + "|" + value1 + "|" + value2 + "|" + value3 + "|" + value4 + "|" + str1 + "|" + str2);
  }
}
