/*
 * Static helpers: getUser reads the login from the user preferences, and toast shows a short
 * Toast.
 */
package com.valvoria.cst.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.valvoria.cst.bean.User;

public class Utils {
	/** Preferences the login keeps the user in, and their key for the head URL. **/
	public static final String USER_PREFS = "user";
	public static final String HEAD_URL = "headUrl";

	/** 当前登录用户, null when nobody is logged in **/
	public static User getUser(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
		// Login depends only on whether the key is present, so any stored head URL counts as a
		// login, whatever its text.
		if (!prefs.contains(HEAD_URL)) {
			return null;
		}
		return new User(prefs.getString(HEAD_URL, null));
	}

	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
