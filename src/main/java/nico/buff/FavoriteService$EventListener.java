package nico.buff;

import android.os.Message;

/**
 * onEventData is marked deprecated, so onEvent is the method to implement.
 */
public interface FavoriteService$EventListener {
	  public abstract void onEvent(int paramInt, Message message);
	  
	  @Deprecated
	  public abstract void onEventData(int paramInt, Object... paramVarArgs);
}
