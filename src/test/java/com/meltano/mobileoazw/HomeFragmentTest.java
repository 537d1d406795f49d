/*
 * Checks the home screen. Its category list comes from the server's home data. Login-only items
 * open the login screen while logged out. Mapped items start their screen with query pairs plus
 * the user's id and type. Unmapped items only toast, and web items open WebActivity. The rolling
 * banner and the badge open their URLs.
 */
package com.meltano.mobileoazw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobileoazw.ui.activites.banshi.BanshiListActivity;
import com.meltano.mobileoazw.ui.activites.login.UserLoginActivity;
import com.meltano.mobileoazw.ui.activites.webview.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void listShowsCategoriesAndLoginItemOpensLoginWhileLoggedOut() throws Exception {
        Activity activity = launch();
        for (String text : new String[]{"常用服务", "我的办件", "户籍办理", "特色服务", "公积金查询", "政策解读"}) {
            waitForText(activity, text);
        }
        tap(activity, "我的办件");
        assertStarted(UserLoginActivity.class);
    }

    @Test
    public void mappedAcItemOpensItsScreenWithThePairs() throws Exception {
        // With a user set, the started intent must also carry UserId u1 and UserType 1 next to the
        // item's query pairs.
        LoginInfo.setUser("u1", "1");
        tap(launch(), "户籍办理");
        assertStarted(BanshiListActivity.class, "queryID", "c1", "QUERYTYPE", "serviceId", "UserId", "u1", "UserType", "1");
    }

    @Test
    public void unmappedAcItemToastsAndWebItemOpensWebActivity() throws Exception {
        Activity activity = launch();
        tap(activity, "公积金查询");
        assertEquals("抱歉,该功能还未实现!", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        tap(activity, "政策解读");
        assertStarted(WebActivity.class, "url", "http://www.example.gov.cn/policy");
    }

    @Test
    public void bannersAndBadgeOpenTheirUrls() throws Exception {
        Activity activity = launch();
        ViewGroup banner = activity.findViewById(R.id.headRollImg);
        // The hint reads "1/2" once the banner shows its first page of two: position 0 plus one,
        // over a count of 2.
        waitForText(activity, "1/2");
        click(banner.getChildAt(0));
        assertStarted(WebActivity.class, "url", "http://www.example.gov.cn/news/1");
        // Idling three seconds runs the banner's roll once, since RollPagerView advances every
        // 3000 ms. The new page is added at index 0, so child 0 is now page two and opens news/2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(banner.getChildAt(0));
        assertStarted(WebActivity.class, "url", "http://www.example.gov.cn/news/2");
        waitFor(() -> activity.findViewById(R.id.headBtn).getTag() != null);
        click(activity.findViewById(R.id.headBtn));
        assertStarted(WebActivity.class, "url", "http://www.example.gov.cn/notice");
    }
}
