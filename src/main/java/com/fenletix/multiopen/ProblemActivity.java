/*
 * Shows the help page in a WebView under a title taken from the "title" extra, and the top-bar
 * button is handled by ProblemBackListener. Network is checked only once, at creation. When
 * offline, the offline image is shown instead and nothing is loaded, and this activity has no
 * retry.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenletix.multiopen.util.NetworkUtil;

public class ProblemActivity extends Activity {

    //设置控件
    private TextView top_title;
    private LinearLayout topbar,top_btn;
    private WebView wv_problem;
    ProgressBar problem_bar;
    private ImageView problem_lost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        //初始化各控件
        topbar=findViewById(R.id.apply_problem_top);
        top_btn=topbar.findViewById(R.id.btn_top);
        top_btn.setOnClickListener(new ProblemBackListener(this));//顶栏返回按钮
        //设置顶栏为相应文字
        top_title=topbar.findViewById(R.id.top_title);
        String title=getIntent().getStringExtra("title");
        top_title.setText(title);
        //设置进度条
        problem_bar=findViewById(R.id.apply_problem_bar);
        problem_lost=findViewById(R.id.apply_problem_lost);
        wv_problem=findViewById(R.id.wv_problem);

        if (NetworkUtil.isNetworkAvailable(this)) {
            //加载wv_problem
            wv_problem.setWebChromeClient(new ProblemChromeClient(this));
            wv_problem.loadUrl("http://service.example/multiopen/h5/Help.aspx");
            wv_problem.getSettings().setJavaScriptEnabled(true);
            wv_problem.setVisibility(View.VISIBLE);
            problem_lost.setVisibility(View.GONE);
        } else {
            wv_problem.setVisibility(View.GONE);
            problem_lost.setVisibility(View.VISIBLE);
        }

    }

}
