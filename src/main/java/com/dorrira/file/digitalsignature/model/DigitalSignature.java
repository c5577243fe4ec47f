/*
 * Holds one signature record: the signer's name, unit, phone and email, a file name with its
 * content as a string, a signer-info flag, and pixel sizes for two signature images. Its
 * no-argument constructor and setters let it be filled field by field, and DigitalSignatures
 * carries one instance as its data.
 */
package com.dorrira.file.digitalsignature.model;

public class DigitalSignature {
	
	private long id;
	
	private String fullName;
	
	private String unitName;
	
	private String phoneNumber;
	
	private String emailAddress;
	
	private String fileName;
	
	/**
	 * Held as a String, so binary file content must be encoded as text before it is stored here.
	 */
	private String contentFileBase64;
	
	/**
	 * Width and height form one pair for the main signature image; the two fields after the flag
	 * form a second pair for the initial signature image.
	 */
	private int widthImageSign;
	
	private int heightImageSign;
	
	/**
	 * Unless set, this stays false, just as the ints stay 0 and the strings stay null.
	 */
	private boolean insertSignerInfo;
	
	private int widthImageInitialSign;
	
	private int heightImageInitialSign;

	public DigitalSignature() {
		
	}
	
	/**
	 * Arguments follow the field order. The four ints come in sign width, sign height, then
	 * initial width and initial height, with the boolean between the pairs. Because all four share
	 * one type, swapping a width and a height still compiles.
	 */
	public DigitalSignature(long id, String fullName, String unitName, String phoneNumber, String emailAddress, String fileName,
			String contentFileBase64, int widthImageSign, int heightImageSign, boolean insertSignerInfo, int widthImageInitialSign,
			int heightImageInitialSign) {
		this.id = id;
		this.fullName = fullName;
		this.unitName = unitName;
		this.phoneNumber = phoneNumber;
		this.emailAddress = emailAddress;
		this.fileName = fileName;
		this.contentFileBase64 = contentFileBase64;
		this.widthImageSign = widthImageSign;
		this.heightImageSign = heightImageSign;
		this.insertSignerInfo = insertSignerInfo;
		this.widthImageInitialSign = widthImageInitialSign;
		this.heightImageInitialSign = heightImageInitialSign;
	}

	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getContentFileBase64() {
		return contentFileBase64;
	}

	public void setContentFileBase64(String contentFileBase64) {
		this.contentFileBase64 = contentFileBase64;
	}

	public int getWidthImageSign() {
		return widthImageSign;
	}

	public void setWidthImageSign(int widthImageSign) {
		this.widthImageSign = widthImageSign;
	}

	public int getHeightImageSign() {
		return heightImageSign;
	}

	public void setHeightImageSign(int heightImageSign) {
		this.heightImageSign = heightImageSign;
	}

	public boolean isInsertSignerInfo() {
		return insertSignerInfo;
	}

	public void setInsertSignerInfo(boolean insertSignerInfo) {
		this.insertSignerInfo = insertSignerInfo;
	}

	public int getWidthImageInitialSign() {
		return widthImageInitialSign;
	}

	public void setWidthImageInitialSign(int widthImageInitialSign) {
		this.widthImageInitialSign = widthImageInitialSign;
	}

	public int getHeightImageInitialSign() {
		return heightImageInitialSign;
	}

	public void setHeightImageInitialSign(int heightImageInitialSign) {
		this.heightImageInitialSign = heightImageInitialSign;
	}

	
	
}
