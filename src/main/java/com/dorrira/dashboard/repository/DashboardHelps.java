/*
 * Starts dashboard requests and returns JavaFX lists that fill in later, once each reply arrives.
 * Each public method asks DashboardService for a GluonObservableObject<String>, creates an empty
 * ObservableList and attaches a ChangeListener. When the string value changes, the listener checks
 * it with DashboardUtils.checkStringJson, converts it into model objects and adds them to the
 * list. The list is returned before any data arrives, so callers must observe it rather than read
 * it at once. Listeners live in instance fields, one per request kind, except that the three
 * evaluation methods share one.
 */
package com.dorrira.dashboard.repository;

import com.gluonhq.connect.GluonObservableObject;
import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.dashboard.convert.DashboardUtils;
import com.dorrira.dashboard.model.DetailPrimarys;
import com.dorrira.dashboard.model.DutyRemindLists;
import com.dorrira.dashboard.model.EvaluationBriefs;
import com.dorrira.dashboard.model.EvaluationOfficals;
import com.dorrira.dashboard.model.HotlineList;
import com.dorrira.dashboard.model.ProfileISOCounts;
import com.dorrira.dashboard.model.StatisticBriefFields;
import com.dorrira.dashboard.model.StatisticBriefLists;
import com.dorrira.dashboard.model.StatisticBriefs;
import com.dorrira.dashboard.model.StatisticDepartments;
import com.dorrira.dashboard.model.StatisticLists;
import com.dorrira.dashboard.model.StatisticOrganizations;
import com.dorrira.dashboard.model.StatisticalPieCharts;
import com.dorrira.dashboard.service.DashboardService;

import java.io.StringReader;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * Holds one service object and the listeners of requests still waiting for a reply. Calling the
 * same method again overwrites that method's listener field.
 */
public class DashboardHelps
{
    /**
     * Every request made through this instance goes through this one service object, created along
     * with the instance.
     */
    private DashboardService     dashboardService                  = new DashboardService();

    /**
     * Written by getEvaluatesDashboard, getEvaluatesPagingDashboard and
     * getEvaluateOfficalsDashboard. Their listeners remove themselves through this, so the field
     * is read only when a listener is attached.
     */
    private ChangeListener<String> changeListenerDashboardHelps            = null;
    /**
     * These fields each back one method whose lambda listener detaches by reading its own field
     * back, since a lambda cannot refer to itself.
     */
    private ChangeListener<String> changeListenerGetDetailPrimary          = null;
    private ChangeListener<String> changeListenerGetListHotlineList        = null;
    private ChangeListener<String> changeListenerGetListIsoBrief           = null;
    private ChangeListener<String> changeListenerGetStatisticBriefField    = null;
    private ChangeListener<String> changeListenerGetStatisticBriefLists    = null;
    private ChangeListener<String> changeListenerGetStatisticBriefs        = null;
    private ChangeListener<String> changeListenerGetStatisticDepartment    = null;
    private ChangeListener<String> changeListenerGetStatisticList          = null;
    private ChangeListener<String> changeListenerGetDutyOrganization       = null;
    private ChangeListener<String> changeListenerGetDutyRemindList         = null;
    private ChangeListener<String> changeListenerAddDutyRemind             = null;
    private ChangeListener<String> changeListenerGetStatisticalPieCharts   = null;
    
    //Evaluate Information
    public ObservableList<EvaluationBriefs> getEvaluatesDashboard(String url,String userName,String passWord,String sessionId
  			,long fieldCode,long officalsCode,long statisticCode,long fromTime,long toTime, int start,int end
  			,String orderByCol,boolean orderByType) {
      	// The service call only starts the request. The returned object's value changes later,
      	// when the response arrives, and that change is what runs the listener below.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getEvaluatesDashboard(url,userName,passWord,sessionId,fieldCode,officalsCode,statisticCode,fromTime,toTime,start,end,orderByCol,orderByType);
      	// Returned empty. It gains elements only inside the listener, so a caller reading it right
      	// after the call sees nothing.
      	ObservableList<EvaluationBriefs> evaluationList = FXCollections.observableArrayList();
      	changeListenerDashboardHelps = new ChangeListener<String>() {
      	  public void changed(ObservableValue<? extends String> obs, String oldJSON, String data) {
      		// Data that fails the JSON check adds nothing, but the listener is still removed, so
      		// the list stays empty for good.
      		if(DashboardUtils.checkStringJson(data)) {
		    	evaluationList.addAll(DashboardUtils.convertEvaluationBriefs(data));
      		}
      		// Removes this listener itself, so a newer listener stored in the shared field by
      		// another evaluation method is left alone.
      		gluonObservableObject.removeListener(this); 
      	  }
  	    };
		// Attached after the listener is stored in the field.
		gluonObservableObject.addListener(changeListenerDashboardHelps); 
        return evaluationList;
    }
    
    //Evaluate Information
    public ObservableList<EvaluationBriefs> getEvaluatesPagingDashboard(String url,String userName,String passWord,String sessionId
  			,long fieldCode,long officalsCode,long statisticCode,long fromTime,long toTime, int start,int end
  			,String orderByCol,boolean orderByType) {
    	// Same flow as getEvaluatesDashboard, but through the service's paging call. The results
    	// still convert to EvaluationBriefs.
    	GluonObservableObject<String> gluonObservableObject = dashboardService.getEvaluatesPagingDashboard(url,userName,passWord,sessionId,fieldCode,officalsCode,statisticCode,fromTime,toTime,start,end,orderByCol,orderByType);
      	ObservableList<EvaluationBriefs> evaluationList = FXCollections.observableArrayList();
      	// Shares changeListenerDashboardHelps with getEvaluatesDashboard and
      	// getEvaluateOfficalsDashboard. Each listener removes itself through this, so several of
      	// these requests may be outstanding at a time.
      	changeListenerDashboardHelps = new ChangeListener<String>() {
      	  public void changed(ObservableValue<? extends String> obs, String oldJSON, String data) {
      		if(DashboardUtils.checkStringJson(data)) {
      			evaluationList.addAll(DashboardUtils.convertEvaluationBriefs(data));
	    	}
      		gluonObservableObject.removeListener(this); 
      	  }
    	};
		gluonObservableObject.addListener(changeListenerDashboardHelps); 
		return evaluationList;
    }

    //Evaluate Official Information
    public ObservableList<EvaluationOfficals> getEvaluateOfficalsDashboard(String url,String userName,String passWord,String sessionId
      		,long fromTime,long toTime, int start,int end) {
      	// Takes no field, official or statistic codes and no ordering, only the time range and the
      	// start and end values.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getEvaluateOfficalsDashboard(url,userName,passWord,sessionId,fromTime,toTime,start,end);
      	ObservableList<EvaluationOfficals> evaluateOfficalData = FXCollections.observableArrayList();
      	changeListenerDashboardHelps = new ChangeListener<String>() {
      	  public void changed(ObservableValue<? extends String> obs, String oldJSON, String data) {
      		if(DashboardUtils.checkStringJson(data)) {
      			// Converted with convertEvaluationOfficals, so the list holds EvaluationOfficals
      			// rather than EvaluationBriefs.
      			evaluateOfficalData.addAll(DashboardUtils.convertEvaluationOfficals(data));
	    	}
      		gluonObservableObject.removeListener(this); 
      	  }
	    };
		gluonObservableObject.addListener(changeListenerDashboardHelps); 
		return evaluateOfficalData;
    }
    
    //Get Detail Primary
    public ObservableList<DetailPrimarys> getDetailPrimary(String url,String userName,String passWord,String sessionId
    														,long primary) {
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getDetailPrimary(url,userName,passWord,sessionId,primary);
      	ObservableList<DetailPrimarys> detailPrimary = FXCollections.observableArrayList();
      	// Stored in the field before it is attached, so the lambda can find itself there when it
      	// fires.
      	changeListenerGetDetailPrimary = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
      			detailPrimary.addAll(DashboardUtils.convertDetailPrimarys(data));
      		}
      		// Removal goes through the field, so it detaches this lambda only while no later
      		// getDetailPrimary call has stored a newer lambda there. The gluonObservableObject it
      		// removes from is the one captured by this call.
      		gluonObservableObject.removeListener(changeListenerGetDetailPrimary); 
  	    };
		// Attaching is the last step. Nothing in this class cancels the request, so the listener
		// stays until the first change arrives.
		gluonObservableObject.addListener(changeListenerGetDetailPrimary); 
        return detailPrimary;
    }
    
  //Get Duty Remind List
    public ObservableList<DutyRemindLists> getDutyRemindList(String url,String userName,String passWord,String sessionId
    														,long primary) {
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getDutyRemindList(url,userName,passWord,sessionId,primary);
      	ObservableList<DutyRemindLists> dutyRemindList = FXCollections.observableArrayList();
      	changeListenerGetDutyRemindList = (obs, oldJSON, jsonString) -> {
      		if(DashboardUtils.checkStringJson(jsonString)) {
		    	// Unlike the other methods, the reply is parsed here rather than in
		    	// DashboardUtils. A javax.json reader reads the whole string as one JSON object,
		    	// and Gluon's JsonConverter maps that object onto DutyRemindLists.
		    	JsonReader jsonReader = Json.createReader(new StringReader(jsonString));
	    		JsonConverter<DutyRemindLists> converter = new JsonConverter<DutyRemindLists>(DutyRemindLists.class);
	    		DutyRemindLists dutyRemindLists = converter.readFromJson(jsonReader.readObject());
	    		// Closed only after readObject has finished with it.
	    		jsonReader.close();
	    		// The whole reply becomes one parsed DutyRemindLists, and that result is what the
	    		// list receives.
	    		dutyRemindList.addAll(dutyRemindLists);
      		}
      		gluonObservableObject.removeListener(changeListenerGetDutyRemindList); 
  	    };
		// Its own field keeps this listener apart from the one in addDutyRemind.
		gluonObservableObject.addListener(changeListenerGetDutyRemindList); 
        return dutyRemindList;
    }
    
  //Add Duty Remind
    public ObservableList<DutyRemindLists> addDutyRemind(String url,String userName,String passWord,String sessionId
    														,long primary,String content) {
      	// Sends the remind content through requestDutyRemind, then parses that request's reply the
      	// same way getDutyRemindList parses its own.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.requestDutyRemind(url,userName,passWord,sessionId,primary,content);
      	ObservableList<DutyRemindLists> dutyRemindList = FXCollections.observableArrayList();
      	// This has its own field, so an add and a list request can both be waiting without
      	// overwriting each other's listener.
      	changeListenerAddDutyRemind = (obs, oldJSON, jsonString) -> {
      		if(DashboardUtils.checkStringJson(jsonString)) {
		    	JsonReader jsonReader = Json.createReader(new StringReader(jsonString));
	    		JsonConverter<DutyRemindLists> converter = new JsonConverter<DutyRemindLists>(DutyRemindLists.class);
	    		DutyRemindLists dutyRemindLists = converter.readFromJson(jsonReader.readObject());
	    		jsonReader.close();
	    		dutyRemindList.addAll(dutyRemindLists);
      		}
      		gluonObservableObject.removeListener(changeListenerAddDutyRemind); 
  	    };
		gluonObservableObject.addListener(changeListenerAddDutyRemind); 
        return dutyRemindList;
    }
    
  	public ObservableList<HotlineList> hotlinesDashboard(String url,String userName,String passWord,String sessionId
  			,long fromTime,long toTime, int start,int end,String type) {
      	// type is passed straight to the service; this class does not read it.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.hotlinesDashboard(url,userName,passWord,sessionId,fromTime,toTime,start,end,type);
      	ObservableList<HotlineList> hotlineData = FXCollections.observableArrayList();
      	changeListenerGetListHotlineList = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	// convertHotlineLists returns a wrapper, and only the items from its getData()
		    	// reach the list.
		    	hotlineData.addAll(DashboardUtils.convertHotlineLists(data).getData());
      		}
      		gluonObservableObject.removeListener(changeListenerGetListHotlineList); 
      	};
		gluonObservableObject.addListener(changeListenerGetListHotlineList); 
		return hotlineData;
    }
    
  	public ObservableList<ProfileISOCounts> getListIsoBrief(String url,String userName,String passWord,String sessionId
  			,long fieldCode,long officalsCode,String statisticCode,long fromTime,long toTime, int start,int end
  			,String orderByCol,boolean orderByType) {
      	// statisticCode is a String here, while the evaluation methods pass it as a long.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getListIsoBrief(url,userName,passWord,sessionId,fieldCode,officalsCode,statisticCode,fromTime,toTime,start,end,orderByCol,orderByType);
      	ObservableList<ProfileISOCounts> profileISOcounts = FXCollections.observableArrayList();
      	changeListenerGetListIsoBrief = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	profileISOcounts.addAll(DashboardUtils.convertProfileISOCounts(data));
      		}
      		gluonObservableObject.removeListener(changeListenerGetListIsoBrief); 
      	};
		gluonObservableObject.addListener(changeListenerGetListIsoBrief); 
		return profileISOcounts;
    }
  	
  	public ObservableList<StatisticalPieCharts> getStatisticalPieCharts(String url,String userName,String passWord,String sessionId
  			,long fromTime,long toTime) {
      	// Same service call and arguments as getStatisticBriefs and getDutyOrganization. Only the
      	// converter applied to the reply differs.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getDataFromToTime(url,userName,passWord,sessionId,fromTime,toTime);
      	ObservableList<StatisticalPieCharts> pieChartStaticValues  = FXCollections.observableArrayList();
      	changeListenerGetStatisticalPieCharts = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	pieChartStaticValues.addAll(DashboardUtils.convertStatisticalPieCharts(data));
      			// Removal sits inside the check. When the data fails it, the listener stays
      			// attached and a later change of the same object can still fill the list. Once
      			// valid data arrives, it is added and the listener detaches.
      			gluonObservableObject.removeListener(changeListenerGetStatisticalPieCharts); 
      		}
      	};
		gluonObservableObject.addListener(changeListenerGetStatisticalPieCharts);
        return pieChartStaticValues;
    }

  	public ObservableList<StatisticBriefFields> getStatisticBriefField(String url,String userName,String passWord,String sessionId
  			,long fromTime,long toTime,int start, int end) {
      	// Uses getDataFromToStartEndTime, like getStatisticDepartment. The two methods differ only
      	// in the converter.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getDataFromToStartEndTime(url,userName,passWord,sessionId,fromTime,toTime,start,end);
      	ObservableList<StatisticBriefFields> statisticFields = FXCollections.observableArrayList();
      	changeListenerGetStatisticBriefField = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	statisticFields.addAll(DashboardUtils.convertStatisticBriefFields(data));
      		}
      		gluonObservableObject.removeListener(changeListenerGetStatisticBriefField); 
        };
		gluonObservableObject.addListener(changeListenerGetStatisticBriefField); 
		return statisticFields;
    }
  	
  	public ObservableList<StatisticBriefLists> getStatisticBriefLists(String url,String userName,String passWord,String sessionId
  			,long fromTime,long toTime,int start, int end) {
      	// Fetched with the service's getStatisticDepartment call, but converted with
      	// convertStatisticBriefLists.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getStatisticDepartment(url,userName,passWord,sessionId,fromTime,toTime,start,end);
      	ObservableList<StatisticBriefLists> statisticBriefLists = FXCollections.observableArrayList();
      	changeListenerGetStatisticBriefLists = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	// add, not addAll: the converter's result is kept as one element. The listener
		    	// fires once and then detaches, so the list holds at most one entry.
		    	statisticBriefLists.add(DashboardUtils.convertStatisticBriefLists(data));
      		}
      		gluonObservableObject.removeListener(changeListenerGetStatisticBriefLists); 
      	};
		gluonObservableObject.addListener(changeListenerGetStatisticBriefLists); 
		return statisticBriefLists;
    }
  	
  	public ObservableList<StatisticBriefs> getStatisticBriefs(String url,String userName,String passWord,String sessionId
  			,long fromTime,long toTime) {
      	// Same request as getStatisticalPieCharts, but this listener detaches even when the check
      	// fails.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getDataFromToTime(url,userName,passWord,sessionId,fromTime,toTime);
      	ObservableList<StatisticBriefs> statisticBriefs = FXCollections.observableArrayList();
      	changeListenerGetStatisticBriefs = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	statisticBriefs.addAll(DashboardUtils.convertStatisticBriefs(data));
      		}
      		gluonObservableObject.removeListener(changeListenerGetStatisticBriefs); 
      	};
		gluonObservableObject.addListener(changeListenerGetStatisticBriefs); 
		return statisticBriefs;
    }
  	
  	public ObservableList<StatisticDepartments> getStatisticDepartment(String url,String userName,String passWord,String sessionId
  			,long fromTime,long toTime,int start, int end) {
      	// Same request shape as getStatisticBriefField; the reply is read as StatisticDepartments.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getDataFromToStartEndTime(url,userName,passWord,sessionId,fromTime,toTime,start,end);
      	ObservableList<StatisticDepartments> statisticDepartments = FXCollections.observableArrayList();
      	changeListenerGetStatisticDepartment = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	statisticDepartments.addAll(DashboardUtils.convertStatisticDepartments(data));
      		}
      		gluonObservableObject.removeListener(changeListenerGetStatisticDepartment); 
      	};
		gluonObservableObject.addListener(changeListenerGetStatisticDepartment); 
        return statisticDepartments ;
    }
  	
  	public ObservableList<StatisticLists> getStatisticList(String url,String userName,String passWord,String sessionId
  			,long orgCode,String statisticCode,int start, int end,String orderByCol,boolean orderByType
  			,long fromTime,long toTime) {
      	// The time range comes last here. In the other methods it comes before start and end, so
      	// callers must keep this order.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getStatisticList(url,userName,passWord,sessionId,orgCode,statisticCode,start,end,orderByCol,orderByType,fromTime,toTime);
      	ObservableList<StatisticLists> statisticData = FXCollections.observableArrayList();
      	changeListenerGetStatisticList = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	statisticData.addAll(DashboardUtils.convertStatisticLists(data));
      		}
      		gluonObservableObject.removeListener(changeListenerGetStatisticList); 
        };
		gluonObservableObject.addListener(changeListenerGetStatisticList); 
		return statisticData;
    }
  	
  	public ObservableList<StatisticOrganizations> getDutyOrganization(String url,String userName,String passWord,String sessionId
  			,long fromTime,long toTime) {
      	// Shares getDataFromToTime with two other methods; the reply is read as
      	// StatisticOrganizations.
      	GluonObservableObject<String> gluonObservableObject = dashboardService.getDataFromToTime(url,userName,passWord,sessionId,fromTime,toTime);
      	ObservableList<StatisticOrganizations> dutyOrganizationOfValues = FXCollections.observableArrayList();
      	changeListenerGetDutyOrganization = (obs, oldJSON, data) -> {
      		if(DashboardUtils.checkStringJson(data)) {
		    	dutyOrganizationOfValues.addAll(DashboardUtils.convertStatisticOrganizations(data));
      		}
      		gluonObservableObject.removeListener(changeListenerGetDutyOrganization); 
  	    };
		gluonObservableObject.addListener(changeListenerGetDutyOrganization); 
	    return dutyOrganizationOfValues;
    }
      
}
