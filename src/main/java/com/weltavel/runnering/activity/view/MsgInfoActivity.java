/*
 * Empty activity that adds nothing to the plain platform Activity.
 */
package com.weltavel.runnering.activity.view;

import android.app.Activity;

public class MsgInfoActivity extends Activity {}
