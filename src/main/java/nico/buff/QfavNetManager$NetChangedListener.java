/*
 * Listener that QfavNetManager tells about a change from one network type to another.
 */
package nico.buff;

public interface QfavNetManager$NetChangedListener {
	void onNetChanged(int fromType, int toType);
}
