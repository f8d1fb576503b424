// Stand-in for the host's connection watcher: a receiver for connectivity broadcasts.
package nico.tencent.mobileqq.msf.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import nico.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;

public class AppNetConnInfo {
  private static int activeType(Context context) {
    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return info != null ? info.getType() : -1;
  }

  /** Tells the handler the old and new active network type whenever it changes. */
  public static void registerConnectionChangeReceiver(Context context, final INetInfoHandler handler) {
    final int[] lastType = {activeType(context)};
    context.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        int type = activeType(context);
        if (type != lastType[0]) {
          int from = lastType[0];
          lastType[0] = type;
          handler.onNetChanged(from, type);
        }
      }
    }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }
}
