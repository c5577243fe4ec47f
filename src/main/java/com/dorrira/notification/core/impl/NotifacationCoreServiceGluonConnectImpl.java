package com.dorrira.notification.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.notification.core.service.NotificationCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the JSON request body for each notification call and sends it through NSSGluonConnect.
 * The credentials and session id go as separate arguments, not inside the body.
 */
public class NotifacationCoreServiceGluonConnectImpl implements NotificationCoreService {
	
	private NSSGluonConnect nssGluonConnect;
	
	public NotifacationCoreServiceGluonConnectImpl() {
		nssGluonConnect = new NSSGluonConnect();
	}

	@Override
	public GluonObservableObject<String> getNotifyServer(String urlParam, String userNameParam, String passWordParam, String sessionIdParam, String appIdParam) {
		String url = urlParam;
		String userName = userNameParam;
		String passWord = passWordParam;
		String seesionId = sessionIdParam;
		String appId = appIdParam;
		
		JSONObject jsonParam = new JSONObject();
		// Body is {"appId": <appId>}. getNotifyModules sends the same body, so only the url tells
		// the two calls apart.
		jsonParam.put("appId", appId);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, jsonParam.toString(), seesionId);
	}

	@Override
	public GluonObservableObject<String> updatePushNotifyStatus(String urlParam, String userNameParam, String passWordParam, String sessionIdParam, String objectIdParam,
			String objectTypeParam, long operate) {
		String url = urlParam;
		String userName = userNameParam;
		String passWord = passWordParam;
		String seesionId = sessionIdParam;
		String objectId = objectIdParam;
		String objectType = objectTypeParam;
		
		JSONObject jsonParam = new JSONObject();
		jsonParam.put("objectId", objectId);
		jsonParam.put("objectType", objectType);
		// operate is written as a JSON number, not a string.
		jsonParam.put("operate", operate);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, jsonParam.toString(), seesionId);
	}

	
	@Override
	public GluonObservableObject<String> getNotifyModules(String urlParam, String userNameParam, String passWordParam, String sessionIdParam, String appIdParam) {
		String url = urlParam;
		String userName = userNameParam;
		String passWord = passWordParam;
		String seesionId = sessionIdParam;
		String appId = appIdParam;
		
		JSONObject jsonParam = new JSONObject();
		jsonParam.put("appId", appId);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, jsonParam.toString(), seesionId);
	}

	@Override
	public GluonObservableObject<String> updateNotifyModules(String urlParam, String userNameParam, String passWordParam, String sessionIdParam, List<Long> activatesParam,
			List<Long> deactivatesParam) {
		String url = urlParam;
		String userName = userNameParam;
		String passWord = passWordParam;
		String seesionId = sessionIdParam;
		List<Long> activates = activatesParam;
		List<Long> deactivates = deactivatesParam;
		
		JSONObject jsonParam = new JSONObject();
		
		JSONArray active = new JSONArray();
		JSONArray deactive = new JSONArray();
		
		// Both lists must be non-null. An empty list still produces an empty array, for example
		// activates [3, 7] and no deactivates give {"activates":[3,7],"deactivates":[]}.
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
