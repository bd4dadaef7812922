package com.zenrozo.eap.alert;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.util.AppConst;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Base of the tests: one API stand-in server per Robolectric sandbox, the base-URL setting pointed at it before
 * the first App is created, and helpers to sign a user in and to wait for background work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestBase {
    protected static ApiServer server;
    private static final AtomicInteger numbers = new AtomicInteger(5550100);

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ApiServer.start();
        }
        // Each Robolectric sandbox (a graphics mode) has its own server: point the setting at this one's.
        System.setProperty("alert.api.baseUrl", server.baseUrl());
    }

    /**
     * Process-wide caches of the app outlive one test's App: start each test without them.
     * ButterKnife's click debounce is re-enabled by a main-looper post that a test's end may drop;
     * the default EventBus would keep the fragments of earlier tests registered.
     */
    @Before
    public void clearAppState() throws Exception {
        AppConst.logout();
        AppConst.setSmsMessage(null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** A US number no other test has used, in international form. */
    protected static String newPhoneNumber() {
        return "+1415" + numbers.getAndIncrement();
    }

    /** Idles the main looper until the condition holds, letting HTTP and other threads finish. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Signs a new user in on the server as the phone login does (OTP, auth, login), stores the
     * token and the named current user locally, and returns that user.
     */
    protected Contact signIn(String name) throws Exception {
        String phone = newPhoneNumber();
        HttpApiService api = App.getHttpService();
        api.sendOTP(phone).execute();
        GetToken token = new GetToken(phone, server.otpFor(phone));
        token.setAccess_token(api.getToken(token).execute().body().getAccess_token());
        new AppPreferences(app()).putGetToken(token);
        api.login(token).execute();
        Contact me = api.getCurrentUser().execute().body();
        me.setName(name);
        me = api.saveCurrentUser(me).execute().body();
        me.setCurrentUser(true);
        me.save();
        return me;
    }
}
