/*
 * Holds one help entry as a mutable title and content pair, which the guide list cells read for
 * display.
 */
package com.dorrira.guide.model;

public class Guide {

	String title;
	String content;
	
	public Guide(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
