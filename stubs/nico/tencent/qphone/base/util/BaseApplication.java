// Stand-in for the host's application base class: keeps the running application for static access.
package nico.tencent.qphone.base.util;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
  private static BaseApplication context;

  public static Context getContext() {
    return context;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    context = this;
  }
}
