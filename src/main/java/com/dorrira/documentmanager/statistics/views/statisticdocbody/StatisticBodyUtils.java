/*
 * Loads three lists of document types shared by the statistics screens: report document types,
 * document books for a given type, and group document types. Each loader starts a daemon thread
 * that clears its shared list and asks the static DocTypes helper for a result list built from the
 * account values. It then attaches a listener that copies that whole list into the shared list on
 * its first change and then detaches. Callers observe the public static lists to see the data
 * arrive. Group types are loaded for only one application id.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modeldoctype.model.DocTypes;

import java.util.concurrent.atomic.AtomicInteger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class StatisticBodyUtils {
    public static DocTypes docTypes = new DocTypes();
    public static ObservableList<DocType> observableListDocTypes = FXCollections.observableArrayList();
    public static ObservableList<DocType> observableListDocBooks = FXCollections.observableArrayList();
    public static ObservableList<DocType> observableListGroupDocTypes = FXCollections.observableArrayList();
    private static ListChangeListener<DocType> listChangeListener = null;
    private static ListChangeListener<DocType> listBookChangeListener = null;
    private static ListChangeListener<DocType> listGroupChangeListener = null;
    /**
     * Counts book requests so that a book result is copied only if no newer request has started
     * since; see getDocBooks.
     */
    private static final AtomicInteger bookRequest = new AtomicInteger();

    public static void getDocTypes() {
        Runnable taskR = () -> {
            observableListDocTypes.clear();
            // The first account value is used as a base address with the service path appended;
            // the second, third and fourth are passed through as given.
            ObservableList<DocType> observableListDocTypesTemp = docTypes.getDocTypeReportGluonConnect(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "02",
                    "020001",
                    "",
                    -1,
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

            // The listener is kept in a static field so that onChanged can remove it after copying
            // the first delivered list.
            listChangeListener = new ListChangeListener<DocType>() {
                @Override
                public void onChanged(Change<? extends DocType> c) {
                    observableListDocTypes.addAll(c.getList());
                    observableListDocTypesTemp.removeListener(listChangeListener);
                }
            };
            observableListDocTypesTemp.addListener(listChangeListener);
        };
        Thread thread = new Thread(taskR);
        // Daemon threads do not keep the JVM alive when the application exits.
        thread.setDaemon(true);
        thread.start();
    }

    public static void getDocBooks(int type) {
        // Each call takes the next number. For example, calls for type 1 and then type 2 get 1 and
        // 2, so if the data for type 1 lands after the second call was made, its result is
        // dropped.
        final int request = bookRequest.incrementAndGet();
        Runnable taskR = () -> {
            observableListDocBooks.clear();
            ObservableList<DocType> observableListDocBooksTemp = docTypes.getDocBookGluonConnect(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "02",
                    "020004",
                    "",
                    -1,
                    type,
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

            listBookChangeListener = new ListChangeListener<DocType>() {
                @Override
                public void onChanged(Change<? extends DocType> c) {
                    // A stale result is skipped, but the listener still detaches itself through
                    // this, so no listener stays attached to an abandoned list.
                    if (request == bookRequest.get()) {
                        observableListDocBooks.addAll(c.getList());
                    }
                    observableListDocBooksTemp.removeListener(this);
                }
            };
            observableListDocBooksTemp.addListener(listBookChangeListener);
        };
        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
    }

    public static void getGroupDocTypes() {
        // Any other application id leaves observableListGroupDocTypes untouched and starts no
        // thread.
        if ("com.dorrira.vpdtdsdthcm".equals(DocumentManager.APP_ID)) {
            Runnable taskR = () -> {
                observableListGroupDocTypes.clear();
                ObservableList<DocType> observableListDocBooksTemp = docTypes.getGroupDocTypeGluonConnect(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "02",
                        "020025",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                listGroupChangeListener = new ListChangeListener<DocType>() {
                    @Override
                    public void onChanged(Change<? extends DocType> c) {
                        observableListGroupDocTypes.addAll(c.getList());
                        observableListDocBooksTemp.removeListener(listGroupChangeListener);
                    }
                };
                observableListDocBooksTemp.addListener(listGroupChangeListener);
            };
            Thread thread = new Thread(taskR);
            thread.setDaemon(true);
            thread.start();
        }

    }
}
