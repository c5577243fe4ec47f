/*
 * Shows paged ISO procedure statistics in a Glisten view. When the view is shown, it clears the
 * paging state, reads the field id and date range from the memory cache, and requests the first
 * page of 50 rows. It then copies the first report's child rows into obsList, which backs
 * dataListView. Later pages are requested on scroll: on desktop every scroll event tries a batch
 * load, while elsewhere a SCROLL_FINISHED handler finds the vertical scroll bar and a batch load
 * is tried once that bar reaches its end. The state shared by the first load and the batch loads
 * is count (the server total), page (the last page requested) and loadData (which blocks
 * overlapping batches).
 */
package com.dorrira.documentmanager.statistics.views.isostatisticprocedure;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.model.statistics.IsoProcedureReportChild;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.input.ScrollEvent;

public class ISOStatisticProcedureController {
   @javafx.fxml.FXML private com.gluonhq.charm.glisten.mvc.View statisticView;
    @FXML private com.gluonhq.charm.glisten.control.AppBar nssAppBar;
   @javafx.fxml.FXML private javafx.scene.layout.AnchorPane processingVBox;

   /**
    * Rows come from obsList and are drawn by ISOStatisticProcedureCellController cells; both are
    * set each time the first page loads.
    */
   @FXML com.gluonhq.charm.glisten.control.CharmListView<com.dorrira.documentmanager.model.statistics.IsoProcedureReportChild,String> dataListView;

   /**
    * Both listeners remove themselves inside onChanged, so each returned list is handled on its
    * first change only.
    */
   javafx.collections.ListChangeListener<com.dorrira.documentmanager.model.statistics.IsoProcedureReport> listChangeListenerIsoProcedureReport = null;
    javafx.collections.ListChangeListener<com.dorrira.documentmanager.model.statistics.IsoProcedureReport> listChangeListenerAddDataBatchIsoProcedureReport = null;
   /**
    * Rows on screen: emptied by resetParam, replaced by the first page and appended to by each
    * batch.
    */
   public javafx.collections.ObservableList<com.dorrira.documentmanager.model.statistics.IsoProcedureReportChild> obsList = javafx.collections.FXCollections.observableArrayList();
   /**
    * The field is reassigned to each request's returned list, so clear() only empties the previous
    * result.
    */
   public javafx.collections.ObservableList<com.dorrira.documentmanager.model.statistics.IsoProcedureReport> observableListGluonConnect = javafx.collections.FXCollections.observableArrayList();
   public javafx.collections.ObservableList<com.dorrira.documentmanager.model.statistics.IsoProcedureReport> observableListGluonConnectAddDataBatch = javafx.collections.FXCollections.observableArrayList();

   /**
    * Found lazily by getScrollBarAndCreateEvent; only the non-desktop SCROLL_FINISHED handler
    * calls it, so on desktop it stays null.
    */
   private javafx.scene.control.ScrollBar scrollBar = null;
   /**
    * False while a batch request is pending; it is set back to true only in the batch listener,
    * when a non-null first report arrives.
    */
   private boolean loadData = true;
   /**
    * Total row count taken from the first report; batches continue while it exceeds page * 50.
    */
   int count = 0;
   /**
    * One-based index of the last page requested.
    */
   private int page = 1;
   public  com.dorrira.documentmanager.statisticiso.StatisticIsoHelps  statisticIsoHelps  = new com.dorrira.documentmanager.statisticiso.StatisticIsoHelps();
   private String fieldId;
   private String fromDate;
   private String toDate;

   public javafx.event.EventHandler<javafx.scene.input.ScrollEvent> eventHandler = null;
   /**
    * True between OnScroll and OnScrollFinished; while it is true, the end-of-list path skips
    * batch loads.
    */
   boolean isScrolling = false;
   /**
    * Time in milliseconds of the last end-of-list batch attempt, used for the 1500 ms throttle.
    */
   long mLastClickTime = 0;

   /**
    * Method tải View cho ISOStatisticProcedureController
    * @return View của ISOStatisticProcedureController
    */
   @Deprecated
   public com.gluonhq.charm.glisten.mvc.View getView() {
      View view;
      try {
         // The FXML is resolved next to this class; on IOException an empty View is returned
         // instead of throwing.
         view = (View) javafx.fxml.FXMLLoader.load(com.dorrira.documentmanager.statistics.views.isostatisticprocedure.ISOStatisticProcedureController.class.getResource("isostatisticprocedure.fxml"));
      } catch (java.io.IOException e) {
         view = new com.gluonhq.charm.glisten.mvc.View();
      }

      return view;
   }
   public void initialize() {
      java.util.ResourceBundle.getBundle("com.dorrira.documentmanager.statistics.views.statisticlist.statistics", com.dorrira.documentmanager.DocumentManager.VI_LOCALE);

      // When swithOtherViewNotLoadData is true, both the reset here and the reload in onShown are
      // skipped, so the existing rows and paging stay.
      statisticView.setOnShowing(event -> {
         if (!com.dorrira.documentmanager.DocumentManager.swithOtherViewNotLoadData) {
            resetParam();
         }
      });
      // Showing fires before shown, so page is already back at 1 when the first request is built.
      statisticView.setOnShown(event -> {
         if (!com.dorrira.documentmanager.DocumentManager.swithOtherViewNotLoadData) {
            initDataIsoProcedureReport();
         }
      });
      // On each show the app bar is rebuilt: the back arrow calls prepareEventBack with
      // "isostatistic", and the title comes from the cache.
      statisticView.showingProperty().addListener((obs, oldValue, newValue) -> {
         if (newValue) {
            com.dorrira.util.ComponentUtils.setVisibleAppBar();
            nssAppBar.clear();
            nssAppBar.setNavIcon(com.gluonhq.charm.glisten.visual.MaterialDesignIcon.ARROW_BACK.button(e -> {
               com.dorrira.util.HelpSwitchView.
                     prepareEventBack("isostatistic");
            }));
            //Lấy tên view thống kê iso
            String nameView = com.dorrira.service.cache.memory.ServiceCache.getValue("isonameview");
            nssAppBar.setTitleText(nameView);

         }
      });
      // The scroll handlers are registered once here, not on every show.
      loadMoreData();
      com.dorrira.util.ComponentUtils.addNavGesture(statisticView);
   }
   public void resetParam() {
      // Returns to the state before the first page; loadData becomes true, so batch loads are
      // allowed again.
      obsList.clear();
      loadData = true;
      page = 1;
      count = 0;
   }

   public void initDataIsoProcedureReport() {
      // Nothing is requested unless the callback receives true.
      com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
         if (internet) {
            com.dorrira.loaddatawait.views.LoadDataWaitController.showProcessBar(dataListView);
            fieldId = com.dorrira.service.cache.memory.ServiceCache.getValue("fieldId");
            // Both dates are passed through Long.parseLong, so a null or non-numeric cached value
            // throws NumberFormatException.
            fromDate = com.dorrira.service.cache.memory.ServiceCache.getValue("fromProcessTime");
            toDate = com.dorrira.service.cache.memory.ServiceCache.getValue("toProcessTime");
            observableListGluonConnect.clear();

            // noLogin is compared as the string "true"; otherwise index 0 of
            // OBSERVABLELIST_ACCOUNT is the URL base and indexes 1 to 3 fill the next three
            // arguments.
            if ("true".equals(com.dorrira.documentmanager.DocumentManager.noLogin)) {
               observableListGluonConnect = statisticIsoHelps.stnmtGetIsoProcedureReport(com.dorrira.util.ConnectUtil.url + "/sh-portlet/service-hub/get-iso-procedure-report", com.dorrira.util.ConnectUtil.uNNameDefault, com.dorrira.util.ConnectUtil.pWWordDefault,
                     com.dorrira.util.ConnectUtil.sessionDefault, Long.parseLong(fromDate), Long.parseLong(toDate), fieldId, page, 50, "name", true);
            } else {
               observableListGluonConnect = statisticIsoHelps.stnmtGetIsoProcedureReport(com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-iso-procedure-report", com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                     com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), Long.parseLong(fromDate), Long.parseLong(toDate), fieldId, page, 50, "name", true);
            }
            // Only the first element is read: its count is stored and its children replace
            // obsList. Later changes are ignored because the listener detaches itself.
            listChangeListenerIsoProcedureReport = new javafx.collections.ListChangeListener<com.dorrira.documentmanager.model.statistics.IsoProcedureReport>() {
               @Override
               public void onChanged(Change<? extends com.dorrira.documentmanager.model.statistics.IsoProcedureReport> c) {
                  if (!c.getList().isEmpty()) {
                     com.dorrira.documentmanager.model.statistics.IsoProcedureReport isoProcedureReport = c.getList().get(0);
                     if (isoProcedureReport != null) {
                        count = isoProcedureReport.getCount();
                        obsList.clear();
                        obsList.addAll(isoProcedureReport.getList());
                     }
                  }
                  observableListGluonConnect.removeListener(listChangeListenerIsoProcedureReport);
               }
            };
            // The listener is attached after the call returns and reacts to later changes in the
            // returned list.
            observableListGluonConnect.addListener(listChangeListenerIsoProcedureReport);
            dataListView.setItems(obsList);
            dataListView.setCellFactory(c -> new com.dorrira.documentmanager.statistics.views.isostatisticprocedure.ISOStatisticProcedureCellController());
         }
      });
   }

   /**
    * Method load thêm dữ liệu dạng scrollbar
    */
   public void loadMoreData() {
      // Only on non-desktop platforms does a handler look for the scroll bar; it is removed at
      // once if scrollBar is already set, because the lookup would do nothing.
      if (!Platform.isDesktop()) {
         eventHandler = new EventHandler<ScrollEvent>() {
            @Override
            public void handle(ScrollEvent event) {
               getScrollBarAndCreateEvent();
            }
         };
         statisticView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
         if (scrollBar != null) {
            statisticView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
         }
      }

      // setOnScroll replaces any earlier onScroll handler, whereas addEventHandler adds alongside
      // existing ones.
      statisticView.setOnScroll(event -> {
         isScrolling = true;
         if (com.gluonhq.charm.down.Platform.isDesktop()) {
            addDataBatchIsoFieldReport();
         }
      });

      statisticView.setOnScrollFinished(event -> {
         isScrolling = false;
         // With count 120 and page 3, 120 - 150 = -30, so no pages remain and the lookup handler
         // is detached.
         if (eventHandler != null && (count - (page * 50)) <= 0) {
            statisticView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
         }
         appendDataChamListViewWhenScroll();
      });


   }

   /**
    * Method thêm data vào chamListView.
    */
   private void appendDataChamListViewWhenScroll() {
      if (scrollBar != null) {
         Number nv = scrollBar.valueProperty().getValue();
         // The end of the list is taken to be a value of exactly 1.0.
         if (nv.doubleValue() == 1.0) {
            // Throttle example: attempts at t=0 and t=1000 ms give one batch; an attempt at t=1600
            // passes again.
            if ((System.currentTimeMillis() - mLastClickTime) >= 1500) {
               mLastClickTime = System.currentTimeMillis();
               if (!isScrolling) {
                  addDataBatchIsoFieldReport();
               }
            }
         }
      }
   }

   /**
    * Method lấy scrollBar dọc của dataListView.
    */
   public void getScrollBarAndCreateEvent() {
      if (scrollBar == null ) {
         // lookupAll finds nothing before the list view's skin exists; scrollBar then stays null
         // and the next SCROLL_FINISHED tries again.
         for (javafx.scene.Node bar : dataListView.lookupAll(".scroll-bar")) {
            if (bar instanceof javafx.scene.control.ScrollBar) {
               javafx.scene.control.ScrollBar sb = (javafx.scene.control.ScrollBar) bar;
               if (sb.getOrientation().equals(javafx.geometry.Orientation.VERTICAL)) {
                  scrollBar = sb;
                  break;
               }
            }
         }
      }
   }




   /**
    * Method thực hiện thêm dữ liệu khi scroll
    */
   public void addDataBatchIsoFieldReport() {
      com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
         if (internet) {
            if (isLoadData()) {
               // With count 120: page 1 gives 120 > 50, so page 2 is loaded; page 2 gives 120 >
               // 100, so page 3 is loaded; page 3 gives 120 > 150 false, so loading stops.
               if (count > (page * 50)) {
                  dataListView.setRefreshIndicatorVisible(true);
                  // Cleared before the request so that scroll events arriving meanwhile fail the
                  // isLoadData guard.
                  setLoadData(false);
                  // Incremented first, so the request asks for the next page.
                  page = page + 1;
                  observableListGluonConnectAddDataBatch.clear();
                  try {
                     if ("true".equals(com.dorrira.documentmanager.DocumentManager.noLogin)) {
                        observableListGluonConnectAddDataBatch = statisticIsoHelps.stnmtGetIsoProcedureReport(com.dorrira.util.ConnectUtil.url + "/sh-portlet/service-hub/get-iso-procedure-report", com.dorrira.util.ConnectUtil.uNNameDefault, com.dorrira.util.ConnectUtil.pWWordDefault,
                              com.dorrira.util.ConnectUtil.sessionDefault, Long.parseLong(fromDate), Long.parseLong(toDate), fieldId, page, 50, "name", true);
                     } else {
                        observableListGluonConnectAddDataBatch = statisticIsoHelps.stnmtGetIsoProcedureReport(com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-iso-procedure-report", com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                              com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), Long.parseLong(fromDate), Long.parseLong(toDate), fieldId, page, 50, "name", true);
                     }

                     listChangeListenerAddDataBatchIsoProcedureReport = new javafx.collections.ListChangeListener<com.dorrira.documentmanager.model.statistics.IsoProcedureReport>() {
                        @Override
                        public void onChanged(Change<? extends com.dorrira.documentmanager.model.statistics.IsoProcedureReport> c) {
                           if (!c.getList().isEmpty()) {
                              com.dorrira.documentmanager.model.statistics.IsoProcedureReport isoProcedureReport = c.getList().get(0);
                              if (isoProcedureReport != null) {
                                 // The last row before appending is kept so the list scrolls back
                                 // to the boundary between old and new rows.
                                 IsoProcedureReportChild isoProcedureReportChild = obsList.get(obsList.size() - 1);
                                 obsList.addAll(isoProcedureReport.getList());
                                 dataListView.scrollTo(isoProcedureReportChild);
                                 setLoadData(true);
                              }
                           }
                           // Runs on every change, even when the list is empty, so the indicator
                           // is hidden either way.
                           dataListView.setRefreshIndicatorVisible(false);
                           observableListGluonConnectAddDataBatch.removeListener(listChangeListenerAddDataBatchIsoProcedureReport);
                        }
                     };
                     observableListGluonConnectAddDataBatch.addListener(listChangeListenerAddDataBatchIsoProcedureReport);
                  } catch (Exception e) {
                     // If building the request throws, page stays incremented and loadData stays
                     // false.
                     e.printStackTrace();
                  }
               }
            }
         }
      });
   }

   public boolean isLoadData() {
      // Read by the batch guard in addDataBatchIsoFieldReport.
      return loadData;
   }

   public void setLoadData(boolean loadData) {
      this.loadData = loadData;
   }
}
