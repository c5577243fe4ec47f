/*
 * Shares one stateless InvalidationListener whose invalidated passes each Observable to the static
 * _lambda$onChanged$0 of DirectorateAndDepartmentForwardHandleController$4, so every create call
 * returns the same object.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ObservableInvalidationListener implements InvalidationListener {
  private static final ObservableInvalidationListener instance = new ObservableInvalidationListener();
  private ObservableInvalidationListener() {
  }
  
  public static InvalidationListener create() {
    return instance;
  }
  
  @Override
  public void invalidated(Observable o) {
      DirectorateAndDepartmentForwardHandleController$4._lambda$onChanged$0(o);
  }
}
