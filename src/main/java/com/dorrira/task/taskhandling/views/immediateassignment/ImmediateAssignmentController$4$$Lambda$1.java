/*
 * Stateless invalidation listener that delegates each invalidation to ProcessListener.reloadHome,
 * which reloads navigation and prepares the home view.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class HomeRefreshListener implements InvalidationListener {
  private static final HomeRefreshListener instance = new HomeRefreshListener();

  private HomeRefreshListener() {}

  public static InvalidationListener create() {
    return instance;
  }

  @Override
  public void invalidated(Observable observable) {
    ProcessListener.reloadHome(observable);
  }
}
