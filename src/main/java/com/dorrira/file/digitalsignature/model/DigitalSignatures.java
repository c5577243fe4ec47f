/*
 * Wraps a numeric code and a message with one DigitalSignature as its data payload. The payload
 * stays null until the three-argument constructor or setData supplies it.
 */
package com.dorrira.file.digitalsignature.model;

public class DigitalSignatures {
	
	private int code;
	
	private String message;
	
	private DigitalSignature data;
	
	public DigitalSignatures() {
	}
	
	public DigitalSignatures(int code, String message, DigitalSignature data) {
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

	public DigitalSignature getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(DigitalSignature data) {
		this.data = data;
	}
	
	
	
}
