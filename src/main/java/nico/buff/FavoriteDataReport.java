/*
 * Turns favorite data into numeric report codes and sends user actions to the favorites report
 * channel or to the statistics collector. Each reporting method is stateless and static; each one
 * forwards its arguments in a fixed order as values of a named event. getReportType relies on
 * toReportType and then refines one code using the favorite's collection summary.
 */
package nico.buff;

import cooperation.qqfav.QfavReport;

import java.util.HashMap;

import mqq.app.AppRuntime;

import nico.buff.data.FavoriteData;
import nico.buff.protocal.WeiyunCommonMessage;
import nico.buff.util.Util;
import nico.tencent.mobileqq.statistics.StatisticCollector;
import nico.tencent.qphone.base.util.BaseApplication;

public class FavoriteDataReport {
	
	// Maps a favorite's source type to the code used in reports.
	private static int toReportType(int nType, boolean isFromOtherBiz) {
		int nReportType = -1;
		switch (nType) {
		case 1:
			nReportType = 1;
			break;
		case 2:
			nReportType = 3;
			break;
		case 3:
			nReportType = 6;
			break;
		// Source types 4 and 9 both map to report code 4.
		case 4:
		case 9:
			nReportType = 4;
			break;
		case 5:
			nReportType = 5;
			break;
		case 6:
			nReportType = 2;
			break;
		case 7:
			nReportType = 7;
			break;
		case 8:
			nReportType = 8;
			break;
		default:
			if (isFromOtherBiz) {
				// 外部业务传入的收藏数据
				nReportType = 9;
			} else {
				// 未知
				nReportType = -1;
			}
			break;
		}
		return nReportType;
	}
	
	/**
	 * Returns -1 for null input. Report code 2 (source type 6) becomes 10 when the collection
	 * summary has a link summary whose type is 2; for example, mType 6 with link type 2 gives 10,
	 * and mType 6 without a link summary stays 2.
	 */
	public static int getReportType(FavoriteData favData) {
		if (favData == null) {
			return -1;
		}
		int nReportType = toReportType(favData.mType, favData.isFromOtherBiz());
		if (2 == nReportType) {
			WeiyunCommonMessage.CollectionSummary summary = favData.getCollectionSummary();
			if (summary != null && summary.link_summary.has() && summary.link_summary.get().type.get() == 2) {
				nReportType = 10;
			}
		}
		return nReportType;
	}
	
	public static void reportModifyButtonClick(AppRuntime appRuntime, int buttonId) {
		QfavReport.reportEvent(appRuntime, "User_ModifyBtnClick", buttonId, 0, 0);
	}
	
	/**
	 * The category is the first value, changed is sent as 1 or 0, and the subaction id is the
	 * third value.
	 */
	public static void reportClassify(AppRuntime appRuntime, int subactionId, int category, boolean changed) {
		QfavReport.reportEvent(appRuntime, "User_Classify", category, changed ? 1 : 0, subactionId);
	}
	
	public static void reportAction(AppRuntime appRuntime, String eventName, int actionId, int subvalue, int result, String str) {
		QfavReport.reportEventDetail(appRuntime, eventName, actionId, subvalue, result, 0, str, "");
	}
	
	/**
	 * B2C favorites are reported as type 2 whatever their mType. The category is cast to int and
	 * sent as the third value.
	 */
	public static void reportModify(AppRuntime appRuntime, FavoriteData favData) {
		int nType = favData.mType;
		if (Util.isB2cFavorite(favData)) {
			nType = 2;
		}
		QfavReport.reportEvent(appRuntime, "User_Modify", nType, 0, (int) favData.mCategory);
	}
	
	public static void reportDelFavButtonClick(AppRuntime appRuntime, int nSubActionId) {
		QfavReport.reportEvent(appRuntime, "User_DelFavBtn", 0, 0, nSubActionId);
	}
	
	/**
	 * A null runtime is reported with an empty account. The numeric arguments are sent as strings
	 * under fixed keys, in the Favorite category.
	 */
	public static void reportStatistic(AppRuntime appRuntime, String event, int actionFromType, int actionResult, int otherFlags, String extras) {
        String account = appRuntime != null ? appRuntime.getAccount() : "";
        HashMap map = new HashMap(5);
        map.put("actionName", event);
        map.put("actionFromType", "" + actionFromType);
        map.put("actionResult", "" + actionResult);
        map.put("detailCode", "" + otherFlags);
        map.put("detailStr", extras);
        StatisticCollector.getInstance(BaseApplication.getContext()).collect(account, "Favorite", false, 0L, 0L, map, "");
	}

}
