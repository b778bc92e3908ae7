/*
 * Main screen that starts app-clone making and leads to settings, login and the agent-commission
 * pages. A click on the ll_weixin tile checks network and canMake, then counts existing clones
 * through ApplyUtil. The first clone is made directly. Clones two to twenty need the "Login"
 * loginFlag: with it set, LoginCheckTask runs; without it, the fee dialog leads to LoginActivity.
 * Clone work runs on threads and task classes that receive this activity and report through
 * handler. canMake blocks settings and new clones while it is false, and it is set back to true
 * when LoginActivity returns succeed 2 or 3.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.glomadrian.velocimeterlibrary.VelocimeterView;
import com.fenletix.multiopen.util.ApplyUtil;
import com.fenletix.multiopen.util.ClientIdHolder;
import com.fenletix.multiopen.util.DeviceIdUtil;
import com.fenletix.multiopen.util.NetworkUtil;

import dialog.TipDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

public class MainActivity extends Activity implements View.OnClickListener {
    VelocimeterView velocimeterView;
    private ImageView iv_setting;//设置
    private LinearLayout ll_weixin,ll_qq,ll_main;
    int isForbidden;

    /**
     * Installed APK path filled by loadWechatApkPath. It must be set before copyWechatDb opens it.
     */
    String apkPathString;

    String info="";
    int mode = 0;
    String wxPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.com.fenletix.multiopen/data/files/com.tencent.mm/base.ks";
    String qqPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.com.fenletix.multiopen/data/files/com.tencent.qq/base.ks";
    /**
     * Number of the clone about to be made: the existing count plus one.
     */
    int wx_n;//即将制作的微信分身序号


    /**
     * MainHandler holds this activity, so messages posted from worker threads are handled on the
     * main thread.
     */
    Handler handler = new MainHandler(this);//主线程消息处理
    TextView main_ts;
    String qqNo = "";
    String wxNo = "";
    String qqTime = "";
    String wxTime = "";
    /**
     * Package-private state, reachable by the classes in this package that are handed this
     * activity.
     */
    String isForb1 = "";
    String isForb2 = "";
    String qqGray = "";
    boolean canMake = true;
    String orderNo = "";
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stored globally before any page address is built, because LoginActivity and this class
        // both read ClientIdHolder.clientId.
        ClientIdHolder.clientId= DeviceIdUtil.getDeviceId(this);
        findViews();
        // Runs on every creation of this activity, on a separate thread started by
        // UpdateCheckTask.
        checkUpdate();
    }

    private void findViews() {
        velocimeterView = findViewById(R.id.velocimeter);
        // Resets the gauge to 0 at startup.
        velocimeterView.setValue(0f,true);

        iv_setting=findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);

        ll_weixin=findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(this);

        ll_qq=findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(this);
        ll_main=findViewById(R.id.ll_main);
        ll_main.setOnClickListener(this);
        main_ts= findViewById(R.id.main_ts);
    }

    private void checkUpdate() {
        new UpdateCheckTask(this).start();
    }

    void loadWechatApkPath() {
        PackageManager packageManager = getPackageManager();
        try {
            // sourceDir is the path of the package's installed APK file. If the package is
            // missing, only the toast below results and the path stays unset.
            apkPathString = packageManager.getPackageInfo("com.tencent.mm",0).applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "请先安装原版微信!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the APK once to tempfiles/com.tencent.mm/data.db under the app's hidden
     * external-storage folder. Returns true if the copy succeeds or the file already exists.
     * Returns false after deleting a partial file when reading or writing fails.
     */
    public boolean copyWechatDb() {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String appDir = "/.com.fenletix.multiopen/files";

        //把微信安装包复制为tempfiles/com.tencent.mm/data.db
        File tempDir = new File(dir, appDir+"/tempfiles/com.tencent.mm");
        File file = new File(dir, appDir+"/tempfiles/com.tencent.mm/data.db");
        // Existence is the only check, so a file left by an earlier successful copy is reused
        // without being copied again.
        if (!file.exists()){
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

            // Try-with-resources closes both streams, even after an exception, before the delete
            // below runs.
            try (FileInputStream in = new FileInputStream(new File(apkPathString));
                 FileOutputStream out = new FileOutputStream(tempDir + "/data.db")) {

                // Copies in 1024-byte chunks and writes only the c bytes each read returned. For
                // example, a final read of 300 bytes writes 300 bytes, not 1024.
                byte bt[] = new byte[1024];
                int c;
                if (in != null)
                {
                    while((c = in.read(bt)) != -1){
                        out.write(bt,0,c);
                    }
                    return true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //复制失败：删掉不完整的文件，下次重新复制
            file.delete();
            return false;
        }

        return true;
    }

    /**
     * Starts the clone thread and the progress timer together, so the gauge advances while
     * WechatCloneTask works.
     */
    public void startMaking(String cloneName) {
        new WechatCloneTask(this, cloneName).start();
        startProgressTimer();//进度条
    }

    private void startProgressTimer() {
        final Timer timer = new Timer();
        // First tick after 500 ms, then one every 1000 ms. The timer is passed in so
        // ProgressTimerTask can reach it.
        timer.schedule(new ProgressTimerTask(this, timer), 500, 1000);
    }
    //QQ分身
    public void startQqMaking(String order_no) {
        new QqCloneTask(this, order_no).start();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_setting:
                if (canMake) {
                    Intent intent_setting = new Intent();
                    intent_setting.setClass(this, SettingActivity.class);
                    startActivity(intent_setting);
                } else {
                    Toast.makeText(this, "请等待当前分身制作完成", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_weixin:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    if (canMake) {
                        //第一个分身免费，之后需要先登录
                        wx_n = ApplyUtil.getCloneCount() + 1;
                        if (wx_n > 1) {
                            if (wx_n > 20) {
                                Toast.makeText(this, "已达到分身最大支持数:20", Toast.LENGTH_LONG).show();
                            } else {
                                loginPrefs = getSharedPreferences("Login", MODE_PRIVATE);
                                if (loginPrefs.getBoolean("loginFlag", false)) {
                                    // A logged-in user goes through LoginCheckTask instead of the
                                    // login page.
                                    checkPaidOrder();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(this, LoginActivity.class);
                                    intent.putExtra("url", "http://service.example/multiopen/h5/AgentCommission.aspx?fr=android_app&client_id=" + DeviceIdUtil.getDeviceId(this));
                                    // isMake makes LoginActivity preset succeed = 3 as its result.
                                    intent.putExtra("isMake", true);
                                    showFeeDialog(intent);
                                }
                            }
                        } else {
                            // An empty string stands for no order number on the free first clone.
                            makeClone("");
                        }
                    } else {
                        Toast.makeText(this, "请等待当前分身制作完成", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_qq:
                Toast.makeText(this, "暂不支持制作QQ分身", Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_main:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    //判断是否已经登录
                    if (canMake) {
                        loginPrefs = getSharedPreferences("Login", MODE_PRIVATE);
                        boolean isLogin = loginPrefs.getBoolean("loginFlag", false);
                        Intent intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        // The logged-in flag chooses between the two commission pages:
                        // AgentCommisionMain with ClientIdHolder.clientId, or AgentCommission with
                        // a fresh device id.
                        if (isLogin) {
                            //加载已登录状态代理分佣界面
                            intent.putExtra("url", "http://service.example/multiopen/h5/AgentCommisionMain.aspx?fr=android_app&client_id=" + ClientIdHolder.clientId);
                        } else {
                            //加载未登录状态代理分佣界面
                            intent.putExtra("url", "http://service.example/multiopen/h5/AgentCommission.aspx?fr=android_app&client_id=" + DeviceIdUtil.getDeviceId(this));
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "请等待当前分身制作完成", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * param is the order number, or "" for the free clone. Network is checked again because
     * onActivityResult also calls this.
     */
    private void makeClone(String param) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "开始制作,请耐心等候", Toast.LENGTH_LONG).show();
            new Thread(new MakeCloneTask(this, param)).start();
        } else
            Toast.makeText(this, "当前无可用网络！", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10010:
                // For request 10010, succeed 1 makes the clone with the returned order_no. Values
                // 2 and 3 only re-enable making and reset the hint. A missing value reads as 0 and
                // matches no case.
                switch (data.getIntExtra("succeed", 0)) {
                    case 1:
                        main_ts.setText("点击下面应用图标,制作应用分身");
                        makeClone(data.getStringExtra("order_no"));
                        break;
                    case 2:
                        canMake = true;
                        main_ts.setText("点击下面应用图标,制作应用分身");
                        break;
                    case 3:
                        canMake = true;
                        main_ts.setText("点击下面应用图标,制作应用分身");
                        break;
                }
                break;

        }

    }

    //微信分身点击事件中，已登录用户的处理
    private void checkPaidOrder() {
        new LoginCheckTask(this).start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            handleBackPress();
        }
        return false;
    }

    /**
     * True for two seconds after the first back press. ExitResetTask is given the timer and this
     * activity to clear it.
     */
    boolean isExit = false;


    private SharedPreferences loginPrefs;


    /**
     * Single-button dialog explaining the fee. Confirm hands the prepared LoginActivity intent to
     * FeeDialogConfirmListener.
     */
    private void showFeeDialog(final Intent intent) {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setStyle(4);
        tipDialog.setSingleButton(true);
        tipDialog.setTitleText("温馨提示");
        tipDialog.setMessageText("第一个应用分身免费，第二个8.5元，按个收费。制作第二个应用分身需要先登录");
        tipDialog.setConfirmButton("知道了", new FeeDialogConfirmListener(this, intent));
        tipDialog.show();
        // Looked up after show(), once the dialog's content exists. The logoIb image closes the
        // dialog through FeeDialogCloseListener.
        View view = tipDialog.findViewById(R.id.logoIb);
        view.setOnClickListener(new FeeDialogCloseListener(this, tipDialog));
    }

    private void handleBackPress() {
        // The first press only arms the exit. A second press within the two-second window finishes
        // the activity.
        if (isExit == false) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new ExitResetTask(this, timer), 2 * 1000);
        } else {
            finish();
            // After finish(), System.exit(0) ends the whole process, not just this activity.
            System.exit(0);
        }
    }
}
