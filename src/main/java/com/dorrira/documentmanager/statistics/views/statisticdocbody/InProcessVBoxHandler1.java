/*
 * Handles mouse events for a single DepartmentDocReport by forwarding the controller, that report
 * and the event, cast to MouseEvent, to StatisticBodyController._lambda$createInProcessVBox$24.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.documentmanager.model.statistics.DepartmentDocReport;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InProcessVBoxHandler1 implements EventHandler {

  private final StatisticBodyController controller;

  private final DepartmentDocReport report;

  private InProcessVBoxHandler1(StatisticBodyController controller, DepartmentDocReport report) {
    this.controller = controller;
    this.report = report;
  }

  /**
   * Each call yields a separate handler tied to the given report for its whole life. It must
   * receive only mouse events, since other Event types fail the cast in handle.
   */
  public static EventHandler lambdaFactory$(StatisticBodyController controller, DepartmentDocReport report) {
    return new InProcessVBoxHandler1(controller, report);
  }

  @Override
  public void handle(Event event) {
    StatisticBodyController._lambda$createInProcessVBox$24(controller, report, (MouseEvent) event);
  }
}
