/*
 * Startup screen that does its work only when a network is available; without one it just shows a
 * short toast. On Android M and later, it first makes sure the phone-state, write-storage and
 * read-storage permissions are held, and requests any that are missing with code 110. Once the
 * permissions are granted or not needed, it starts an update check and, unless the "report" flag
 * in the "Login" preferences is true, a device report. Both run on background threads that receive
 * this activity. showUpdateDialog and checkVersionAsync are entry points those helpers can call
 * back into.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.fenletix.multiopen.util.NetworkUtil;

import update.AppUpdater;

public class LauncherActivity extends Activity{
	
	SharedPreferences loginPrefs;
	Handler handler=new LauncherHandler(this);
	String updateInfo;
	String updateNotes;
	String apkUrl;
	AppUpdater updater;
	

	private String[] permissions = { "android.permission.READ_PHONE_STATE",
			"android.permission-group.CAMERA",
			"android.permission-group.STORAGE", "android.permission.INTERNET",
			"android.permission-group.SMS" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		if(NetworkUtil.isNetworkAvailable(this)){
			// Runtime permission checks apply only from M onward; on older versions, permissions
			// are granted at install, so the check and report start at once.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int phoneState = ContextCompat.checkSelfPermission(this,
						"android.permission.READ_PHONE_STATE");
				int writeStorage = ContextCompat.checkSelfPermission(this,
						"android.permission.WRITE_EXTERNAL_STORAGE");
				int readStorage = ContextCompat.checkSelfPermission(this,
						"android.permission.READ_EXTERNAL_STORAGE");			
				if (phoneState != PackageManager.PERMISSION_GRANTED
						|| writeStorage != PackageManager.PERMISSION_GRANTED
						|| readStorage != PackageManager.PERMISSION_GRANTED) {
					// Request code 110 ties this request to onRequestPermissionsResult below.
					ActivityCompat.requestPermissions(this, new String[] {
							"android.permission.READ_PHONE_STATE",
							"android.permission.WRITE_EXTERNAL_STORAGE",
							"android.permission.READ_EXTERNAL_STORAGE" },
							110);
				} else {
					checkUpdate();				
					loginPrefs = getSharedPreferences("Login", MODE_PRIVATE);
					// This activity never writes the report flag, so the report runs on every
					// launch until the flag is set to true.
					if (!loginPrefs.getBoolean("report", false)) {
						reportDevice();
					}
				}			
			}else{
				checkUpdate();
				loginPrefs = getSharedPreferences("Login", MODE_PRIVATE);
				if(!loginPrefs.getBoolean("report", false)){
					reportDevice();
				}
			}
		}else{
			Toast.makeText(this, "当前无可用网络！", Toast.LENGTH_SHORT).show();
		}
	}
	//检查更新
	private void checkUpdate() {
		new Thread(new UpdateCheckThread(this)).start();
	}
	//弹出更新提示对话框
	final void showUpdateDialog(String updateNotes) {
		// Offers the update in a dark Holo dialog; the confirm listener receives the update notes,
		// and the cancel listener receives only this activity.
		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
				.setTitle("更新提示")
				.setMessage("检测到新版本是否更新？")
				.setPositiveButton("更新", new UpdateConfirmListener2(this,updateNotes))
				.setNegativeButton("稍后更新", new UpdateCancelListener2(this)).show();
	}

	private void reportDevice() {
		new ReportThread(this).start();
	}
	final void checkVersionAsync(){
		// Starts the version check on its own thread; this class never calls it itself.
		new VersionCheckThread(this).start();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case 110:
			// All three results must be granted, in request order: phone state, then write
			// storage, then read storage. Any denial finishes the activity.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED
					&& grantResults[2] == PackageManager.PERMISSION_GRANTED) {
				// 授予权限成功
				checkUpdate();// 检查更新
				loginPrefs = getSharedPreferences("Login", MODE_PRIVATE);
				if (!loginPrefs.getBoolean("report", false)) {
					reportDevice();
				}
			} else {
				// 没有授予权限
				finish();
			}
			break;
		default:
			break;
		}
	}
}
