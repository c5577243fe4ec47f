package com.dorrira.otherinfor.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

/**
 * One feedback entry: author, organization, content and attached files. The create date is kept as
 * a String, while InfoTextSave keeps its time as a long.
 */
public class InfoFeedBack {
	private String userName;
	private String createDate;
	private String organizationName;
	private String content;
	private List<AttachFile> attachFile;
	
	public InfoFeedBack() {
		super();
	}

	/**
	 * The attachment list is kept by reference, not copied, so later changes the caller makes to
	 * it show through here. A null list stays null.
	 */
	public InfoFeedBack(String userName, String createDate,
			String organizationName, String content,
			List<AttachFile> attachFile) {
		super();
		this.userName = userName;
		this.createDate = createDate;
		this.organizationName = organizationName;
		this.content = content;
		this.attachFile = attachFile;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the organizationName
	 */
	public String getOrganizationName() {
		return organizationName;
	}

	/**
	 * @param organizationName the organizationName to set
	 */
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the attachFile
	 */
	public List<AttachFile> getAttachFile() {
		return attachFile;
	}

	/**
	 * @param attachFile the attachFile to set
	 */
	public void setAttachFile(List<AttachFile> attachFile) {
		this.attachFile = attachFile;
	}

	
	
}
