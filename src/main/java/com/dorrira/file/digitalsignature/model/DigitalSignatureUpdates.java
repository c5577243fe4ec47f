/*
 * Wraps a numeric code and a message with a boolean data value; unlike DigitalSignatures, the
 * payload is only a flag.
 */
package com.dorrira.file.digitalsignature.model;

public class DigitalSignatureUpdates {
	
	private int code;
	
	private String message;
	
	/**
	 * Stays false when neither the constructor nor setData provides a value.
	 */
	private boolean data;
	
	public DigitalSignatureUpdates() {
		
	}
	
	public DigitalSignatureUpdates(int code, String message, boolean data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public boolean isData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(boolean data) {
		this.data = data;
	}
	
	
}
