/*
 * Mutable bean of five strings: module name and code, server URL, username and password. It
 * mirrors ModuleTemp field for field, but neither class extends or converts to the other, so data
 * passes between them only by copying each property. All fields start null.
 */
package com.dorrira.userinfo.model;

public class UserInfoTempModule {
	private String moduleName;

	private String moduleCode;

	private String serverUrl;

	private String username;

	private String password;

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
