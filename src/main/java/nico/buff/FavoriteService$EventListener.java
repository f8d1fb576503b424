/*
 * Callback that gets event codes as an Android Message, or as varargs data through the deprecated
 * method.
 */
package nico.buff;

import android.os.Message;

public interface FavoriteService$EventListener {
	  void onEvent(int code, Message message);
	  
	  @Deprecated
	  void onEventData(int code, Object... data);
}
