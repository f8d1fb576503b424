// Stand-in for the host's server address holder.
package nico.tencent.mobileqq.transfile;

public class ServerAddr {
  public String host;
  public int port;
}
