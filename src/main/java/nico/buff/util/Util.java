package nico.buff.util;

import nico.buff.data.FavoriteData;
import nico.buff.protocal.WeiyunCommonMessage;
import nico.tencent.qphone.base.util.QLog;

public class Util {
  public static void logInfo(String tag, String msg) {
    // The message is logged only at color level and is dropped otherwise.
    if (QLog.isColorLevel())
      QLog.i(tag, 2, msg);
  }

  /**
   * A B2C favorite's summary holds a link summary of type 2, the shop link.
   */
  public static boolean isB2cFavorite(FavoriteData favData) {
    WeiyunCommonMessage.CollectionSummary summary = favData.getCollectionSummary();
    // An unset link_summary never counts as B2C, even though its default has a type that can be
    // read.
    return summary != null && summary.link_summary.has() && summary.link_summary.get().type.get() == 2;
  }
}
