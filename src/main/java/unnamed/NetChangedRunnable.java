package unnamed;

import nico.buff.QfavNetManager;

/**
 * Delivers a connection change again once it runs on the main looper.
 */
public class NetChangedRunnable implements Runnable {
  private QfavNetManager owner;
  private int fromType;
  private int toType;

  public NetChangedRunnable(QfavNetManager owner, int fromType, int toType) {
    this.owner = owner;
    this.fromType = fromType;
    this.toType = toType;
  }

  public void run() {
    // Uses the same entry as NetInfoHandler, with the types captured when this runnable was built.
    QfavNetManager.forwardNetChange(this.owner, this.fromType, this.toType);
  }
}
