/*
 * Base for Robolectric tests that run the real screens and the real network client against a
 * StubServer. Its helpers find views by their shown text, tap them the way a user would, and run
 * the main looper so that callbacks posted by DE get delivered.
 */
package com.meltano.mobileoazw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltano.mobile.de.config.LoginInfo;
import com.meltano.mobile.de.config.NetConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the app against the server stand-in on a free loopback port, logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        NetConfig.setServerRootUrl(server.rootUrl());
        // NetConfig and LoginInfo are static and would otherwise carry over from the previous test
        // in the same process.
        LoginInfo.setUser(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the manifest's MAIN/LAUNCHER activity, as the phone's launcher does. */
    protected Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the main thread's work until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms. Each pass runs queued main-thread work, which is where DE's callbacks
        // land once the background request finishes.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Waits until a shown view has the text, and gives it. */
    protected static View waitForText(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        // The lambda can write only to an effectively final holder, hence the one-element array.
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** The shown view whose text is the given one, or null. */
    protected static View find(View view, String text) {
        // Hidden subtrees are skipped entirely, so text inside a GONE LoadingLayout state never
        // matches.
        if (!view.isShown()) {
            return null;
        }
        // Only a match of the whole text counts; part of a text does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth-first with children in index order, so the first match in layout order
        // wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds the texts of the shown views, in order. */
    protected static void texts(View view, List<String> texts) {
        // Empty texts are skipped, so the list holds only visible, non-empty strings in layout
        // order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The activity started since the last call, from any screen. */
    protected static Intent started() {
        // Each call takes one started intent off the queue and returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Checks that the screen was started with the extras, given as names and values. */
    protected static Intent assertStarted(Class<?> screen, String... extras) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            // Extras are compared as text, so an int extra 2 matches "2" and a missing extra
            // matches "null".
            assertEquals(extras[i + 1], "" + intent.getExtras().get(extras[i]));
        }
        return intent;
    }

    /** Opens the intent's screen, as Android does. */
    protected static Activity open(Intent intent) throws Exception {
        // The component must name an Activity subclass. setup runs create, start and resume, so
        // the server requests made in onCreate have already been sent when this returns.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the shown view with the text: the clickable view or list row that holds it. */
    protected static void tap(Activity activity, String text) throws InterruptedException {
        View view = waitForText(activity, text);
        // Climbs from the text view to the first clickable ancestor, or stops at a row whose
        // parent is an AdapterView, since list rows take item clicks rather than plain clicks.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            click(view);
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // Goes through performItemClick so that the adapter view's OnItemClickListener fires
            // with the row's position.
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
    }

    /** Clicks the view, then lets the main thread run, which re-enables the binders' debounced clicks. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
