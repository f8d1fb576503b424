/*
 * Robolectric tests of FavoriteDataReport. They cover the mapping from favorite type, business id
 * and shop link to a report type, and the log lines each report method writes under the QfavReport
 * and StatisticCollector tags, read back through ShadowLog.
 */
package nico.buff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import nico.buff.data.FavoriteData;
import nico.buff.protocal.WeiyunCommonMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDataReportTest {

  /**
   * Every favorite built here has category 7. A negative linkType leaves mSummary null; any other
   * value attaches a summary whose link is set, so has() is true.
   */
  private static FavoriteData favorite(int type, int bid, int linkType) {
    FavoriteData data = new FavoriteData();
    data.mType = type;
    data.mBid = bid;
    data.mCategory = 7;
    if (linkType >= 0) {
      WeiyunCommonMessage.LinkSummary link = new WeiyunCommonMessage.LinkSummary();
      link.type.set(Integer.valueOf(linkType));
      data.mSummary = new WeiyunCommonMessage.CollectionSummary();
      data.mSummary.link_summary.set(link);
    }
    return data;
  }

  /**
   * Returns the newest message under the tag, and fails with an index error if nothing was logged.
   */
  private static String lastLog(String tag) {
    List logs = ShadowLog.getLogsForTag(tag);
    return ((ShadowLog.LogItem) logs.get(logs.size() - 1)).msg;
  }

  @Test
  public void reportTypeFollowsTheFavoriteType() {
    // expected[type - 1] is the report type for that mType with bid 0 and no link; for example,
    // type 3 expects 6 and type 9 expects 4.
    int[] expected = {1, 3, 6, 4, 5, 2, 7, 8, 4};
    for (int type = 1; type <= 9; ++type)
      assertEquals(expected[type - 1], FavoriteDataReport.getReportType(favorite(type, 0, -1)));
    assertEquals(-1, FavoriteDataReport.getReportType(null));
    assertEquals(-1, FavoriteDataReport.getReportType(favorite(42, 0, -1)));
    // The unmapped type 42 reports -1 for the app's own favorite but 9 once mBid is nonzero.
    assertEquals(9, FavoriteDataReport.getReportType(favorite(42, 3, -1)));
    // a shop link (link type 2) changes only report type 2
    assertEquals(10, FavoriteDataReport.getReportType(favorite(6, 0, 2)));
    assertEquals(2, FavoriteDataReport.getReportType(favorite(6, 0, 1)));
    assertEquals(1, FavoriteDataReport.getReportType(favorite(1, 0, 2)));
  }

  @Test
  public void userActionsReachTheReporter() {
    QfavAppInterface app = new QfavAppInterface(RuntimeEnvironment.getApplication(), "10001");
    FavoriteDataReport.reportModifyButtonClick(app, 2);
    assertEquals("10001|User_ModifyBtnClick|2|0|0", lastLog("QfavReport"));
    // reportClassify(app, 5, 3, true) logs 3|1|5: the boolean is written as 1, and the first
    // number ends up last.
    FavoriteDataReport.reportClassify(app, 5, 3, true);
    assertEquals("10001|User_Classify|3|1|5", lastLog("QfavReport"));
    FavoriteDataReport.reportAction(app, "User_Share", 1, 2, 3, "qzone");
    assertEquals("10001|User_Share|1|2|3|0|qzone|", lastLog("QfavReport"));
    FavoriteDataReport.reportModify(app, favorite(3, 0, -1));
    assertEquals("10001|User_Modify|3|0|7", lastLog("QfavReport"));
    // a B2C favorite is reported as type 2 whatever its mType
    FavoriteDataReport.reportModify(app, favorite(1, 0, 2));
    assertEquals("10001|User_Modify|2|0|7", lastLog("QfavReport"));
    FavoriteDataReport.reportDelFavButtonClick(app, 4);
    assertEquals("10001|User_DelFavBtn|0|0|4", lastLog("QfavReport"));
  }

  @Test
  public void statisticCarriesAccountAndValues() {
    QfavAppInterface app = new QfavAppInterface(RuntimeEnvironment.getApplication(), "10001");
    FavoriteDataReport.reportStatistic(app, "Open", 1, 2, 3, "list");
    String line = lastLog("StatisticCollector");
    // The line starts with the account, Favorite, false and two zeros, then a braced part whose
    // five entries are checked one by one with contains, since their order is not fixed.
    assertEquals("10001|Favorite|false|0|0|", line.substring(0, line.indexOf('{')));
    for (String part : new String[] {"actionName=Open", "actionFromType=1", "actionResult=2", "detailCode=3", "detailStr=list"})
      assertTrue(part, line.contains(part));
    // With no app the account field is empty, so the line begins with the separator.
    FavoriteDataReport.reportStatistic(null, "Open", 1, 2, 3, "list");
    assertTrue(lastLog("StatisticCollector").startsWith("|Favorite|"));
  }
}
