/*
 * Holds one shop promotion as seven strings that are set only by the constructor. Only title,
 * brand and timeLeft have getters, and SalesPromotionAdapter shows those three.
 */
package com.valvoria.cst.bean;

/** 店铺促销项 **/
public class SalesPromotion {
	private String id;
	private String imageUrl;
	private String title;
	private String price;
	private String discount;
	private String brand;
	private String timeLeft;

	public SalesPromotion(String id, String imageUrl, String title, String price, String discount, String brand, String timeLeft) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.title = title;
		this.price = price;
		this.discount = discount;
		this.brand = brand;
		this.timeLeft = timeLeft;
	}

	public String getTitle() {
		return title;
	}

	public String getBrand() {
		return brand;
	}

	/**
	 * timeLeft is shown as the text it holds, such as 剩3时; it is not computed from a clock.
	 */
	public String getTimeLeft() {
		return timeLeft;
	}
}
