/*
 * Exercises the 办事 tab and the screens it starts, checking the extras against the ids in the
 * StubServer's data. Hot items and search results start BanshiZhiNanActivity, and catalogues and
 * departments start BanshiListActivity. The three panels start BanshiActivity, and the badge
 * starts WebActivity. Each started screen is then opened against the same server, so its own
 * request and display are covered too.
 */
package com.meltano.mobileoazw;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.meltano.mobileoazw.ui.activites.banshi.BanshiActivity;
import com.meltano.mobileoazw.ui.activites.banshi.BanshiListActivity;
import com.meltano.mobileoazw.ui.activites.banshi.BanshiZhiNanActivity;
import com.meltano.mobileoazw.ui.activites.webview.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeBanShiFragmentTest extends AppTestCase {

    private Activity servicesTab() throws Exception {
        Activity activity = launch();
        tap(activity, "办事");
        return activity;
    }

    @Test
    public void hotItemOpensItsGuideAndUnknownGuideShowsReason() throws Exception {
        tap(servicesTab(), "居民身份证申领");
        Activity guide = open(assertStarted(BanshiZhiNanActivity.class,
                "id", "s2", "name", "居民身份证申领", "orgId", "d1", "orgName", "公安局", "is_interface", "1"));
        waitForText(guide, "公安局");
        waitForText(guide, "带户口簿到户籍窗口拍照。");
        // An intent without extras sends no id, so the server's select on "id" finds nothing and
        // it refuses with 404 and 没有该事项; the guide screen must toast that reason.
        open(new Intent(RuntimeEnvironment.getApplication(), BanshiZhiNanActivity.class));
        waitFor(() -> "没有该事项".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hotCatalogueAndSearchOpenTheMatchingServices() throws Exception {
        Activity activity = servicesTab();
        tap(activity, "社保医保");
        waitForText(open(assertStarted(BanshiListActivity.class, "queryID", "c2", "QUERYTYPE", "serviceId")), "社会保险参保登记");
        EditText input = activity.findViewById(R.id.search_input);
        // A search text of only spaces must start no screen.
        input.setText("  ");
        tap(activity, "搜索");
        assertNull(started());
        input.setText("参保");
        tap(activity, "搜索");
        Activity list = open(assertStarted(BanshiListActivity.class, "searchText", "参保"));
        waitForText(list, "社会保险参保登记");
        tap(list, "单位职工参保登记");
        assertStarted(BanshiZhiNanActivity.class, "id", "s4", "name", "单位职工参保登记", "orgId", "d2", "orgName", "人社局", "is_interface", "0");
        input.setText("无此事项");
        // The keyboard's send action must search just as the button does; no service name contains
        // this text, so the list shows 暂无数据.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForText(open(assertStarted(BanshiListActivity.class, "searchText", "无此事项")), "暂无数据");
    }

    @Test
    public void panelsOpenTheirServicesTabAndBadgeOpensTopUrl() throws Exception {
        Activity activity = servicesTab();
        String[] panels = {"部门办事", "个人办事", "企业办事"};
        Intent intent = null;
        for (int item = 0; item < panels.length; item++) {
            tap(activity, panels[item]);
            // Each panel passes its place in this order as the string extra ITEM ("0", "1", "2");
            // the last intent, 企业办事's, is the one opened.
            intent = assertStarted(BanshiActivity.class, "ITEM", "" + item);
        }
        Activity banshi = open(intent);
        tap(banshi, "企业用工");
        assertStarted(BanshiListActivity.class, "queryID", "c3", "QUERYTYPE", "serviceId");
        tap(banshi, "部门");
        tap(banshi, "人社局");
        // Under 部门, items query by QUERYTYPE deptId, which the server matches against orgid, where
        // serviceId queries match catalog_id.
        assertStarted(BanshiListActivity.class, "queryID", "d2", "QUERYTYPE", "deptId");
        // The click waits until headBtn has a tag, since the URL it opens comes from a server
        // answer.
        waitFor(() -> activity.findViewById(R.id.headBtn).getTag() != null);
        click(activity.findViewById(R.id.headBtn));
        assertStarted(WebActivity.class, "url", "http://www.example.gov.cn/notice");
    }
}
