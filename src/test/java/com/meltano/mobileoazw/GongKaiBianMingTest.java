/*
 * Drives the 公开 and 便民 tabs of the launched app against the StubServer, checking that their groups
 * load, that a public link starts WebActivity with its URL, and that a failed or empty answer
 * shows its state text.
 */
package com.meltano.mobileoazw;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltano.mobile.de.config.NetConfig;
import com.meltano.mobileoazw.ui.activites.webview.WebActivity;

import org.junit.Test;

public class GongKaiBianMingTest extends AppTestCase {

    @Test
    public void publicTabShowsGroupsAndLinkOpensWebAndConvenienceTabShowsGroups() throws Exception {
        // A record with no fields is put at the head of the public list, and the groups and the
        // link must still appear around it.
        server.data.getJSONObject("lists").getJSONArray("public").add(0, new JSONObject());
        Activity activity = launch();
        tap(activity, "公开");
        for (String text : new String[]{"政策文件", "政府工作报告", "财政预算公开", "通知公告", "人事任免公告"}) {
            waitForText(activity, text);
        }
        tap(activity, "节假日办公安排");
        assertStarted(WebActivity.class, "url", "http://www.example.gov.cn/public/holiday");
        tap(activity, "便民");
        for (String text : new String[]{"生活服务", "天气预报", "医疗健康", "药店查询"}) {
            waitForText(activity, text);
        }
    }

    @Test
    public void refusedOrMissingAnswerShowsFailedState() throws Exception {
        // Every command path then begins with "missing/", which StubServer.answer refuses with
        // 404, so 公开 fails; stopping the server makes 便民 fail too, as its request finds nothing
        // listening.
        NetConfig.setServerRootUrl(server.rootUrl() + "missing/");
        Activity activity = launch();
        tap(activity, "公开");
        waitForText(activity, "加载失败");
        server.stop();
        tap(activity, "便民");
        waitForText(activity, "加载失败");
    }

    @Test
    public void emptyListShowsEmptyState() throws Exception {
        server.data.getJSONObject("lists").put("bm", new JSONArray());
        Activity activity = launch();
        tap(activity, "便民");
        waitForText(activity, "暂无数据");
    }
}
