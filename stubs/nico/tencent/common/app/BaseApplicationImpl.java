// Stand-in for the host's application; Robolectric runs it (robolectric.properties).
package nico.tencent.common.app;

import nico.tencent.qphone.base.util.BaseApplication;

public class BaseApplicationImpl extends BaseApplication {
}
