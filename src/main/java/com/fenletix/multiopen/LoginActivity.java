/*
 * Hosts a web-based login, registration and agent-commission flow in a WebView and passes its
 * outcome back to the app. The page address comes from the launching intent's "url" extra.
 * LoginChromeClient and LoginWebViewClient both receive this activity. The page calls into
 * JsBridge under the name "apptojs" to finish login, registration or logout. The back key and the
 * top-bar button both go through goBack, which uses num and the titles in list as a page stack.
 * The QR-scan result and the camera-permission answer arrive in onActivityResult and
 * onRequestPermissionsResult, and they decide which page the WebView loads next.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenletix.multiopen.com.zxing.activity.CaptureActivity;
import com.fenletix.multiopen.util.ClientIdHolder;
import com.fenletix.multiopen.util.DeviceIdUtil;
import com.fenletix.multiopen.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends Activity implements View.OnClickListener{
    private LinearLayout topbar,top_btn;
    TextView top_title;
    private TextView btn_er;

    WebView webView;
    ProgressBar webview_bar;

    /**
     * Depth of the simulated page stack, where 1 means the first page. goBack decrements it and
     * every returned activity result increments it.
     */
    int num=1;
    /**
     * Page titles indexed by depth, so list.get(num - 2) is the title of the page one step back.
     * For example, with num = 3, index 1 is read.
     */
    List list;
    /**
     * Replaced in onCreate by the "url" extra, which is null if the caller did not supply one.
     */
    private String url="";
    private ImageView login_lost;

    SharedPreferences loginPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        url=getIntent().getStringExtra("url");
        //制作分身时打开：未登录/付款就离开则返回3
        if (getIntent().getBooleanExtra("isMake", false)) setResult(RESULT_OK, new Intent().putExtra("succeed", 3));
        findViews();
    }

    //初始化控件
    private void findViews() {
        topbar=findViewById(R.id.activity_login_top);
        top_btn=topbar.findViewById(R.id.btn_top);
        top_title=topbar.findViewById(R.id.top_title);
        top_btn.setOnClickListener(this);
        btn_er=topbar.findViewById(R.id.btn_er);

        login_lost=findViewById(R.id.login_lost);
        //进度条ProgressBar
        webview_bar=findViewById(R.id.webview_bar);
        //WebView加载web资源
        webView = findViewById(R.id.activity_login_wv);
        webView.loadUrl(url);

        //保存各页面标题，返回时用来恢复顶栏标题
        list=new ArrayList();

        WebSettings webSettings = webView.getSettings();

        //开启js脚本
        webSettings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new LoginChromeClient(this));
        //WebViewClient帮助WebView去处理一些页面控制和请求通知
        webView.setWebViewClient(new LoginWebViewClient(this));
        // JavaScript in the page reaches JsBridge as the global object apptojs. Its methods are
        // invoked on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new JsBridge(), "apptojs");

    }

    /**
     * Keeps exactly one of the WebView and the offline image login_lost visible.
     */
    final void setWebViewVisible(boolean visible) {
        webView.setVisibility(visible ? View.VISIBLE : View.GONE);
        login_lost.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Each time the button is shown, a fresh QrClickListener bound to this activity is attached.
     */
    final void setQrButtonVisible(boolean visible) {
        if (visible) {
            btn_er.setVisibility(View.VISIBLE);
            btn_er.setOnClickListener(new QrClickListener(this));
        } else {
            btn_er.setVisibility(View.GONE);
        }
    }


    //返回
    //用list记录的标题和num计数来模拟页面栈
    public void goBack(){
        // At the first page, the cache and history are cleared and MainActivity is started
        // explicitly before this activity finishes.
        if(num==1) {
            // 已退到第一页，清除记录并返回主页面
            try {
                webView.clearCache(true);
                webView.clearHistory();
            } catch (Exception e) {
                // 无视异常继续finish
            }
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            LoginActivity.this.finish();
        } else if (NetworkUtil.isNetworkAvailable(this)){
            // The restored title decides the QR button: it is visible only when the previous
            // page's title is "代理分佣".
            String title_update = (String) list.get(num - 2);
            if (title_update.equals("代理分佣")) {
                // 显示二维码
                setQrButtonVisible(true);
            } else {
                // 隐藏二维码
                setQrButtonVisible(false);
            }
            top_title.setText(title_update);
            webView.goBack();
            setWebViewVisible(true);
            // Decremented after the WebView steps back, so the next press reads the title one
            // level earlier.
            num--;
        } else {
            // 无网络时显示断网图片，停在本页
            setWebViewVisible(false);
        }
    }

    //设置各个控件的点击后事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result counts as one more level, because the branches below load a new page
        // on top.
        num++;
        //处理二维码扫描结果
        switch (resultCode) {
            // Result code 10000 loads the registration page with ClientIdHolder.clientId. Result
            // code 10086 uses the "url" extra from the scan, and this local variable shadows the
            // field.
            case 10000:
                webView.loadUrl("http://service.example/multiopen/h5/Register.aspx?fr=android_app&client_id=" + ClientIdHolder.clientId);
                break;
            //处理扫描结果
            case 10086:
                String url = data.getStringExtra("url");
                // An empty scan result falls back to the registration page. Otherwise the
                // parameters are appended with "&", so the scanned address is expected to already
                // carry a query string.
                if (url.equals("")) {
                    webView.loadUrl("http://service.example/multiopen/h5/Register.aspx?fr=android_app&client_id=" + ClientIdHolder.clientId);
                } else
                    webView.loadUrl(url+"&fr=android_app&client_id="+ DeviceIdUtil.getDeviceId(this));
                break;
        }
    }

    //按下返回键时捕获系统返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the key, so the default back handling does not finish the
            // activity behind goBack's own logic.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // When permission is granted, CaptureActivity opens with request code 10086. When it
            // is refused or the result is empty, the registration page loads directly.
            case 110:
                //已授权则打开扫码界面，否则直接加载注册页
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setClass(this, CaptureActivity.class);
                    startActivityForResult(intent, 10086);
                    // Leaving the switch here skips the fallback registration load below.
                    break;
                }
                webView.loadUrl("http://service.example/multiopen/h5/Register.aspx?fr=android_app&client_id=" + ClientIdHolder.clientId);
                break;
            default:
                break;
        }
    }

    /**
     * Inner, non-static class, so its methods can reach this activity's fields and methods.
     */
    public class JsBridge {
        @JavascriptInterface
        public void FinishLogin(final String tel, final String password, final String verifycode, final String codeid
                , final String seckey, final String clientid, final String fr, final String url) {
            // Posts the work to the UI thread, since the bridge call arrives on a WebView thread.
            runOnUiThread(new FinishLoginTask(LoginActivity.this, tel, password, verifycode, codeid, seckey, clientid, fr, url));
        }

        @JavascriptInterface
        public void FinishRegister(final String tel, final String password, final String verifycode, final String codeid
                , final String seckey, final String clientid, final String fr, final String url) {
            runOnUiThread(new FinishRegisterTask(LoginActivity.this, tel, password, verifycode, codeid, seckey, clientid, fr, url));
        }

        /**
         * Clears loginFlag in the "Login" preferences. MainActivity reads this same flag to decide
         * whether a second clone needs a login first.
         */
        @JavascriptInterface
        public void Logout(final String clientid, final String fr) {
            // 保存为未登录状态
            loginPrefs = getSharedPreferences("Login", MODE_PRIVATE);
            loginPrefs.edit()
                    .putBoolean("loginFlag", false)
                    .apply();
            // 成功退出，返回主页面
            Toast.makeText(LoginActivity.this, "成功退出!返回主页面!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


}
