/*
 * Empty Activity that ChatRoomActivity starts with the chosen room's groupId and chatType 3.
 */
package com.valvoria.cst.activity.chat;

import android.app.Activity;

public class ChatActivity extends Activity {
}
