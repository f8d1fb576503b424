package nico.buff;

/**
 * Called on the main thread with the two ints QfavNetManager received, unchanged.
 */
public abstract interface QfavNetManager$NetChangedListener {
	public abstract void onNetChanged(int paramInt1, int paramInt2);
}
