/*
 * Launches the app and taps each bottom tab in turn, waiting for a text of that tab's content, and
 * ends back on 首页.
 */
package com.meltano.mobileoazw;

import android.app.Activity;

import org.junit.Test;

public class LauncherTest extends AppTestCase {

    @Test
    public void launcherShowsHomeAndSwitchesTabs() throws Exception {
        Activity activity = launch();
        waitForText(activity, "常用服务");
        tap(activity, "办事");
        waitForText(activity, "部门办事");
        tap(activity, "公开");
        waitForText(activity, "政府工作报告");
        tap(activity, "便民");
        waitForText(activity, "天气预报");
        tap(activity, "首页");
        waitForText(activity, "户籍办理");
    }
}
