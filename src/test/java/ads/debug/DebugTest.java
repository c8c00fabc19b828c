/*
 * Robolectric tests for the ad-debug helpers. Each test builds one helper directly and checks what
 * it produces: the ad-information dialog and its share intent, a proxy forwarding to a stub, a
 * Volley request to a local HTTP server, a preference listener caching a value, repeated
 * TaskRunnable runs, and a confetti Party built from setter values.
 */
package ads.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.google.android.gms.internal.ads.zzdwn;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {

    @Test
    public void infoOptionShowsQueryPairsAndSharesThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDebugContext host = new AdDebugContext(activity, "a=1&b=x+y", new zzdwn());
        // Selecting option 0 opens the ad information dialog, which the next lines read back.
        new DebugDialogClickListener(host, 0, 1, 2, 3, 4).onClick(null, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Ad Information", shadowOf(dialog).getTitle().toString());
        String info = shadowOf(dialog).getMessage().toString();
        // The pairs come out as "key = value" with a blank line between them and the plus decoded
        // as a space; both orders are accepted, so the test does not depend on the order of the
        // pairs.
        assertTrue(info.equals("a = 1\n\nb = x y") || info.equals("b = x y\n\na = 1"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the chooser intent has been started before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(info, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void workManagerProxyAndStubTalkThroughBinder() {
        q5.a_2 wrapper = new q5.a_2.a_3();
        Object[] initialized = {null};
        WorkManagerUtilStub stub = new WorkManagerUtilStub() {
            @Override
            public void initialize(q5.a_2 context) {
                initialized[0] = context;
            }

            @Override
            public boolean enqueue(q5.a_2 context, String primaryTag, String secondaryTag) {
                return context == wrapper && primaryTag.equals("p") && secondaryTag.equals("s");
            }
        };
        WorkManagerUtilProxy proxy = new WorkManagerUtilProxy(stub);
        // The stub answers true only for the same wrapper object with "p" then "s", so swapping
        // the tags shows that the proxy passes its arguments in order and returns the stub's
        // result.
        assertTrue(proxy.enqueue(wrapper, "p", "s"));
        assertFalse(proxy.enqueue(wrapper, "s", "p"));
        proxy.initialize(wrapper);
        // initialize must pass the very same object through.
        assertSame(wrapper, initialized[0]);
    }

    @Test
    public void volleyRequestQueueSendsRequest() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            // The handler echoes the X-Debug request header, so the body "hello on" shows that the
            // headers map was sent.
            byte[] body = ("hello " + exchange.getRequestHeaders().getFirst("X-Debug")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            new VolleyRequestQueue(RuntimeEnvironment.getApplication());
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Debug", "on");
            RequestFuture future = VolleyRequestQueue.sendRequest(Request.Method.GET,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/ad", headers, null);
            long end = System.currentTimeMillis() + 10000;
            // Polls for up to ten seconds and idles the main looper each round, because Volley
            // delivers responses by posting them to the main thread.
            while (!future.result.isDone() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            assertEquals("hello on", future.result.get(1, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void prefsListenerStoresReadValue() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        DebugUtils manager = new DebugUtils();
        prefs.registerOnSharedPreferenceChangeListener(new PrefsChangeListener(manager, context, "debug_pref"));
        // commit writes synchronously, and the assertion relies on the listener having cached the
        // value by the time commit returns.
        prefs.edit().putString("debug_pref", "CP1").commit();
        assertEquals("CP1", manager.cachedPreference.get());
    }

    @Test
    public void taskRunnableGivesUpDeepLinkAndForceReleasesLock() {
        t5.d5_2 fetcher = new t5.d5_2();
        t5.x5_2 service = new t5.x5_2(fetcher);
        for (int run = 1; run <= 7; run++) {
            new TaskRunnable(service, 1).run();
            // The asserted flag stays false for runs 1 to 5 and is true from run 6 on.
            assertEquals(run >= 6, service.e().y.b());
        }
        // Five fetches over seven runs means runs 6 and 7 did not fetch, while the counter checked
        // next reached 6.
        assertEquals(5, fetcher.fetches);
        assertEquals(6, service.e().z.a());
        w5.a_2 lock = new w5.a_2("ad-debug");
        lock.c = 3;
        new TaskRunnable(lock, 2).run();
        // With 2 as the second argument the runnable is given the lock instead of the service, and
        // it must end with b() false even though c was preset to 3.
        assertFalse(lock.b());
    }

    @Test
    public void confettiConfigBuildsPartyWithSetterValues() {
        ConfettiConfig config = new ConfettiConfig(new Emitter(100, TimeUnit.MILLISECONDS).max(50));
        config.setFromAngle(90);
        config.setToAngle(45);
        config.setVelocity(10f, 20f);
        config.setDuration();
        Party party = ((PartyFactory) config.config).build();
        // The expected string reads angle 90, spread 45, speed 10.0, max speed 20.0 and time to
        // live 130, so the 45 given to setToAngle ends up as the spread.
        assertEquals("90 45 10.0 20.0 130", party.getAngle() + " " + party.getSpread() + " " + party.getSpeed()
                + " " + party.getMaxSpeed() + " " + party.getTimeToLive());
    }
}
