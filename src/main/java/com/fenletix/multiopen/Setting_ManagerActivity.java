package com.fenletix.multiopen;

import android.app.Activity;

public class Setting_ManagerActivity extends Activity {
}
