/*
 * Implements NotificationCoreService by turning each request's arguments into a JSON object and
 * passing its string form, with the url, user name, password and session id, to the single
 * NSSGluonConnect built in the constructor. Each method returns the GluonObservableObject<String>
 * that call produces. Only the url the caller passes separates getNotifyServer from
 * getNotifyModules, since both send the same body holding just the appId.
 */
package com.dorrira.notification.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.notification.core.service.NotificationCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifacationCoreServiceGluonConnectImpl implements NotificationCoreService {
	
	private NSSGluonConnect nssGluonConnect;
	
	public NotifacationCoreServiceGluonConnectImpl() {
		nssGluonConnect = new NSSGluonConnect();
	}

	@Override
	public GluonObservableObject<String> getNotifyServer(String url, String userName, String passWord, String seesionId, String appId) {
		JSONObject jsonParam = new JSONObject();
		jsonParam.put("appId", appId);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, jsonParam.toString(), seesionId);
	}

	@Override
	public GluonObservableObject<String> updatePushNotifyStatus(String url, String userName, String passWord, String seesionId, String objectId,
			String objectType, long operate) {
		JSONObject jsonParam = new JSONObject();
		jsonParam.put("objectId", objectId);
		jsonParam.put("objectType", objectType);
		// The operate code is written as a JSON number, not a string.
		jsonParam.put("operate", operate);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, jsonParam.toString(), seesionId);
	}

	
	@Override
	public GluonObservableObject<String> getNotifyModules(String url, String userName, String passWord, String seesionId, String appId) {
		JSONObject jsonParam = new JSONObject();
		jsonParam.put("appId", appId);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, jsonParam.toString(), seesionId);
	}

	@Override
	public GluonObservableObject<String> updateNotifyModules(String url, String userName, String passWord, String seesionId, List<Long> activates,
			List<Long> deactivates) {
		JSONObject jsonParam = new JSONObject();
		
		JSONArray active = new JSONArray();
		JSONArray deactive = new JSONArray();
		
		// Each list becomes a JSON array in iteration order; for example activates [3, 5] and an
		// empty deactivates send "activates":[3,5] and "deactivates":[].
		for (Long l : activates) {
			active.put(l);
			
		}
		
		for (Long l : deactivates) {
			deactive.put(l);
		}
		
		jsonParam.put("activates", active);
		jsonParam.put("deactivates", deactive);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, jsonParam.toString(), seesionId);
	}
	

}
