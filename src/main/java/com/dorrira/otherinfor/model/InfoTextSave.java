/*
 * Plain data holder for one saved text entry: a user name, a creation time held as a long, the
 * text content and a list of attached files, set either through the full constructor or through
 * the no-argument constructor and then the setters.
 */
package com.dorrira.otherinfor.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class InfoTextSave {
	private String userName;
	private long createDateTime;
	private String content;
	private List<AttachFile> attachFile;
	
	public InfoTextSave()
	{
		super();
	}
		
	/**
	 * The createDate argument is stored in createDateTime, and the attachment list is kept as the
	 * same reference without copying.
	 */
	public InfoTextSave(String userName, long createDate, String content, List<AttachFile> attachFile) {
		super();
		this.userName = userName;
		this.createDateTime = createDate;
		this.content = content;
		this.attachFile = attachFile;
	}

	public String getUserName() {
		return userName;
	}

	public long getCreateDateTime() {
		return createDateTime;
	}

	public String getContent() {
		return content;
	}

	public List<AttachFile> getAttachFile() {
		return attachFile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCreateDateTime(long createDateTime) {
		this.createDateTime = createDateTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAttachFile(List<AttachFile> attachFile) {
		this.attachFile = attachFile;
	}
}
