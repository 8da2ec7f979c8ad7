/*
 * Empty Activity that HandleHessianError.handleResCode starts, with FLAG_ACTIVITY_CLEAR_TOP, on
 * code 0002.
 */
package com.valvoria.cst;

import android.app.Activity;

public class LoginActivity extends Activity {
}
