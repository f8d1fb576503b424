// Stand-in for the host's statistics collector: logs one line per record instead of sending it.
package nico.tencent.mobileqq.statistics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class StatisticCollector {
  private static StatisticCollector instance;

  public static synchronized StatisticCollector getInstance(Context context) {
    if (instance == null)
      instance = new StatisticCollector();
    return instance;
  }

  public void collect(String account, String tag, boolean success, long duration, long size, HashMap params, String rate) {
    Log.i("StatisticCollector", account + "|" + tag + "|" + success + "|" + duration + "|" + size + "|" + params + "|" + rate);
  }
}
