/*
 * Shows the clone list passed in by the intent; the top bar's back button closes the page.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

//分身管理：列出ApplyUtil记录的分身(每行：分身名|包名|制作时间)
public class Setting_ManagerActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_manager);
        View topbar = findViewById(R.id.manager_top);
        topbar.findViewById(R.id.btn_top).setOnClickListener(this);
        ((TextView) topbar.findViewById(R.id.top_title)).setText(getIntent().getStringExtra("title"));
        // record holds one clone per line, with fields joined by |, and each | becomes two spaces
        // for display. An empty record gives no rows, so the empty view shows instead of the
        // single blank row that split would produce.
        String record = getIntent().getStringExtra("record");
        String[] clones = record.isEmpty() ? new String[0] : record.replace("|", "  ").split("\n");
        ListView list = findViewById(R.id.lv_manager);
        list.setEmptyView(findViewById(R.id.tv_manager_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, clones));
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
