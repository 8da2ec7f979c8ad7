/*
 * Empty Activity that the 发现 page starts with typeId 1 or 2 once a user is logged in.
 */
package com.valvoria.cst;

import android.app.Activity;

public class FriendCircleActivity extends Activity {
}
