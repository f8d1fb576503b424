// Stand-in for the host's list view: a plain ListView.
package nico.tencent.widget;

import android.content.Context;
import android.widget.ListView;

public class XListView extends ListView {
  public XListView(Context context) {
    super(context);
  }
}
