/*
 * Settings screen with a protect toggle kept as "protect" in the "data" preferences, plus entries
 * that open the manager, help, about and update check. Back, protect and manager work offline;
 * every other entry needs network. The update check runs UpdateDownloadTask on a thread and
 * reports through SettingHandler. showUpdateDialog then offers the download address to
 * UpdateConfirmListener.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenletix.multiopen.util.ApplyUtil;
import com.fenletix.multiopen.util.NetworkUtil;

import update.AppUpdater;

public class SettingActivity extends Activity implements View.OnClickListener{
    //设置activity
    private TextView top_title;
    private LinearLayout topbar,top_btn;
    private LinearLayout settingprotect,settingproblem,settingaboutus,settingupdate,managerButton;
    private ImageView protect_image;
    private SharedPreferences settingPrefs;
    /**
     * Same default (true) as the preference read in onCreate, so a first launch shows protection
     * as on.
     */
    private boolean isProtect=true;
    AppUpdater updater;

    /**
     * SettingHandler receives this activity, so worker results can act on the screen from the main
     * thread.
     */
    Handler handler=new SettingHandler(this);//主线程消息处理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        //初始化控件
        topbar=findViewById(R.id.setting_top);
        top_btn=topbar.findViewById(R.id.btn_top);
        top_btn.setOnClickListener(this);
        //设置顶栏标题
        top_title=topbar.findViewById(R.id.top_title);
        top_title.setText("设置");
        settingprotect=findViewById(R.id.ll_setting_protect);
        settingprotect.setOnClickListener(this);
        settingPrefs=getSharedPreferences("data", MODE_PRIVATE);
        isProtect=settingPrefs.getBoolean("protect", true);
        protect_image=findViewById(R.id.protect_what);
        if(isProtect){
            protect_image.setImageResource(R.mipmap.protect_yes);
        }else{
            protect_image.setImageResource(R.mipmap.protect_no);
        }

        settingproblem=findViewById(R.id.ll_setting_problem);
        settingproblem.setOnClickListener(this);
        settingaboutus=findViewById(R.id.ll_setting_about);
        settingaboutus.setOnClickListener(this);
        settingupdate=findViewById(R.id.ll_setting_update);
        settingupdate.setOnClickListener(this);
        managerButton = findViewById(R.id.ll_setting_manager);
        managerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back, protect and manager need no network, so they pass regardless of connectivity. Any
        // other id passes only with network; otherwise the toast in the else branch is shown.
        if (id == R.id.btn_top || id == R.id.ll_setting_protect || id == R.id.ll_setting_manager
                || NetworkUtil.isNetworkAvailable(this)) {
            switch (id) {
                case R.id.btn_top:
                    finish();
                    break;
                case R.id.ll_setting_protect:
                    if (isProtect) {
                        settingPrefs
                                .edit()
                                .putBoolean("protect", false)
                                .apply();
                        protect_image.setImageResource(R.mipmap.protect_no);
                    } else {
                        settingPrefs
                                .edit()
                                .putBoolean("protect", true)
                                .apply();
                        protect_image.setImageResource(R.mipmap.protect_yes);
                    }
                    // apply() updates the in-memory preferences at once, so this read already
                    // returns the value just written and keeps isProtect in step with the image.
                    isProtect = settingPrefs.getBoolean("protect", true);
                    break;
                case R.id.ll_setting_manager:
                    String wechatAndQqRecord = ApplyUtil.getRecord();
                    Intent manager_intent = new Intent();
                    manager_intent.setClass(this, Setting_ManagerActivity.class);
                    // getRecord can give null here. It is replaced with "", so the manager always
                    // receives a string extra.
                    if (wechatAndQqRecord == null) {
                        wechatAndQqRecord = "";
                    }
                    manager_intent.putExtra("record", wechatAndQqRecord);
                    manager_intent.putExtra("title", "应用管理");
                    startActivity(manager_intent);
                    break;
                case R.id.ll_setting_problem:
                    Intent intent_problem = new Intent();
                    intent_problem.putExtra("title", "常见问题");
                    intent_problem.setClass(this, ProblemActivity.class);
                    startActivity(intent_problem);
                    break;
                case R.id.ll_setting_about:
                    Intent intent_about = new Intent();
                    intent_about.setClass(this, AboutActivity.class);
                    startActivity(intent_about);
                    break;
                case R.id.ll_setting_update:
                    //检查更新
                    startUpdateDownload();
                    break;
                default:
                    break;
            }
        } else
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
    }

    //检查更新
    private void startUpdateDownload() {
        // Runs on its own thread and takes this activity, so results come back through handler.
        new Thread(new UpdateDownloadTask(this)).start();
    }


    /**
     * The confirm button passes the given address to UpdateConfirmListener. The cancel button goes
     * to UpdateCancelListener, and both listeners receive this activity.
     */
    final void showUpdateDialog(String url) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                .setTitle("更新提示")
                .setMessage("检测到新版本是否更新？")
                .setPositiveButton("更新", new UpdateConfirmListener(this, url))
                .setNegativeButton("稍后更新", new UpdateCancelListener(this)
                )
                .show();
    }
}
