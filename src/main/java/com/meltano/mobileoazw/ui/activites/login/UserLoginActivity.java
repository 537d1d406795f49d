/*
 * Login form. On a tap, the name and password are checked for blankness on the device, then posted
 * to the login command. A successful answer stores the user in LoginInfo and closes the screen;
 * any failure leaves the screen open and shows the reason in a toast.
 */
package com.meltano.mobileoazw.ui.activites.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meltano.mobile.de.DE;
import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobile.de.net.handler.JSONHandler;
import com.meltano.mobile.de.utils.StringUtil;
import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the user in with name and password, then closes.
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String userName = ((EditText) findViewById(R.id.userName)).getText().toString();
        String password = ((EditText) findViewById(R.id.password)).getText().toString();
        // Blank input never reaches the server. A name of only spaces counts as blank, but input
        // that is not blank is sent untrimmed.
        if (StringUtil.isBlank(userName) || StringUtil.isBlank(password)) {
            ToastHelper.showString(this, getString(R.string.login_empty));
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("userName", userName);
        param.put("password", password);
        DE.serverCMD("app/sys/login.jsp", param, new JSONHandler() {
            @Override
            public void onJSONSuccess(Object object) {
                Map<String, String> data = (Map<String, String>) object;
                // The answer must be a JSON object; LoginInfo.isLogin afterwards depends on
                // user_id being present in it.
                LoginInfo.setUser(data.get("user_id"), data.get("type"));
                // Returns to the screen that opened the login.
                finish();
            }

            @Override
            public void onJSONFailure(int code, String desc) {
                ToastHelper.showString(UserLoginActivity.this, desc);
            }
        });
    }
}
