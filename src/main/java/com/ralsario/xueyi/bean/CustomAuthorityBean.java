/*
 * Account permission values grouped by area: identity switching, common settings, products,
 * personal saves, work cycle, organisation and personal addresses, wallet and album. Each nested
 * class holds one int per action in its area. The outer class exposes each group through a getter
 * and setter pair that read or replace the field directly. Every nested group extends BaseBean, so
 * each one also carries the error fields.
 */
package com.ralsario.xueyi.bean;

/**
 * 权限控制
 */
public class CustomAuthorityBean extends BaseBean{

	public String codeMsg;

	public Identity identity;

	public Common common;

	public Product product;

	public Personal personal;

	public WorkCycle workCycle;

	public OrgAddress orgAddress;// 机构地址

	public Address address;
	
	public Wallet wallet;
	
	public Album album;

	public OrgAddress getOrgAddress() {
		return orgAddress;
	}

	public void setOrgAddress(OrgAddress orgAddress) {
		this.orgAddress = orgAddress;
	}

	public Common getCommon() {
		return common;
	}

	public void setCommon(Common common) {
		this.common = common;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public Identity getIdentity() {
		return identity;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public Personal getPersonal() {
		return personal;
	}

	public void setPersonal(Personal personal) {
		this.personal = personal;
	}

	public WorkCycle getWorkCycle() {
		return workCycle;
	}

	public void setWorkCycle(WorkCycle workCycle) {
		this.workCycle = workCycle;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Wallet getWallet() {
		return wallet;
	}

	public void setWallet(Wallet wallet) {
		this.wallet = wallet;
	}

	public Album getAlbum() {
		return album;
	}

	public void setAlbum(Album album) {
		this.album = album;
	}

	/**
	 * 个人地址
	 */
	public static class Address extends BaseBean {
		public int add;
		public int update;
		public int del;
	}

	/**
	 * 相册
	 */
	public static class Album extends BaseBean {
		/**
		 * The album group has add and edit, but no delete action.
		 */
		public int add;
		public int edit;
	}

	/**
	 * 通用
	 */
	public static class Common extends BaseBean {
		public int modifyContactPhone;
	}

	/**
	 * 切换身份
	 */
	public static class Identity extends BaseBean {
		public int identityCustom;
		public int identityOrg;
	}

	/**
	 * 机构地址
	 */
	public static class OrgAddress extends BaseBean {
		public int add;
		public int update;
		public int del;
		/**
		 * Only the organisation address group has this; the personal Address group has just add,
		 * update and del.
		 */
		public int setCommon;
	}

	/**
	 * 提交
	 */
	public static class Personal extends BaseBean {
		public int saveCustom;
		public int saveOrg;
	}

	/**
	 * 课程表
	 */
	public static class Product extends BaseBean {
		/**
		 * The product group adds online and downline to the add, update and del actions.
		 */
		public int update;
		public int add;
		public int del;
		public int online;
		public int downline;
	}

	/**
	 * 钱包
	 */
	public static class Wallet extends BaseBean {
		/**提现*/
		public int withdrawCash;
	}

	/**
	 * 工作时间
	 */
	public static class WorkCycle extends BaseBean {
		public int edit;
	}
	
}
