/*
 * Holds a StatisticBodyController and passes it, with each incoming event cast to MouseEvent, to
 * the static StatisticBodyController._lambda$initialEvent$5.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitialEventHandler5 implements EventHandler {

  private final StatisticBodyController controller;

  private InitialEventHandler5(StatisticBodyController controller) {
    this.controller = controller;
  }

  public static EventHandler lambdaFactory$(StatisticBodyController controller) {
    return new InitialEventHandler5(controller);
  }

  @Override
  public void handle(Event event) {
    StatisticBodyController._lambda$initialEvent$5(controller, (MouseEvent) event);
  }
}
