/*
 * Empty Activity that the find_product_layout row of the 发现 page starts.
 */
package com.valvoria.cst;

import android.app.Activity;

public class ProductActivity extends Activity {
}
