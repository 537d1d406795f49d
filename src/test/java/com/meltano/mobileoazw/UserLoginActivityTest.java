/*
 * Tests the login screen against the users in the StubServer's data. A blank field is refused
 * before any request, with a toast. A wrong password shows the server's 401 reason as a toast and
 * leaves the user logged out. The right one stores the user id and finishes the screen.
 */
package com.meltano.mobileoazw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobileoazw.ui.activites.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserLoginActivityTest extends AppTestCase {

    private void login(Activity activity, String userName, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.userName)).setText(userName);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        tap(activity, "登录");
    }

    @Test
    public void emptyFieldShowsToastAndSendsNothing() throws Exception {
        // A password of a single space must count as empty.
        login(Robolectric.setupActivity(UserLoginActivity.class), "zhangsan", " ");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        // The pause gives any request that had been sent time to reach the server, so a count of
        // zero shows that none was sent.
        Thread.sleep(300);
        assertEquals(0, server.answered.get());
    }

    @Test
    public void wrongPasswordShowsReasonAndRightOneLogsInAndCloses() throws Exception {
        Activity activity = Robolectric.setupActivity(UserLoginActivity.class);
        login(activity, "zhangsan", "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed attempt the user must still be logged out and the screen still open.
        assertFalse(LoginInfo.isLogin() || activity.isFinishing());
        login(activity, "zhangsan", "123456");
        waitFor(activity::isFinishing);
        assertEquals("u1", LoginInfo.getUser_id());
        assertTrue(LoginInfo.isLogin());
    }
}
