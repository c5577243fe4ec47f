/*
 * Fills a scrolling table of per-unit e-tax payment progress on the home screen. After FXML
 * injection, initialize loads the Vietnamese bundle and calls initCellMarquee2, which does nothing
 * unless the connectivity check reports internet. When it does, it sets the header, then a daemon
 * thread fetches the data as an observable list. A one-shot listener on that list writes the
 * update date, adds one row per unit through the shared cell builder, raises the common load flag
 * after the last row, and hands both boxes to NSSMarqueeVBox.
 */
package com.dorrira.home.views;

import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.electronictax.ProgessETaxPayments;
import com.dorrira.documentmanager.model.electronictax.ProgessETaxPayment;
import com.dorrira.documentmanager.model.electronictax.UnitTax;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSMarqueeVBox;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ProgessETaxPayment_Marquee {

	@FXML
	private VBox bodyMarqueeVBox;

	@FXML
	Label caculateDateLabel;

	@FXML
	VBox cellMarqueeDataVBox;

	@FXML
	VBox cellMarqueeFrameVBox;

	private ResourceBundle homeBundle;

	@FXML
	private TabPane marqueeTabPane;

	@FXML
	private Label progressExcuteDateLabel;

	@FXML
	private Label progressExcuteTitleLabel;

	@FXML
	private VBox progressExcuteVBox;

	@FXML
	private HBox sourceHBox;

	@FXML
	private Label sourceLabel;

	@FXML
	private VBox titleForCellMarquee;

	private ProgessETaxPayments progessETaxPayments = new ProgessETaxPayments();
	/**
	 * Replaced inside the worker thread by the list the fetch returns; the listener is attached to
	 * that new list, not to this initial empty one.
	 */
	ObservableList<ProgessETaxPayment> obsListProgessETaxPayment = FXCollections.observableArrayList();
	/**
	 * One builder is reused for the header and every row, so its label fields end up pointing at
	 * the last row built.
	 */
	ProgessETaxPayment_MarqueeCell progessETaxPayment_MarqueeCell = new ProgessETaxPayment_MarqueeCell();

	ListChangeListener<ProgessETaxPayment> listChangeListenerProgessETaxPayment = null;

	public VBox getView() {
		VBox pane;
		try {
			// The FXML is looked up beside BodyMarqueeUtil; on IOException the stack trace is
			// printed and an empty VBox is returned, so callers always get a node.
			pane = FXMLLoader.load(BodyMarqueeUtil.class.getResource("body-marquee2.fxml"));
		} catch (IOException ex) {
			ex.printStackTrace();
			pane = new VBox();
		}
		return pane;
	}

	public void initialize() {
		homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home-cucthue",
				DocumentApplication.VI_LOCALE);
		initCellMarquee2();
	}

	public void initCellMarquee2() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				// Init title Marquee
				progressExcuteTitleLabel.setText(homeBundle.getString("progress_tax_payment"));
				// Hiding alone would still reserve space; setManaged(false) also drops the source
				// row from layout.
				sourceHBox.setVisible(false);
				sourceHBox.setManaged(false);
				progessETaxPayment_MarqueeCell.addTitleToVBox(titleForCellMarquee);

				// Load the tax payment progress and fill the marquee once the data arrives
				Runnable task = () -> {

					// Builds the request from the first four account entries: entry 0 plus the
					// service-hub path is the URL, then entries 1 and 2, the two fixed codes and
					// entry 3, in that order.
					obsListProgessETaxPayment = progessETaxPayments
							.getProgressETaxPayment(
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
											+ "/sh-portlet/service-hub/get-data",
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020503",
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

					listChangeListenerProgessETaxPayment = new ListChangeListener<ProgessETaxPayment>() {
						@Override
						public void onChanged(ListChangeListener.Change<? extends ProgessETaxPayment> change) {
							ListChangeListener.Change<? extends ProgessETaxPayment> c = change;
							// Only the first element is read, for the update date and the unit
							// list; an empty list skips all drawing.
							if (!c.getList().isEmpty()) {
								ProgessETaxPayment progessETaxPayment = c.getList().get(0);
								caculateDateLabel
										.setText(DateUtils.getDateDMYStringFromMilliseconds(progessETaxPayment.getUpdatedTime()));
								List<UnitTax> unitTaxs = progessETaxPayment.getUnits();
								// Null units become an empty list, so the loop simply adds no
								// rows.
								if (unitTaxs == null) {
									unitTaxs = new ArrayList<UnitTax>();
								}

								for (int i = 0; i < unitTaxs.size(); i++) {
									progessETaxPayment_MarqueeCell.createCellMarquee(unitTaxs.get(i), cellMarqueeDataVBox, i);
									// The load flag is set only after the last row, e.g. with 3
									// units at i == 2; with no units it is never set.
									if (i == unitTaxs.size() - 1) {
										HomeController_CucThue_Common.SIMPLEBOOLEANPROPERTY_LOADDATAWAITCONTROLLER_EVENT
												.set(true);
									}

								}

								// The variable is kept only for its constructor, which receives
								// the frame and data boxes.
								@SuppressWarnings("unused")
								NSSMarqueeVBox nssMarqueeVBox = new NSSMarqueeVBox(cellMarqueeFrameVBox,
										cellMarqueeDataVBox);
							}
							// The listener removes itself, so the handler runs once and later
							// changes cannot append duplicate rows.
							obsListProgessETaxPayment.removeListener(listChangeListenerProgessETaxPayment);
						}
					};

					obsListProgessETaxPayment.addListener(listChangeListenerProgessETaxPayment);

				};

				// Khởi tạo worker để tạo dữ liệu.
				Thread thread = new Thread(task);
				// As a daemon, the fetch thread does not keep the JVM alive on exit.
				thread.setDaemon(true);
				thread.start();

			}

		});

	}

}
