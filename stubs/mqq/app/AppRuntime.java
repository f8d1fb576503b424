// Stand-in for the host's runtime base class: holds the application and the account.
package mqq.app;

import android.app.Application;

public class AppRuntime {
  private Application application;
  private String account;

  public AppRuntime(Application application, String account) {
    this.application = application;
    this.account = account;
  }

  public Application getApplication() {
    return application;
  }

  public String getAccount() {
    return account;
  }
}
