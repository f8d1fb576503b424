/*
 * Tests that QfavSrvAddrManager parses server address lists from shared preferences when its
 * broadcast arrives. It also checks that destroying the interface unregisters the receiver. The
 * manager is one shared instance, so the tests run in name order: the a_ test fills it and the b_
 * test reads the same object.
 */
package nico.buff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import nico.tencent.mobileqq.transfile.ServerAddr;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manager loads its lists once per process: the first test stores them and has them loaded. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QfavSrvAddrManagerTest {

  /**
   * Joins the list into "host:port host:port" so a whole list compares as one string.
   */
  private static String describe(List addrs) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < addrs.size(); ++i)
      text.append(((ServerAddr) addrs.get(i)).host).append(':').append(((ServerAddr) addrs.get(i)).port).append(' ');
    return text.toString().trim();
  }

  @Test
  public void a_broadcastLoadsTheStoredLists() {
    Application app = RuntimeEnvironment.getApplication();
    // Mode 0 is Context.MODE_PRIVATE. The fav value mixes good entries with "nocolon" and a
    // non-numeric port, and neither of those appears in the expected fav list.
    app.getSharedPreferences("QfavSrvAddrList", 0).edit()
        .putString("QfavSrvAddrList_FavIp", "fav1.host.test:8080|nocolon|fav2.host.test:port|fav3.host.test:443")
        .putString("QfavSrvAddrList_UploadPicIp", "up.host.test:81")
        .putString("QfavSrvAddrList_PicPlatformIp", "pic.host.test:82|pic2.host.test:83").commit();
    QfavAppInterface qfav = new QfavAppInterface(app, "10001");
    QfavSrvAddrManager manager = QfavSrvAddrManager.getInstance();
    // Before the broadcast nothing is loaded.
    assertNull(manager.favIps);
    Intent broadcast = new Intent("com.tencent.receiver.qfav.srvaddr");
    app.sendBroadcast(broadcast);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, manager.favIps.size());
    // Types 4, 5 and 6 pick the fav, upload and platform lists; each begins with a built-in
    // address on port 80, then the well-formed stored ones in order.
    assertEquals("fav-collector.example:80 fav1.host.test:8080 fav3.host.test:443", describe(manager.getAddrs(4)));
    assertEquals("pic-upload.example:80 up.host.test:81", describe(manager.getAddrs(5)));
    assertEquals("pic-platform.example:80 pic.host.test:82 pic2.host.test:83", describe(manager.getAddrs(6)));
    // Destroying the interface must remove the receiver, which the next line checks.
    qfav.onDestroy();
    assertTrue(shadowOf(app).getReceiversForIntent(broadcast).isEmpty());
  }

  @Test
  public void b_unknownTypeHasNoList() {
    // A type with no list gives null.
    assertNull(QfavSrvAddrManager.getInstance().getAddrs(7));
  }
}
