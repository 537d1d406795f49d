/*
 * Loads a list of services from selectBaseInfo and shows it through a LoadingLayout, which starts
 * in the loading state. The query fields are copied straight from the launching intent, so a
 * search and a catalogue lookup share one request. Tapping a row passes the service's id, name and
 * department on to BanshiZhiNanActivity.
 */
package com.meltano.mobileoazw.ui.activites.banshi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meltano.mobile.de.DE;
import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobile.de.net.handler.JSONHandler;
import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.ui.adapter.HomeBanShiListAdapter;
import com.meltano.mobileoazw.ui.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Services matching the extra "searchText", or the extras "queryID" and "QUERYTYPE"; a tap opens
 * the service's guide.
 */
public class BanshiListActivity extends Activity {
    private HomeBanShiListAdapter mAdapter;
    private LoadingLayout mLoadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_gongkai);
        // Binding at the content root requires the layout to hold all four loading_* views.
        mLoadingLayout = LoadingLayout.bind(findViewById(android.R.id.content));
        mAdapter = new HomeBanShiListAdapter(this);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> content = mAdapter.getItem(position).getContent();
                Intent intent = new Intent(BanshiListActivity.this, BanshiZhiNanActivity.class);
                // Server keys map to the guide screen's extras: id, item_name to name, orgid to
                // orgId, orgname to orgName.
                intent.putExtra("id", content.get("id"));
                intent.putExtra("name", content.get("item_name"));
                intent.putExtra("orgId", content.get("orgid"));
                intent.putExtra("orgName", content.get("orgname"));
                intent.putExtra("is_interface", content.get("is_interface"));
                startActivity(intent);
            }
        });

        Map<String, String> param = new HashMap<>();
        param.put("userId", LoginInfo.getUser_id());
        for (String extra : new String[]{"searchText", "queryID", "QUERYTYPE"}) {
            // Missing extras are sent as empty fields, so a search-only launch still posts
            // queryID= and QUERYTYPE=.
            param.put(extra, getIntent().getStringExtra(extra));
        }
        DE.serverCMD("app/item/selectBaseInfo.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                List<HomeBanShiListAdapter.HolderItem> datalist = new ArrayList<>();
                for (Map<String, String> item : (List<Map<String, String>>) object) {
                    datalist.add(new HomeBanShiListAdapter.HolderItem(item.get("item_name"), item));
                }
                mAdapter.notifyAdapter(datalist);
                // An empty array shows the empty state (3) instead of an empty list.
                mLoadingLayout.setLoadingLayout(datalist.isEmpty() ? 3 : 0);
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                // Any failure, from HTTP or local, shows the failed state (1); the reason is not
                // shown.
                mLoadingLayout.setLoadingLayout(1);
            }
        });
    }
}
