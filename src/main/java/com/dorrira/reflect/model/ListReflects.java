package com.dorrira.reflect.model;

import java.util.List;

/**
 * Mutable holder grouping an int code, a message, a list of Reflect under data and a list of
 * EventReflect. The lists are stored and returned by reference, and all fields stay null or 0
 * until set.
 */
public class ListReflects{
   private int code;
   private List<Reflect> data;
   private List<EventReflect> events;
   private String message;

	public String getMessage ()
	{
		return message;
	}

	public void setMessage (String message)
	{
		this.message = message;
	}

	public List<EventReflect> getEvents ()
	{
		return events;
	}

	public void setEvents (List<EventReflect> events)
	{
		this.events = events;
	}

	public List<Reflect> getData ()
	{
		return data;
	}

	public void setData (List<Reflect> data)
{
		this.data = data;
	}

	public int getCode ()
	{
		return code;
	}

	public void setCode (int code)
	{
		this.code = code;
	}

}
