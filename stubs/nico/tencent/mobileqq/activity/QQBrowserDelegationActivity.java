// Stand-in for the host's internal browser screen: empty.
package nico.tencent.mobileqq.activity;

import android.app.Activity;

public class QQBrowserDelegationActivity extends Activity {
}
