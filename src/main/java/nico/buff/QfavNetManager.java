/*
 * Registers for connection changes when it is built and passes network type changes on to its
 * registered listeners on the main thread. A change that arrives on another thread is posted to
 * the main looper as a NetChangedRunnable that holds the manager and both types. Listeners are
 * called in the order they were registered.
 */
package nico.buff;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nico.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import nico.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;

import unnamed.NetChangedRunnable;
import unnamed.NetInfoHandler;

public class QfavNetManager {
  private QfavAppInterface appInterface;
  private List listeners;
  private INetInfoHandler netInfoHandler = new NetInfoHandler(this);

  public QfavNetManager(QfavAppInterface appInterface) {
    this.appInterface = appInterface;
    this.listeners = new ArrayList();
    AppNetConnInfo.registerConnectionChangeReceiver(this.appInterface.getApplication(), this.netInfoHandler);
  }

  /**
   * On a thread other than main, nothing is delivered here; the posted runnable takes the
   * delivery.
   */
  private void dispatchNetChange(int fromType, int toType) {
    Looper localLooper = Looper.getMainLooper();
    if (localLooper != Looper.myLooper()) {
      new Handler(localLooper).post(new NetChangedRunnable(this, fromType, toType));
      return;
    }
    // The list's monitor is held while each listener runs.
    synchronized (this.listeners) {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext()) {
        ((QfavNetManager$NetChangedListener) localIterator.next()).onNetChanged(fromType, toType);
      }
    }
  }

  public static void forwardNetChange(QfavNetManager manager, int fromType, int toType) {
    manager.dispatchNetChange(fromType, toType);
  }

  /**
   * Duplicates are rejected, so each listener is called once per change; returns false if the
   * listener is already present.
   */
  public boolean addListener(QfavNetManager$NetChangedListener paramNetChangedListener) {
    boolean added = false;
    if (!this.listeners.contains(paramNetChangedListener))
      added = this.listeners.add(paramNetChangedListener);
    return added;
  }

  /**
   * Returns false when the listener was not registered.
   */
  public boolean removeListener(QfavNetManager$NetChangedListener paramNetChangedListener) {
    boolean removed = false;
    if (this.listeners.contains(paramNetChangedListener))
      removed = this.listeners.remove(paramNetChangedListener);
    return removed;
  }
}
