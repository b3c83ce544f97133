package com.ralsario.xueyi.bean;

/**
 * Address record shared by personal and organisation addresses; addressType and isCommon are
 * integer codes as noted.
 */
public class AddressBean extends BaseBean{

	/**
	 * 地址ID
	 */
	public long addressId ;
	/**
	 * 详细地址内容
	 */
	public String detailAddress;
	/**
	 * 街道
	 */
	public String street;
	/**
	 * 门牌号
	 */
	public String doorplate;
	/**
	 * 地理位置信息经,纬度
	 */
	public String location;
	/**
	 * 城市ID
	 */
	public int cityId;
	/**
	 * 城市名称
	 */
	public String cityName;
	/**
	 * 地址类型  0 =常驻地址 1=暂居地址 2= 托管地址
	 */
	public int addressType;
	/** 是否是常用地址 0 不是 1 是*/
	public int isCommon  ;
	/** 常用地址描述 */
	public String commonAddressDesc;
	
	/**
	 * Selection state of the list on the client only; it is a plain boolean.
	 */
	public boolean isChecked;
	/** 机构标签*/
	public String orgLabel;
	/**
	 * 当前地址
	 */
	public String localAddr;
}
