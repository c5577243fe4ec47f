/*
 * Pairs one StatisticDocumentDetail in data with an int code and a message string; each accessor
 * stores or returns its field unchanged, and unset fields read 0 or null.
 */
package com.dorrira.documentmanager.model.statistics;

public class StatisticDocumentDetails{
	private int code;
	private StatisticDocumentDetail data;
	private String message;

	public int getCode(){
		return code;
	}

	public void setCode(int code){
		this.code = code;
	}

	public StatisticDocumentDetail getData(){
		return data;
	}

	public void setData(StatisticDocumentDetail data){
		this.data = data;
	}


	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}

}
