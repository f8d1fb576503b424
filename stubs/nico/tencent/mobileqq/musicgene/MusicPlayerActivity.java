// Stand-in for the host's music player screen: empty.
package nico.tencent.mobileqq.musicgene;

import android.app.Activity;

public class MusicPlayerActivity extends Activity {
}
