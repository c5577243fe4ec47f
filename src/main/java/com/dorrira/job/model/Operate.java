package com.dorrira.job.model;

import java.util.List;

/**
 * Handling operation of a job: the events a handler can choose and, when the job is
 * forwarded, the form with its steps and receivers.
 */
public class Operate {

    private List<Event> events;
    private Form form;

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

}
