package com.valvoria.cst.exception;

import android.content.Context;
import android.content.Intent;

import com.valvoria.cst.LoginActivity;
import com.valvoria.cst.util.Utils;

public class HandleHessianError {
	/**
	 * Every response code gets the toast. Only "0002" also opens login, with CLEAR_TOP clearing
	 * activities above an existing login screen.
	 */
	public static void handleResCode(Context context, String resCode, String rspDesc){
		Utils.toast(context, rspDesc);
		// "0002": the session is no longer valid, send the user back to login
		if("0002".equals(resCode)){
			Intent intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}
}
