// Stand-in for the host's song description.
package nico.tencent.mobileqq.music;

public class SongInfo {
  public int type;
  public String url;
}
