/*
 * Empty Activity that the find_gouwu_layout row of the 发现 page starts.
 */
package com.valvoria.cst;

import android.app.Activity;

public class CompanyActivity extends Activity {
}
