// Stand-in for the host's connection-change callback.
package nico.tencent.mobileqq.msf.sdk.handler;

public interface INetInfoHandler {
  /** Old and new active network type, -1 for none. */
  void onNetChanged(int fromType, int toType);
}
