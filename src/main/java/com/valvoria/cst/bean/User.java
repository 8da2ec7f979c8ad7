/*
 * Logged-in user as Utils.getUser builds it, holding only the head URL.
 */
package com.valvoria.cst.bean;

/** 登录用户 **/
public class User {
	private String headUrl;

	public User(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getHeadUrl() {
		return headUrl;
	}
}
