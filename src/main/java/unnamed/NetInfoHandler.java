/*
 * Relays each connection change reported through INetInfoHandler to its QfavNetManager through
 * forwardNetChange, with the from and to types unchanged.
 */
package unnamed;

import nico.buff.QfavNetManager;
import nico.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;

/**
 * Passes each connection change to its QfavNetManager.
 */
public class NetInfoHandler implements INetInfoHandler {
  private QfavNetManager owner;

  public NetInfoHandler(QfavNetManager owner) {
    this.owner = owner;
  }

  public void onNetChanged(int fromType, int toType) {
    QfavNetManager.forwardNetChange(this.owner, fromType, toType);
  }
}
