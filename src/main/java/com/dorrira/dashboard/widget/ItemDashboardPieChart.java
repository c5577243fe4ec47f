/*
 * Builds one dashboard tile for a single calendar year: a title with the year, a pie chart of
 * three counts, a count-and-title row and an optional "more" link. The constructor computes the
 * year's millisecond range, asks DashboardHelps for an observable list of chart data and attaches
 * a one-shot listener. The chart and labels are filled only when that list reports a change. The
 * listener also wires the two click handlers, which write keys to ServiceCache and then request
 * navigation through HelpSwitchView. firstLong and lastLong are shared by the constructor, those
 * handlers and the two goTo methods.
 */
package com.dorrira.dashboard.widget;

import com.dorrira.dashboard.model.StatisticalPieChart;
import com.dorrira.dashboard.model.StatisticalPieCharts;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticinstruction.InstructionBodyController;
import com.dorrira.nsscomponent.model.PieChartData;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.util.Calendar;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ItemDashboardPieChart
  extends VBox
{
  /**
   * Kept in a field so the anonymous listener can refer to itself and remove itself from the list
   * after its first change.
   */
  ListChangeListener<StatisticalPieCharts> listChangeListenerStatisticalPieCharts = null;
  
  /**
   * Service path this tile was built for. It is appended to the account base when loading, and the
   * two goTo methods compare it to choose a target view.
   */
  private String urlDataString;
  
  protected final VBox contentVBox;
  
  protected final VBox titleVbox;
  protected final Label titleLabel;
  protected final VBox boxChartVBox;
  protected final VBox pieChartVBox;
  protected final HBox pieChartDetailHBox;
  protected final VBox parameterVBox;
  protected final HBox parameterHBox;
  protected final Label parameterNumberLabel;
  protected final Label parameterTitleLabel;
  protected final VBox moreVBox;
  protected final Label moreLabel;
  
  /**
   * Inclusive start and end of the chosen year in epoch milliseconds, in the default time zone.
   * They are set once in the constructor and passed on to every navigation step.
   */
  long firstLong;
  long lastLong;
  
  /**
   * moreParam must be non-null, because it is upper-cased for the link text. When it is empty, the
   * count row and the link are left out of the layout.
   */
  public ItemDashboardPieChart(String urlDataString, String nameTile, int year, String firstParam, String secondParam, String thirdParam, String moreParam)
  {
    this.urlDataString = urlDataString;
    
    contentVBox = new VBox();
    contentVBox.getStyleClass().add("statisticbodyVBox-pieChart");
    
    titleVbox = new VBox();
    titleLabel = new Label();
    boxChartVBox = new VBox();
    pieChartVBox = new VBox();
    pieChartDetailHBox = new HBox();
    parameterVBox = new VBox();
    parameterHBox = new HBox();
    parameterNumberLabel = new Label();
    parameterTitleLabel = new Label();
    moreVBox = new VBox();
    moreLabel = new Label();
    
    titleVbox.getStyleClass().add("head-Statistic");
    
    // The year is appended with no separator, so nameTile must carry its own trailing space if one
    // is wanted; for example "abc " and 7 give "ABC 7".
    titleLabel.setText((nameTile + year).toUpperCase());
    
    boxChartVBox.getStyleClass().add("content-Statistic");
    
    parameterVBox.setAlignment(Pos.CENTER);
    
    parameterHBox.setAlignment(Pos.CENTER);
    parameterHBox.getStyleClass().add("grp-hstrehan");
    
    parameterNumberLabel.getStyleClass().add("count-NumberLabel");
    
    parameterTitleLabel.getStyleClass().add("text-larger-bold");
    
    moreVBox.getStyleClass().add("grp-moreLabel");
    
    moreLabel.getStyleClass().add("title-moreLabel");
    moreLabel.setText(moreParam.toUpperCase());
    
    // Calendar months are zero-based (0 is January, 11 is December). The range runs from the
    // start of January 1 to the last millisecond of December 31.
    Calendar c = Calendar.getInstance();
    c.set(year, 0, 1, 0, 0, 0);
    c.set(Calendar.MILLISECOND, 0);
    firstLong = c.getTimeInMillis();
    
    c.set(year, 11, 31, 23, 59, 59);
    c.set(Calendar.MILLISECOND, 999);
    lastLong = c.getTimeInMillis();
    
    DashboardHelps dashboardHelps = new DashboardHelps();
    // Entry 0 of the account list is joined in front of urlDataString to form the request address,
    // entries 1 to 3 are passed as they are, and the year range limits the data. The list is read
    // only from the listener below, not right after this call.
    ObservableList<StatisticalPieCharts> statisticalPieCharts = dashboardHelps.getStatisticalPieCharts(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + urlDataString, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), firstLong, lastLong);
    

    listChangeListenerStatisticalPieCharts = new ListChangeListener<StatisticalPieCharts>()
    {
      
      public void onChanged(Change<? extends StatisticalPieCharts> c)
      {
        // Only the first element is read. When the list or its data is null nothing is built, but
        // the listener is still removed below.
        if ((c.getList() != null) && (((StatisticalPieCharts)c.getList().get(0)).getData() != null))
        {
          StatisticalPieChart statisticalPieChart = ((StatisticalPieCharts)c.getList().get(0)).getData();
          initPieChart(statisticalPieChart);
          // The trailing space separates the number from the title label placed next to it in
          // parameterHBox.
          parameterNumberLabel.setText(statisticalPieChart.getReflect() + " ");
          parameterTitleLabel.setText(statisticalPieChart.getReflectName());
          
          // Registered only once data arrives, so clicking before then does nothing.
          parameterVBox.setOnMouseReleased(event -> {
          	
          	event.consume();
	            // Passes the reflect value and code with the year range; the remaining arguments
	            // are fixed values (0, -1, false, -1) for this entry point.
	            InstructionBodyController.setParam(String.valueOf(0), String.valueOf(statisticalPieChart.getReflect()), String.valueOf(statisticalPieChart.getReflectCode()), firstLong, lastLong, -1L, false, -1L);
	            
				// The cache key and the back-transition flag are written before
				// prepareEventGoToNext is called, so they are already set when navigation is
				// requested.
				ServiceCache.setKeyValue("isCheckDashboard", Boolean.TRUE.toString());
				
				DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
	            HelpSwitchView.prepareEventGoToNext("dashboardreflects");
          });
          
          moreVBox.setOnMouseReleased(event -> {
              event.consume();
            	// Hands on this tile's own path and two fixed type values before going to the next
            	// view.
            	ServiceCache.setKeyValue("dashboard_brief_value", urlDataString);
            	ServiceCache.setKeyValue("statistics_by_month_type1", "type2");
            	ServiceCache.setKeyValue("statistics_by_month_type", "type_evaluate");
              DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
            	HelpSwitchView.prepareEventGoToNext("dashboardhoso");
            });
        }
        // Only the first result is used; stop listening afterwards.
        statisticalPieCharts.removeListener(listChangeListenerStatisticalPieCharts);
      }
    };
    statisticalPieCharts.addListener(listChangeListenerStatisticalPieCharts);
    
    titleVbox.getChildren().add(titleLabel);
    
    // Child order fixes the vertical order: chart, detail row, count row, then the optional link.
    boxChartVBox.getChildren().add(pieChartVBox);
    boxChartVBox.getChildren().add(pieChartDetailHBox);
    
    parameterHBox.getChildren().add(parameterNumberLabel);
    parameterHBox.getChildren().add(parameterTitleLabel);
    
    boxChartVBox.getChildren().add(parameterVBox);
    
    moreVBox.getChildren().add(moreLabel);
    
    // With an empty moreParam the tile shows only the chart, because parameterVBox stays empty and
    // the link box is not added.
    if (!moreParam.isEmpty()) {
      parameterVBox.getChildren().add(parameterHBox);
      boxChartVBox.getChildren().add(moreVBox);
    }
    contentVBox.getChildren().add(titleVbox);
    contentVBox.getChildren().add(boxChartVBox);
    
    getChildren().add(contentVBox);
  }
  

  /**
   * Builds three slices in a fixed order from the Satisfied, Eutral and UnSatisfied getters, each
   * with its name, count, a fixed colour and its code, and hands them with this tile to
   * PieChartCustomController. The chart is appended and pieChartVBox is not cleared first; the
   * listener calls this only once.
   */
  public void initPieChart(StatisticalPieChart statisticalPieChart)
  {
    String maleName = statisticalPieChart.getSatisfiedName();
    int male = statisticalPieChart.getSatisfied();
    String maleCode = statisticalPieChart.getSatisfiedCode();
    PieChartData maleData = new PieChartData(maleName, male, "#2ddeaf", maleCode);
    
    String femaleName = statisticalPieChart.getEutralName();
    int female = statisticalPieChart.getEutral();
    String femaleCode = statisticalPieChart.getEutralCode();
    PieChartData femaleData = new PieChartData(femaleName, female, "#fed957", femaleCode);
    
    String unknowName = statisticalPieChart.getUnSatisfiedName();
    int unknown = statisticalPieChart.getUnSatisfied();
    String unknowCode = statisticalPieChart.getUnSatisfiedCode();
    PieChartData unknownData = new PieChartData(unknowName, unknown, "#ff6b6b", unknowCode);
    


    PieChartCustomController nSSPieChart = new PieChartCustomController(this, new PieChartData[] { maleData, femaleData, unknownData });
    
    pieChartVBox.setAlignment(Pos.CENTER);
    pieChartVBox.getChildren().add(nSSPieChart);
  }
  
  /**
   * Writes the year range and clears the back-transition flag, then picks a list view from
   * urlDataString. For any other path only those keys are written and no navigation is requested.
   */
  public void goToDashboardList()
  {
    ServiceCache.setKeyValue("statistic_fromTime", String.valueOf(firstLong));
    ServiceCache.setKeyValue("statistic_toTime", String.valueOf(lastLong));
    DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
    
    if (urlDataString.equals("/sh-portlet/service-hub/evaluate-dashboard")) {
      ServiceCache.setKeyValue("dashboard_brief_value", "/sh-portlet/service-hub/evaluate-group-field-dashboard");
      HelpSwitchView.prepareEventGoToNext("DASHBOARD_EVALUATION_FIELD_LIST");
    }
    else if (urlDataString.equals("/sh-portlet/service-hub/evaluate-total-officals-dashboard"))
    {
      ServiceCache.setKeyValue("dashboard_brief_value", "/sh-portlet/service-hub/evaluate-officals-dashboard");
      HelpSwitchView.prepareEventGoToNext("DASHBOARD_EVALUATION_OFFICALS_LIST");
    }
  }
  
  /**
   * Works like goToDashboardList, but for the first path it chooses a different list and sets
   * fieldCode to "0". The second path leads to the same view in both methods.
   */
  public void goToEvaluatesList()
  {
    ServiceCache.setKeyValue("statistic_fromTime", String.valueOf(firstLong));
    ServiceCache.setKeyValue("statistic_toTime", String.valueOf(lastLong));
    DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
    
    if (urlDataString.equals("/sh-portlet/service-hub/evaluate-dashboard")) {
      ServiceCache.setKeyValue("dashboard_brief_value", "/sh-portlet/service-hub/evaluates-dashboard");
      ServiceCache.setKeyValue("fieldCode", "0");
      HelpSwitchView.prepareEventGoToNext("DASHBOARD_EVALUATION_BRIEF_LIST");
    }
    else if (urlDataString.equals("/sh-portlet/service-hub/evaluate-total-officals-dashboard"))
    {
      ServiceCache.setKeyValue("dashboard_brief_value", "/sh-portlet/service-hub/evaluate-officals-dashboard");
      HelpSwitchView.prepareEventGoToNext("DASHBOARD_EVALUATION_OFFICALS_LIST");
    }
  }
}
