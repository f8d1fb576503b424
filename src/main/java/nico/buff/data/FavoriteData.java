package nico.buff.data;

import nico.buff.protocal.WeiyunCommonMessage;

/**
 * One favorite. mBid is 0 for the app's own favorites and names the business otherwise.
 */
public class FavoriteData {
  public long mId;
  public int mType;
  public long mCategory;
  public int mBid;
  public String mTitle;
  /**
   * Null unless set; isB2cFavorite treats a null summary as not B2C.
   */
  public WeiyunCommonMessage.CollectionSummary mSummary;

  public long getId() {
    return this.mId;
  }

  public boolean isFromOtherBiz() {
    return this.mBid != 0;
  }

  public WeiyunCommonMessage.CollectionSummary getCollectionSummary() {
    return this.mSummary;
  }
}
