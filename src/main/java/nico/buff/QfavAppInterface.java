package nico.buff;

import android.app.Application;

import mqq.app.AppRuntime;

/**
 * The plug-in's runtime. The host creates it with its application and the account, and it starts
 * the favorites service, the connection relay and the server address receiver.
 */
public class QfavAppInterface extends AppRuntime {
  public FavoriteService favoriteService;
  public QfavNetManager netManager;

  public QfavAppInterface(Application application, String account) {
    super(application, account);
    // The service is built before the net manager, and both take this runtime after super has
    // stored the application.
    this.favoriteService = new FavoriteService(this);
    this.netManager = new QfavNetManager(this);
    QfavSrvAddrManager.getInstance().registerReceiver2();
  }

  public void onDestroy() {
    // Undoes the receiver registration made in the constructor.
    QfavSrvAddrManager.getInstance().unregisterReceiver2();
  }
}
