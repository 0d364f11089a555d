package com.zaltabex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.server.AppServerStandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Shared test helpers: the server stand-in, waiting on the main looper, toasts and started screens. */
public final class TestSupport {
    private static AppServerStandIn server;

    private TestSupport() {
    }

    /** Starts the server stand-in once per JVM and points the app at it. */
    public static AppServerStandIn server() {
        // One server is started for the whole JVM and shared by every test.
        if (server == null) {
            server = AppServerStandIn.start(0);
        }
        // BASE_URL is set on every call, not only the first, so a test that changed it is pointed
        // back.
        AppConfigInfo.BASE_URL = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer from other threads). */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 s. Each round runs pending main-looper work, then sleeps 10 ms so
        // answers coming from other threads can be posted.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws AssertionError, so a condition that never holds fails the test instead of
        // hanging it.
        fail("condition not met in time");
    }

    /** Text of the latest toast (utilcode's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null) {
            // utilcode toasts carry their own view, so the text is read from its message view
            // first; otherwise the shadow's text is used.
            TextView text = view.findViewById(android.R.id.message);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity started from the application, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String startedClass() {
        Intent intent = nextStarted();
        // Returns null when nothing was started or the intent has no explicit component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static void setSwitch(String key, int value) {
        MmkvUtils.save(key, value);
    }
}
