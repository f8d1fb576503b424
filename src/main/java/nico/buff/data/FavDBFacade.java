package nico.buff.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import nico.buff.FavoriteService$SearchGalleryCallback;

/**
 * The favorites database. Search rounds run on the handler's looper and send their results to the
 * handler as code 1.
 */
public class FavDBFacade extends SQLiteOpenHelper {

  /** Carries a gallery search's two id/list pairs to FavDBHandler as code 7. */
  public static class SearchGalleryFavListInfo {
    public FavoriteService$SearchGalleryCallback callback;
    public long firstId;
    public List firstList;
    public long secondId;
    public List secondList;
  }

  private Handler handler;

  public FavDBFacade(Context context, Handler handler) {
    // Version 1 with the default cursor factory; only a higher version would call onUpgrade.
    super(context, "qfav.db", null, 1);
    this.handler = handler;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY, type INTEGER, category INTEGER, bid INTEGER, title TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Only version 1 exists.
  }

  /** Inserts the favorite, or replaces the one with its id. */
  public void save(FavoriteData data) {
    ContentValues values = new ContentValues();
    values.put("id", Long.valueOf(data.mId));
    values.put("type", Integer.valueOf(data.mType));
    values.put("category", Long.valueOf(data.mCategory));
    values.put("bid", Integer.valueOf(data.mBid));
    values.put("title", data.mTitle);
    // With CONFLICT_REPLACE, saving the same id twice leaves one row that holds the second save's
    // values.
    getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  /**
   * Posted, so a round started from the handler reads the params after the handler updated them.
   */
  public void search(final long searchId) {
    this.handler.post(new Runnable() {
      public void run() {
        searchRound(searchId);
      }
    });
  }

  /**
   * Takes up to search_params_req_cnt favorites after the last id returned whose title holds the
   * keyword. A search no longer in DataCenter is skipped.
   */
  private void searchRound(long searchId) {
    Bundle params = DataCenter.getInstance().getSearchParams(searchId);
    if (params == null)
      return;
    // A missing keyword gives the pattern %%, which matches every title; % and _ inside a keyword
    // act as LIKE wildcards.
    String keyword = params.getString("search_params_keyword");
    // A missing count reads as 0, so LIMIT 0 returns no rows.
    int reqCnt = params.getInt("search_params_req_cnt");
    // Absent on the first round, so it reads 0 and the search starts after id 0.
    long lastId = params.getLong("search_params_last_id");
    Cursor cursor = getReadableDatabase().rawQuery(
        "SELECT id, type, category, bid, title FROM favorites WHERE id > ? AND title LIKE ? ORDER BY id LIMIT ?",
        new String[] {String.valueOf(lastId), "%" + (keyword == null ? "" : keyword) + "%", String.valueOf(reqCnt)});
    List list = new ArrayList();
    try {
      while (cursor.moveToNext()) {
        FavoriteData data = new FavoriteData();
        data.mId = cursor.getLong(0);
        data.mType = cursor.getInt(1);
        data.mCategory = cursor.getLong(2);
        data.mBid = cursor.getInt(3);
        data.mTitle = cursor.getString(4);
        list.add(data);
        // Rows come in ascending id order, so the last row read has the highest id, and the next
        // round starts after it.
        lastId = data.mId;
      }
    } finally {
      cursor.close();
    }
    // This writes into the Bundle that DataCenter stores, so the next round of this search resumes
    // here. With no rows, lastId keeps its old value.
    params.putLong("search_params_last_id", lastId);
    Bundle data = new Bundle();
    data.putLong("search_params_id", searchId);
    data.putInt("search_params_req_cnt", reqCnt);
    data.putInt("search_params_rsp_cnt", list.size());
    data.putBoolean("search_params_iterator_querylocaldb", false);
    // A short page means no more matches. Asking for 10 and getting 3 gives true; getting exactly
    // 10 gives false even when nothing else matches.
    data.putBoolean("search_params_remote_end", list.size() < reqCnt);
    // The rows travel as obj and the counts as data. The message is sent rather than handled
    // inline, so handling comes after this round returns.
    Message msg = this.handler.obtainMessage(1, list);
    msg.setData(data);
    this.handler.sendMessage(msg);
  }
}
