/*
 * Loads server address lists for three services from shared preferences on first use and gives out
 * copies by type code 4, 5 or 6. Each stored value is a |-separated list of host:port entries.
 * When such a value exists, its list starts with a fixed default host on port 80, followed by the
 * parsed entries. getAddrs starts the one-time load, and ensureLoaded gives the same load to code
 * outside the class.
 */
package nico.buff;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import nico.tencent.common.app.BaseApplicationImpl;
import nico.tencent.mobileqq.transfile.ServerAddr;
import nico.tencent.qphone.base.util.QLog;

import unnamed.SrvAddrReceiver;

public class QfavSrvAddrManager {
  /**
   * Checked once without the lock and once with it, so the lock is skipped once the instance
   * exists, and two threads cannot both create one.
   */
  private static QfavSrvAddrManager instance;
  ArrayList favIps = null;
  private boolean loaded;
  BroadcastReceiver receiver = null;
  ArrayList picPlatformIps = null;
  ArrayList uploadPicIps = null;

  /**
   * Builds the log text as host:port| for each entry; for example, two entries give
   * h1:80|h2:8080|.
   */
  private String describeAddrs(ArrayList paramArrayList) {
    StringBuilder localStringBuilder = new StringBuilder();
    for (int i = 0; i < paramArrayList.size(); ++i) {
      ServerAddr localServerAddr = (ServerAddr) paramArrayList.get(i);
      localStringBuilder.append(localServerAddr.host).append(":").append(localServerAddr.port).append("|");
    }
    return localStringBuilder.toString();
  }

  public static QfavSrvAddrManager getInstance() {
    if (instance == null)
      synchronized (QfavSrvAddrManager.class) {
        if (instance == null)
          instance = new QfavSrvAddrManager();
      }
    return instance;
  }

  /**
   * Leaves the list unchanged when the stored value is missing or splits to nothing, so no default
   * is added in that case. Otherwise the list is cleared, the default host for the type goes
   * first, and then each entry, split on ':', follows. Example: "h1:8080|h2" gives the default,
   * then h1:8080; h2 has no colon and is skipped.
   */
  private void fillAddrs(List paramList, String[] paramArrayOfString, int type) {
    if ((paramList == null) || (paramArrayOfString == null) || (paramArrayOfString.length <= 0))
      return;
    paramList.clear();
    ServerAddr localServerAddr = new ServerAddr();
    localServerAddr.port = 80;
    // An unknown type returns here, after the clear, and leaves the list empty.
    if (type == 4)
      localServerAddr.host = "fav-collector.example";
    else if (type == 5)
      localServerAddr.host = "pic-upload.example";
    else if (type == 6)
      localServerAddr.host = "pic-platform.example";
    else
      return;
    paramList.add(localServerAddr);
    // An empty stored string still splits into one entry, so the list ends up holding only the
    // default.
    for (int i = 0; i < paramArrayOfString.length; ++i) {
      String[] parts = paramArrayOfString[i].split("\\:");
      if ((parts == null) || (parts.length <= 1))
        continue;
      localServerAddr = new ServerAddr();
      localServerAddr.host = parts[0];
      // A port that fails to parse drops that entry only, and the loop goes on with the rest.
      try {
        localServerAddr.port = Integer.parseInt(parts[1]);
        paramList.add(localServerAddr);
      } catch (Exception localException) {
        // entries with an invalid port are skipped
      }
    }
  }

  public static void ensureLoaded(QfavSrvAddrManager paramQfavSrvAddrManager) {
    paramQfavSrvAddrManager.loadAddrs();
  }

  /**
   * Null stays null; String.split drops trailing empty strings, so "a|b|" gives two entries.
   */
  private String[] splitList(String paramString) {
    String[] arrayOfString = null;
    if (paramString != null)
      arrayOfString = paramString.split("\\|");
    return arrayOfString;
  }

  /**
   * Runs only once. The flag is set before reading, so later calls return even when nothing could
   * be loaded. Above API 10 the preferences are opened in multi-process mode.
   */
  private synchronized void loadAddrs() {
    if (this.loaded)
      return;
    this.loaded = true;
    SharedPreferences localSharedPreferences = BaseApplicationImpl.getContext().getSharedPreferences("QfavSrvAddrList", (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    if (localSharedPreferences != null) {
      String value = localSharedPreferences.getString("QfavSrvAddrList_FavIp", null);
      String[] entries = splitList(value);
      // The lists are created here, before filling, so for known types getAddrs reads the lists
      // made in this load.
      if (this.favIps == null)
        this.favIps = new ArrayList();
      fillAddrs(this.favIps, entries, 4);
      if (QLog.isColorLevel())
        QLog.i("qqfav", 2, "Fav Ip:" + describeAddrs(this.favIps));
      if (this.uploadPicIps == null)
        this.uploadPicIps = new ArrayList();
      value = localSharedPreferences.getString("QfavSrvAddrList_UploadPicIp", null);
      entries = splitList(value);
      fillAddrs(this.uploadPicIps, entries, 5);
      if (QLog.isColorLevel())
        QLog.i("qqfav", 2, "Upload Pic Ip:" + describeAddrs(this.uploadPicIps));
      if (this.picPlatformIps == null)
        this.picPlatformIps = new ArrayList();
      value = localSharedPreferences.getString("QfavSrvAddrList_PicPlatformIp", null);
      entries = splitList(value);
      fillAddrs(this.picPlatformIps, entries, 6);
      if (QLog.isColorLevel())
        QLog.i("qqfav", 2, "Pic Platform Ip:" + describeAddrs(this.picPlatformIps));

    }
  }

  /**
   * Returns null for an unknown type or for an empty list. For example, type 5 with nothing stored
   * gives null, since fillAddrs added no default.
   */
  public synchronized List getAddrs(int type) {
    List localList = null;
    loadAddrs();
    ArrayList localArrayList = null;
    if (type == 4)
      localArrayList = this.favIps;
    else if (type == 5)
      localArrayList = this.uploadPicIps;
    else if (type == 6)
      localArrayList = this.picPlatformIps;
    else
      return localList;
    // A fresh copy, so callers can change it without touching the stored list.
    localList = new ArrayList();
    localList.addAll(localArrayList);
    if (localList.size() <= 0)
      localList = null;
    return localList;
  }

  /**
   * One receiver instance is reused; a failure to register is logged and not thrown.
   */
  public void registerReceiver2() {
    if (this.receiver == null)
      this.receiver = new SrvAddrReceiver(this);
    try {
      if (QLog.isColorLevel())
        QLog.d("qqfav", 2, "registerReceiver qfav srv addr receiver");
      BaseApplicationImpl.getContext().registerReceiver(this.receiver, new IntentFilter("com.tencent.receiver.qfav.srvaddr"));
    } catch (Exception localException) {
      if (QLog.isColorLevel())
        QLog.e("qqfav", 2, "registerReceiver qfav srv addr receiver error", localException);
    }
  }

  /**
   * Unregisters only when a receiver was created. The field is not cleared afterwards, so a later
   * registerReceiver2 reuses the same receiver.
   */
  public void unregisterReceiver2() {
    if (this.receiver != null)
      BaseApplicationImpl.getContext().unregisterReceiver(this.receiver);
  }
}
