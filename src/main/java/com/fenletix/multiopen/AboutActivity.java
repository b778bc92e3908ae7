/*
 * Builds the about screen after creation. It wires the header's back button, then checks the
 * network. When the network is available, it loads a web page tagged with the app's version name
 * and attaches a chrome client. When it is not, it hides the WebView and shows a placeholder image
 * instead, so this method leaves exactly one of the two visible.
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

public class AboutActivity extends Activity {
    private WebView webView;
    private LinearLayout topLayout;
    private LinearLayout backButton;
    private ImageView lostImage;
    TextView titleView;
    ProgressBar loadingBar;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        topLayout = findViewById(R.id.apply_about_top);
        // The back button and title are looked up inside the header layout rather than the whole
        // content view, so these ids resolve within that header.
        backButton = topLayout.findViewById(R.id.btn_top);
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = topLayout.findViewById(R.id.top_title);
        loadingBar = findViewById(R.id.apply_about_bar);
        lostImage = findViewById(R.id.apply_about_lost);
        webView = findViewById(R.id.wv_about);
        if(NetworkUtil.isNetworkAvailable(this)){
            String version= NetworkUtil.getVersionName(this);
            // The version name from NetworkUtil goes into the v query parameter, so each client
            // build requests the page for its own version.
            webView.loadUrl("http://service.example/multiopen/h5/AboutUs.aspx?v="+version);
            webView.setWebChromeClient(new AboutWebChromeClient(this));
            webView.setVisibility(View.VISIBLE);
            lostImage.setVisibility(View.GONE);
        }
        else{
            webView.setVisibility(View.GONE);
            lostImage.setVisibility(View.VISIBLE);
        }
    }
}
