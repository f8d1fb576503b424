/*
 * Tests how QfavNetManager passes on network-type changes under Robolectric. A listener records
 * each change as "from>to" and notes whether it ran on the main looper. This lets the tests check
 * delivery, the switch to the main thread, and the add and remove rules. Connectivity broadcasts
 * and changes forwarded from another thread reach the list only after the main looper is idled.
 */
package nico.buff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QfavNetManagerTest {
  private QfavAppInterface qfav;
  /**
   * Each entry is a string such as "1>0 main".
   */
  private final List calls = new ArrayList();

  private final QfavNetManager$NetChangedListener listener = new QfavNetManager$NetChangedListener() {
    public void onNetChanged(int from, int to) {
      // The suffix records the thread the callback ran on, so assertions can require the main
      // thread.
      calls.add(from + ">" + to + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " other"));
    }
  };

  @Before
  public void setUp() {
    // Runs before each test, so every test gets a new QfavAppInterface and its own netManager for
    // account "10001".
    qfav = new QfavAppInterface(RuntimeEnvironment.getApplication(), "10001");
  }

  @Test
  public void connectivityChangeReachesListeners() {
    Application app = qfav.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Relies on Robolectric having an active network by default, so getActiveNetworkInfo is not
    // null here.
    int before = connectivity.getActiveNetworkInfo().getType();
    assertTrue(qfav.netManager.addListener(listener));
    // With no active network, the new type is -1, which gives the expected "before>-1 main".
    shadowOf(connectivity).setActiveNetworkInfo(null);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The receiver runs on the main looper, so without idling it the list would still be empty.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, calls.size());
    assertEquals(before + ">-1 main", calls.get(0));
  }

  @Test
  public void changeFromAnotherThreadRunsOnTheMainThread() throws Exception {
    qfav.netManager.addListener(listener);
    Thread thread = new Thread() {
      public void run() {
        // Forwards a change from 1 to 0 off the main thread.
        QfavNetManager.forwardNetChange(qfav.netManager, 1, 0);
      }
    };
    thread.start();
    thread.join();
    // After join the listener has still not run, which shows the change was posted to the main
    // looper, not called on the worker thread.
    assertTrue(calls.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("1>0 main", calls.get(0));
  }

  @Test
  public void listenersAreAddedOnceAndRemoved() {
    QfavNetManager manager = qfav.netManager;
    // Removing a listener that was never added returns false, and a second add of the same
    // listener returns false.
    assertFalse(manager.removeListener(listener));
    assertTrue(manager.addListener(listener));
    assertFalse(manager.addListener(listener));
    QfavNetManager.forwardNetChange(manager, 0, 1);
    // One entry, not two, because the duplicate add was refused.
    assertEquals(1, calls.size());
    assertTrue(manager.removeListener(listener));
    QfavNetManager.forwardNetChange(manager, 1, 0);
    // Still one entry: after removal the listener gets nothing.
    assertEquals(1, calls.size());
  }
}
