/*
 * Shows a grid of service catalogues for one of three tabs, fetched from selectThemeInfo with the
 * tab index as type. Tapping a cell opens BanshiListActivity for that catalogue, with the query
 * kind chosen by whichever tab's data is on screen. The first tab comes from the ITEM extra,
 * defaulting to 0.
 */
package com.meltano.mobileoazw.ui.activites.banshi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.meltano.mobile.de.DE;
import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobile.de.net.handler.JSONHandler;
import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.ui.adapter.HomeBanShiListAdapter;
import com.meltano.mobileoazw.ui.view.gridview.HomeBanShiImageTextGridAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Catalogues of department (ITEM 0), personal (1) or enterprise (2) services, a tab each; a tap
 * lists the catalogue's services.
 */
public class BanshiActivity extends Activity {
    private static final int[] TAB_IDS = {R.id.tab_bumen, R.id.tab_geren, R.id.tab_qiye};
    private HomeBanShiImageTextGridAdapter gridAdapter;
    /**
     * The tab whose data the grid shows now. It changes only when that tab's answer arrives, not
     * when the tab is tapped, so a tapped cell is always paired with its own query kind.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banshi);
        gridAdapter = new HomeBanShiImageTextGridAdapter(this);
        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BanshiActivity.this, BanshiListActivity.class);
                // The catalogue's catalog_id from its server map becomes the queryID extra.
                intent.putExtra("queryID", gridAdapter.getItem(position).getContent().get("catalog_id"));
                // The department tab (0) queries by deptId; the personal and enterprise tabs both
                // query by serviceId.
                intent.putExtra("QUERYTYPE", type == 0 ? "deptId" : "serviceId");
                startActivity(intent);
            }
        });
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        showTab(getIntent().getIntExtra("ITEM", 0));
    }

    private void showTab(final int tab) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        Map<String, String> param = new HashMap<>();
        // When logged out, userId is null, which DE sends as an empty field.
        param.put("userId", LoginInfo.getUser_id());
        // The tab index as text, for example "2" for enterprise.
        param.put("type", "" + tab);
        DE.serverCMD("app/item/selectThemeInfo.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                List<HomeBanShiListAdapter.HolderItem> datalist = new ArrayList<>();
                // The answer must be a JSON array of objects; each object's catalog_name labels a
                // cell, and the whole map is kept for the tap.
                for (Map<String, String> item : (List<Map<String, String>>) object) {
                    datalist.add(new HomeBanShiListAdapter.HolderItem(item.get("catalog_name"), item));
                }
                type = tab;
                gridAdapter.setData(datalist);
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                Logger.e(desc);
            }
        });
    }
}
