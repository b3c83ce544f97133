/*
 * Home page payload: user, blacklist notice and status, submit flag, product count, entry and
 * identity URLs, and the count and work tables. Each is reached through getters and setters.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class HomePageData {
	public UserBean custom;
	/**
	 * The field type is BlacklistVo.
	 */
	private BlacklistVo blacklist;
	/**
	 * An int status held apart from the blacklist notice object; only getInBlacklist and
	 * setInBlacklist touch it.
	 */
	private int inBlacklist;
	private int isSubmit;
	private int productCount;
	private String enterUrl;
	private String identityUrl;
	private ArrayList<CountTable> countTable;
	private ArrayList<WorkTable> workTable;

	/**
	 * Exposes the public custom field under the name userBean; it can also be read directly.
	 */
	public UserBean getUserBean() {
		return custom;
	}

	public void setUserBean(UserBean userBean) {
		this.custom = userBean;
	}

	public BlacklistVo getBlacklist() {
		return blacklist;
	}

	public void setBlacklist(BlacklistVo inBlacklist) {
		this.blacklist = inBlacklist;
	}

	public int getInBlacklist() {
		return inBlacklist;
	}

	public void setInBlacklist(int inBlacklist) {
		this.inBlacklist = inBlacklist;
	}

	/**
	 * A second name for the blacklist field: getInBlacktext and getBlacklist return the same
	 * object, and either setter replaces it for both.
	 */
	public BlacklistVo getInBlacktext() {
		return blacklist;
	}

	public void setInBlacktext(BlacklistVo inBlacktext) {
		this.blacklist = inBlacktext;
	}

	public int getIsSubmit() {
		return isSubmit;
	}

	public void setIsSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public String getEnterUrl() {
		return enterUrl;
	}

	public void setEnterUrl(String enterUrl) {
		this.enterUrl = enterUrl;
	}

	public String getIdentityUrl() {
		return identityUrl;
	}

	public void setIdentityUrl(String identityUrl) {
		this.identityUrl = identityUrl;
	}

	public ArrayList<CountTable> getCountTable() {
		return countTable;
	}

	public void setCountTable(ArrayList<CountTable> countTable) {
		this.countTable = countTable;
	}

	public ArrayList<WorkTable> getWorkTable() {
		return workTable;
	}

	public void setWorkTable(ArrayList<WorkTable> workTable) {
		this.workTable = workTable;
	}

}
