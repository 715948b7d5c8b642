/*
 * Plain data holder with one int and six String properties, each read and written through its own
 * getter and setter with no checks or conversion. Fields whose names differ only in
 * capitalization, such as tv_Name and tv_name, hold separate values that never affect each other.
 */
package com.minelin.cyb.bean;

public class AddCommodity_ShouDongXuanZe_Bean {

	/**
	 * Defaults to 0, and each String field to null, until its setter is called.
	 */
	private int iv;
	private String tv_Name;
	private String tv_name;
	private String tv_Price;
	private String tv_price;
	private String tv_Number;
	private String tv_number;

	public int getIv() {
		return iv;
	}

	public void setIv(int iv) {
		this.iv = iv;
	}

	public String getTv_Name() {
		return tv_Name;
	}

	public void setTv_Name(String tv_Name) {
		this.tv_Name = tv_Name;
	}

	public String getTv_name() {
		return tv_name;
	}

	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}

	public String getTv_Price() {
		return tv_Price;
	}

	public void setTv_Price(String tv_Price) {
		this.tv_Price = tv_Price;
	}

	public String getTv_price() {
		return tv_price;
	}

	public void setTv_price(String tv_price) {
		this.tv_price = tv_price;
	}

	public String getTv_Number() {
		return tv_Number;
	}

	public void setTv_Number(String tv_Number) {
		this.tv_Number = tv_Number;
	}

	public String getTv_number() {
		return tv_number;
	}

	public void setTv_number(String tv_number) {
		this.tv_number = tv_number;
	}

}
