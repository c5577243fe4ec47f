package com.dorrira.file.model;

/**
 * Server-side attachment record. The no-argument constructor leaves numbers at 0, flags false and
 * strings null; classify is never set by either constructor, so it stays 0 until setClassify is
 * called.
 */
public class AttachFile {

	private long size;

	private boolean digitalSignature;

	private String name;

	private String screenName;

	private String type;

	private String userName;

	private long fileEntryId;

	private String url;

	private String status;

	private long createDateTime;

	private String base64;

	private long objectId;

	private long resourceCodeId;

	private long crcValue;

	private String id;

	private boolean selectedPublish;

	/**
	 * Leaves every field at its Java default, so fields not set afterwards print as 0, false or
	 * null in toString.
	 */
	public AttachFile() {
		super();
	}

	/**
	 * 
	 * @param size
	 * @param digitalSignature
	 * @param name
	 * @param screenName
	 * @param type
	 * @param userName
	 * @param fileEntryId
	 * @param url
	 * @param status
	 * @param createDateTime
	 * @param base64
	 * @param objectId
	 * @param resourceCodeId
	 * @param crcValue
	 * @param id
	 * @param selectedPublish
	 * @param actionAttach
	 */
	public AttachFile(long size, boolean digitalSignature, String name, String screenName, String type, String userName,
			long fileEntryId, String url, String status, long createDateTime, String base64, long objectId,
			long resourceCodeId, long crcValue, String id, boolean selectedPublish, int actionAttach) {
		// Takes every field except classify; actionAttach is the last argument even though its
		// field is declared further down.
		super();
		this.size = size;
		this.digitalSignature = digitalSignature;
		this.name = name;
		this.screenName = screenName;
		this.type = type;
		this.userName = userName;
		this.fileEntryId = fileEntryId;
		this.url = url;
		this.status = status;
		this.createDateTime = createDateTime;
		this.base64 = base64;
		this.objectId = objectId;
		this.resourceCodeId = resourceCodeId;
		this.crcValue = crcValue;
		this.id = id;
		this.selectedPublish = selectedPublish;
		this.actionAttach = actionAttach;
	}

	/**
	 * @return the objectId
	 */
	public long getObjectId() {
		return objectId;
	}

	/**
	 * @param objectId
	 *            the objectId to set
	 */
	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	/**
	 * @return the resourceCodeId
	 */
	public long getResourceCodeId() {
		return resourceCodeId;
	}

	/**
	 * @param resourceCodeId
	 *            the resourceCodeId to set
	 */
	public void setResourceCodeId(long resourceCodeId) {
		this.resourceCodeId = resourceCodeId;
	}

	/**
	 * @return the size
	 */
	public long getSize() {
		return size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * @return the digitalSignature
	 */
	public boolean isDigitalSignature() {
		return digitalSignature;
	}

	/**
	 * @param digitalSignature
	 *            the digitalSignature to set
	 */
	public void setDigitalSignature(boolean digitalSignature) {
		this.digitalSignature = digitalSignature;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the screenName
	 */
	public String getScreenName() {
		return screenName;
	}

	/**
	 * @param screenName
	 *            the screenName to set
	 */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the fileEntryId
	 */
	public long getFileEntryId() {
		return fileEntryId;
	}

	/**
	 * @param fileEntryId
	 *            the fileEntryId to set
	 */
	public void setFileEntryId(long fileEntryId) {
		this.fileEntryId = fileEntryId;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the createDateTime
	 */
	public long getCreateDateTime() {
		return createDateTime;
	}

	/**
	 * @param createDateTime
	 *            the createDateTime to set
	 */
	public void setCreateDateTime(long createDateTime) {
		this.createDateTime = createDateTime;
	}

	/**
	 * @return the base64
	 */
	public String getBase64() {
		return base64;
	}

	/**
	 * @param base64
	 *            the base64 to set
	 */
	public void setBase64(String base64) {
		this.base64 = base64;
	}

	/**
	 * @return the crcValue
	 */
	public long getCrcValue() {
		return crcValue;
	}

	/**
	 * @param crcValue
	 *            the crcValue to set
	 */
	public void setCrcValue(long crcValue) {
		this.crcValue = crcValue;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the selectedPublish
	 */
	public boolean isSelectedPublish() {
		return selectedPublish;
	}

	/**
	 * @param selectedPublish
	 *            the selectedPublish to set
	 */
	public void setSelectedPublish(boolean selectedPublish) {
		this.selectedPublish = selectedPublish;
	}

	/**
	 * @return the actionAttach
	 */
	public int getActionAttach() {
		return actionAttach;
	}

	/**
	 * @param actionAttach
	 *            the actionAttach to set
	 */
	public void setActionAttach(int actionAttach) {
		this.actionAttach = actionAttach;
	}

	/**
	 * Declared after its accessors, which is legal in Java; the position has no effect on
	 * initialisation or on the constructor.
	 */
	private int actionAttach;

	public int getClassify() {
		return classify;
	}

	public void setClassify(int classify) {
		this.classify = classify;
	}

	private int classify;

	/**
	 * Builds a JSON-shaped string by concatenation. Text fields go inside quotes as they are, so a
	 * null name prints as "name":"null". Numbers and flags are unquoted. base64 is included in
	 * full, so the output grows with the encoded file content.
	 */
	@Override
	public String toString() {
		return "{" + "\"size\":" + size + ", \"digitalSignature\":" + digitalSignature + ", \"name\":\"" + name + "\""
				+ ", \"screenName\":\"" + screenName + "\"" + ", \"type\":\"" + type + "\"" + ", \"userName\":\""
				+ userName + "\"" + ", \"fileEntryId\":" + fileEntryId + ", \"url\":\"" + url + "\"" + ", \"status\":\""
				+ status + "\"" + ", \"createDateTime\":" + createDateTime + ", \"base64\":\"" + base64 + "\""
				+ ", \"objectId\":" + objectId + ", \"resourceCodeId\":" + resourceCodeId + ", \"crcValue\":" + crcValue
				+ ", \"id\":\"" + id + "\"" + ", \"selectedPublish\":" + selectedPublish + ", \"actionAttach\":"
				+ actionAttach + ", \"classify\":" + classify + "}";
	}

}
