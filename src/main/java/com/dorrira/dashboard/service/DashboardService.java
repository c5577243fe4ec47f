/*
 * Forwards each dashboard query unchanged to one DashboardCoreService, which is held in a field
 * and created in the constructor as the Gluon Connect implementation. Every method takes the
 * server URL, user name, password and session id first. It then takes query filters such as a time
 * range, paging bounds and a sort column. It returns the core service's
 * GluonObservableObject<String> as is, so callers read the raw string result by observing that
 * object. Some methods are aliases: two pairs reach the same core call, and getDetailPrimary
 * reaches getDetailBrief.
 */
package com.dorrira.dashboard.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.dashboard.core.impl.DashboardCoreServiceGluonConnectImpl;
import com.dorrira.dashboard.core.service.DashboardCoreService;

public class DashboardService {

	/**
	 * Every public method delegates to this field, so the implementation chosen here sets the
	 * transport for all queries.
	 */
	private DashboardCoreService dashboardCoreService;

	/**
	 * Binds the service to the Gluon Connect implementation; no constructor accepts another
	 * DashboardCoreService.
	 */
	public DashboardService() {
		dashboardCoreService = new DashboardCoreServiceGluonConnectImpl();
	}

	/**
	 * Makes the same core call as getDataFromToTime; fromTime and toTime are passed as given, with
	 * no check that fromTime is not after toTime.
	 */
	public GluonObservableObject<String> getStatisticOrganization(String url, String userName, String passWord,
			String seesionId, long fromTime, long toTime) {
		return dashboardCoreService.getDataFromToTime(url, userName, passWord, seesionId, fromTime, toTime);
	}

	/**
	 * Makes the same core call as getDataFromToStartEndTime; the start and end paging bounds are
	 * forwarded without validation.
	 */
	public GluonObservableObject<String> getStatisticDepartment(String url, String userName, String passWord,
			String sessionId, long fromTime, long toTime, int start, int end) {
		return dashboardCoreService.getDataFromToStartEndTime(url, userName, passWord, sessionId, fromTime, toTime,
				start, end);
	}

	/**
	 * orderByCol names the sort column and orderByType picks the direction; like orgCode and
	 * statisticCod, both reach the core service untouched.
	 */
	public GluonObservableObject<String> getStatisticList(String url, String userName, String passWord,
			String sessionId, long orgCode, String statisticCod, int start, int end, String orderByCol,
			boolean orderByType, long fromTime, long toTime) {
		return dashboardCoreService.getStatisticList(url, userName, passWord, sessionId, orgCode, statisticCod, start,
				end, orderByCol, orderByType, fromTime, toTime);
	}

	public GluonObservableObject<String> getDutyRemindList(String url, String userName, String passWord,
			String sessionId, long primary) {
		return dashboardCoreService.getDutyRemindList(url, userName, passWord, sessionId, primary);
	}

	public GluonObservableObject<String> requestDutyRemind(String url, String userName, String passWord,
			String sessionId, long primary, String content) {
		return dashboardCoreService.requestDutyRemind(url, userName, passWord, sessionId, primary, content);
	}

	/**
	 * Routes to the core method getDetailBrief rather than one of matching name; primary selects
	 * the record.
	 */
	public GluonObservableObject<String> getDetailPrimary(String url, String userName, String passWord,
			String sessionId, long primary) {
		return dashboardCoreService.getDetailBrief(url, userName, passWord, sessionId, primary);
	}

	/**
	 * Unlike the evaluate queries below, statisticCode is a String here.
	 */
	public GluonObservableObject<String> getListIsoBrief(String url, String userName, String passWord,
			String sessionId, long fieldCode, long officalsCode, String statisticCode, long fromTime, long toTime,
			int start, int end, String orderByCol, boolean orderByType) {
		return dashboardCoreService.getListIsoBrief(url, userName, passWord, sessionId, fieldCode, officalsCode,
				statisticCode, fromTime, toTime, start, end, orderByCol, orderByType);
	}

	public GluonObservableObject<String> getEvaluatesDashboard(String url, String userName, String passWord,
			String sessionId, long fieldCode, long officalsCode, long statisticCode, long fromTime, long toTime,
			int start, int end, String orderByCol, boolean orderByType) {
		return dashboardCoreService.getEvaluatesDashboard(url, userName, passWord, sessionId, fieldCode, officalsCode,
				statisticCode, fromTime, toTime, start, end, orderByCol, orderByType);
	}

	/**
	 * Takes exactly the same parameters as getEvaluatesDashboard but calls the core service's
	 * paging variant.
	 */
	public GluonObservableObject<String> getEvaluatesPagingDashboard(String url, String userName, String passWord,
			String sessionId, long fieldCode, long officalsCode, long statisticCode, long fromTime, long toTime,
			int start, int end, String orderByCol, boolean orderByType) {
		return dashboardCoreService.getEvaluatesPagingDashboard(url, userName, passWord, sessionId, fieldCode,
				officalsCode, statisticCode, fromTime, toTime, start, end, orderByCol, orderByType);
	}

	public GluonObservableObject<String> getEvaluateOfficalsDashboard(String url, String userName, String passWord,
			String sessionId, long fromTime, long toTime, int start, int end) {
		return dashboardCoreService.getEvaluateOfficalsDashboard(url, userName, passWord, sessionId, fromTime, toTime,
				start, end);
	}

	public GluonObservableObject<String> hotlinesDashboard(String url, String userName, String passWord,
			String sessionId, long fromTime, long toTime, int start, int end, String type) {
		return dashboardCoreService.hotlinesDashboard(url, userName, passWord, sessionId, fromTime, toTime, start, end,
				type);
	}

	/**
	 * Same as hotlinesDashboard plus a fieldCode string, which is passed after type.
	 */
	public GluonObservableObject<String> hotlinesByFieldDashboard(String url, String userName, String passWord,
			String sessionId, long fromTime, long toTime, int start, int end, String type, String fieldCode) {
		return dashboardCoreService.hotlinesByFieldDashboard(url, userName, passWord, sessionId, fromTime, toTime,
				start, end, type, fieldCode);
	}

	/**
	 * Generic time-range query; getStatisticOrganization forwards to the same core method.
	 */
	public GluonObservableObject<String> getDataFromToTime(String url, String userName, String passWord,
			String seesionId, long fromTime, long toTime) {
		return dashboardCoreService.getDataFromToTime(url, userName, passWord, seesionId, fromTime, toTime);
	}

	public GluonObservableObject<String> getDataFromToStartEndTime(String url, String userName, String passWord,
			String sessionId, long fromTime, long toTime, int start, int end) {
		return dashboardCoreService.getDataFromToStartEndTime(url, userName, passWord, sessionId, fromTime, toTime,
				start, end);
	}
}
