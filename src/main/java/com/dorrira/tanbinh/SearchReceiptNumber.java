/*
 * Carries one receipt search result: a numeric briefId, the receipt number, owner and contact
 * details, a category id and name, a status text and an int type, all exposed through plain
 * getters and setters with no checks.
 */
package com.dorrira.tanbinh;

public class SearchReceiptNumber {
	private long briefId;
	private String receiptNumber; 
	private String owner; 
	private String identityCardNumber;
	private String email;
	private String categoryName;
	private String categoryId;
	private String phone;
	private String status;
	private int type;
	
	/**
	 * The no-argument constructor leaves briefId and type at 0 and every String field null, so a
	 * caller filling the object through setters must set each value it needs.
	 */
	public SearchReceiptNumber(){};
	
	/**
	 * Stores each argument unchanged, with no null or format checks. categoryId is a String here,
	 * so a numeric category id must be converted before it is passed in.
	 */
	public SearchReceiptNumber(long briefId, String receiptNumber, String owner, String identityCardNumber, String email, String categoryName, String categoryId, String phone, String status, int type) {
		this.briefId = briefId;
		this.receiptNumber = receiptNumber;
		this.owner = owner;
		this.identityCardNumber = identityCardNumber;
		this.email = email;
		this.categoryName = categoryName;
		this.categoryId = categoryId;
		this.phone = phone;
		this.status = status;
		this.type = type;
	}
	
	public long getBriefId() {
		return briefId;
	}

	public void setBriefId(long briefId) {
		this.briefId = briefId;
	}

	public String getReceiptNumber() {
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getIdentityCardNumber() {
		return identityCardNumber;
	}

	public void setIdentityCardNumber(String identityCardNumber) {
		this.identityCardNumber = identityCardNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	/**
	 * type is a bare int with no range check; any value, including negatives, is stored as given.
	 */
	public void setType(int type) {
		this.type = type;
	}
	
}
