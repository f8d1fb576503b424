package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nico.buff.QfavSrvAddrManager;

/**
 * Has its QfavSrvAddrManager load the address lists on the host's broadcast.
 */
public class SrvAddrReceiver extends BroadcastReceiver {
  private QfavSrvAddrManager owner;

  public SrvAddrReceiver(QfavSrvAddrManager owner) {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    QfavSrvAddrManager.ensureLoaded(this.owner);
  }
}
