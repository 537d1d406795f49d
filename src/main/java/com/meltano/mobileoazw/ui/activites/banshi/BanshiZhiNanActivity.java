/*
 * Shows a service guide. The name and department come straight from the intent extras, while the
 * guide text is fetched from selectItemGuide by the id extra, so the header appears before the
 * request finishes.
 */
package com.meltano.mobileoazw.ui.activites.banshi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meltano.mobile.de.DE;
import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobile.de.net.handler.JSONHandler;
import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The guide of the service of the extra "id": its name, its department and the guide text.
 */
public class BanshiZhiNanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banshi_zhinan);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.orgName)).setText(getIntent().getStringExtra("orgName"));

        Map<String, String> param = new HashMap<>();
        param.put("userId", LoginInfo.getUser_id());
        param.put("id", getIntent().getStringExtra("id"));
        // The answer must be a JSON object; its guide field fills the guide view.
        DE.serverCMD("app/item/selectItemGuide.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                ((TextView) findViewById(R.id.guide)).setText(((Map<String, String>) object).get("guide"));
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                // The toast shows the raw error body or the exception text.
                ToastHelper.showString(BanshiZhiNanActivity.this, desc);
            }
        });
    }
}
