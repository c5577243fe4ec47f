/*
 * Mutable bean for a user record: id, name parts, avatar and page URLs, contact details,
 * organization, role, job title, birthday, male flag, departments, a time value, and OTP and login
 * flags. It has no constructor or validation. Every primitive field therefore starts at its Java
 * default (0 or false) and every object field at null until a setter runs. Many fields share names
 * and types with updateUserInfor parameters in UserInfoCoreService.
 */
package com.dorrira.userinfo.model;

import java.util.List;

public class UserInfoTemp  {
    /**
     * A long that defaults to 0, so a record whose id was never set reads the same as one with id
     * 0.
     */
    private long userId;
    private String fullName;
    private String firstName;
    private String middleName;
    private String lastName;
    private String avatarURL;
    private String emailAddress;
    private String phoneNumber;
    private String screenName;
    private String organizationName;
    /**
     * An int whose values this class does not interpret. The thirteen-parameter updateUserInfor
     * takes an int of the same name.
     */
    private int roleType;
    private String jobTitle;
    private String roleName;
    /**
     * Its accessors are declared directly below the field list rather than with the other
     * accessors. Declaration order has no effect on behaviour.
     */
    private boolean otpAuth;
    /**
     * The birthday is split across three ints with no check that they form a real date. For
     * example, month 13 or day 31 with month 2 are stored as given, and an unset birthday reads
     * 0/0/0.
     */
    private int birthdayYear;
    private int birthdayMonth;
    private int birthdayDay;
    private boolean male;
    /**
     * The setter keeps the caller's list reference and the getter returns it, so edits through
     * either are shared. The field is null until set.
     */
    private List<String> departments;
    /**
     * An int, unlike the long time parameter of getUsers.
     */
    private int time;
    public boolean isOtpAuth() {
		return otpAuth;
	}

	public void setOtpAuth(boolean otpAuth) {
		this.otpAuth = otpAuth;
	}

	/**
	 * Read through isUserIsLogin, the boolean bean form, so the getter's name repeats "is".
	 */
	private boolean userIsLogin;
    
    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getBirthdayYear() {
        return birthdayYear;
    }

    public void setBirthdayYear(int birthdayYear) {
        this.birthdayYear = birthdayYear;
    }

    public int getBirthdayMonth() {
        return birthdayMonth;
    }

    public void setBirthdayMonth(int birthdayMonth) {
        this.birthdayMonth = birthdayMonth;
    }

    public int getBirthdayDay() {
        return birthdayDay;
    }

    public void setBirthdayDay(int birthdayDay) {
        this.birthdayDay = birthdayDay;
    }

    public boolean isMale() {
        return male;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public List<String> getDepartments() {
        return departments;
    }

    public void setDepartments(List<String> departments) {
        this.departments = departments;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public boolean isUserIsLogin() {
        return userIsLogin;
    }

    public void setUserIsLogin(boolean userIsLogin) {
        this.userIsLogin = userIsLogin;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Declared after the other fields and accessors. It is separate from avatarURL, which has its
     * own getter and setter.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url=url;
    }
    
}
