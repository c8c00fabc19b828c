/*
 * Drives MainActivity under Robolectric through its menu dialogs: rating, the free-currency offer
 * and the list of other apps fetched over HTTPS. Each test gets a fresh resumed activity from
 * setUp, then clicks views and advances the main looper so posted callbacks, delays and network
 * responses are delivered. Tests that fetch the app list first call startSite, which swaps in a
 * TLS context and JVM proxy settings aimed at a local DeveloperSiteServer; tearDown undoes those
 * only when a site was started. Started activities are read back as data URIs from the shadow
 * activity's queue.
 */
package app.core2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import site.DeveloperSiteServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Prefix of the store link the app opens; tests append a package name to it.
     */
    private static final String STORE = "market://details?id=";
    /**
     * Preferences key under which the typed answer is saved; the long-press test writes and reads
     * it through the currency manager's preferences.
     */
    private static final String ANSWER = "currentSavedUserAnswerInput_SHARED_PREFERENCES_KEY";
    /**
     * Static, so the key store and TLS context are built once per JVM and reused by every test
     * that starts a site.
     */
    private static SSLContext sslContext;
    /**
     * Default HTTPS socket factory saved by startSite and put back in tearDown.
     */
    private SSLSocketFactory defaultFactory;
    private DeveloperSiteServer site;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume; idling the looper then runs
        // work posted during startup.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // site is set only by startSite, so tests that never fetch skip the restore.
        if (site != null) {
            site.stop();
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        }
    }

    /** The site stand-in, self-signed and trusted here, reached through its relay as the JVM's HTTPS proxy. */
    private void startSite(File root) throws Exception {
        // Key material is made on the first call only: keytool writes an EC key pair with a
        // two-day certificate into a PKCS12 file, and that one store serves both as the server's
        // key and as the client's trust, so the self-signed certificate is accepted.
        if (sslContext == null) {
            File store = new File("target/developer-site.p12");
            // Removing the old file lets keytool write a fresh store instead of failing on an
            // existing alias.
            store.delete();
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "site",
                    "-keyalg", "EC", "-dname", "CN=developer-site.example", "-ext", "san=dns:developer-site.example",
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit")
                    .inheritIO().start().waitFor();
            KeyStore keyStore = KeyStore.getInstance(store, "changeit".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "changeit".toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        }
        // The current factory is saved before it is replaced, so tearDown can restore it after
        // each test even though the context itself is shared.
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        site = new DeveloperSiteServer(root, sslContext);
        // These proxy properties send HTTPS requests made through the JVM's URL connections to the
        // relay's port on the loopback address instead of to the named host.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(site.proxy.getLocalPort()));
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about ten seconds, idling the main looper each
     * round so responses delivered on the main thread get applied; the final assertion fails the
     * test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns whatever dialog was shown last, which can be an earlier one when the click opens
     * none.
     */
    private Dialog clickMenu(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call returns the
     * next unread start, or null when none is left.
     */
    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void rateOpensTheStoreAndAfterwardsGoesStraightThere() {
        // The rating dialog opens with five of five stars selected, and submitting that rating
        // closes it and sends the user to the store.
        Dialog dialog = clickMenu(R.id.rateButton);
        RatingBar stars = dialog.findViewById(R.id.dialogRatingBar);
        assertEquals(5, stars.getNumStars());
        assertEquals(5f, stars.getRating(), 0);
        dialog.findViewById(R.id.rankDialogButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(STORE + activity.getPackageName(), nextStarted());

        // No dialog any more; with nothing handling market links the web page opens.
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the market link fails and the web URL, given a browser
        // resolve entry here, is the one started.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Getting the same dialog object back shows the second click opened no new rating dialog.
        assertSame(dialog, clickMenu(R.id.rateButton));
        assertEquals(web, nextStarted());
    }

    @Test
    public void rateBelowFourStarsOnlyThanks() {
        Dialog dialog = clickMenu(R.id.rateButton);
        ((RatingBar) dialog.findViewById(R.id.dialogRatingBar)).setRating(3);
        // With three stars the submit closes the dialog, starts no activity and only shows the
        // thanks toast.
        dialog.findViewById(R.id.rankDialogButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        assertEquals(activity.getString(R.string.thanks_for_your_rating), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeCurrencyOfferSendsToTheStoreAndCreditsTheGiftOnce() {
        // The offer is posted with a delay of exactly 1100 ms: idling 1099 ms shows no dialog and
        // one more millisecond shows it.
        activity.currencyManager.addCoins(-51);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1099));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        ImageView icon = offer.findViewById(R.id.imageImageView);
        assertEquals(R.drawable.ic_coin, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The store button closes the offer, starts the store link and logs its analytics event as
        // the newest entry.
        offer.findViewById(R.id.goToGooglePlayButtonConstraintLayout).performClick();
        assertFalse(offer.isShowing());
        assertEquals(STORE + activity.getPackageName(), nextStarted());
        List<String> events = activity.analytics.eventNames;
        assertEquals("goToGooglePlayButton_pressed_FreeCurrencyOfferDialog", events.get(events.size() - 1));

        // The gift is credited when the activity resumes after the store visit; 249 = 100 - 51 +
        // 200, shown as +200 in a reward toast. A second pause and resume adds nothing, so it is
        // paid once.
        controller.pause().resume();
        assertEquals(249, activity.currencyManager.coins);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("+200", ((TextView) toast.findViewById(R.id.rewardToastAmountTextView)).getText().toString());
        controller.pause().resume();
        assertEquals(249, activity.currencyManager.coins);
    }

    @Test
    public void diamondOfferClosesWithItsEventAndOnlyOneOfferEverOpens() {
        // Lowering diamonds by 81 opens the offer with the diamond icon after the same 1100 ms
        // delay.
        activity.currencyManager.addDiamonds(-81);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        Dialog offer = ShadowDialog.getLatestDialog();
        ImageView icon = offer.findViewById(R.id.imageImageView);
        assertEquals(R.drawable.ic_diamond, shadowOf(icon.getDrawable()).getCreatedFromResId());
        offer.findViewById(R.id.closeImageButton).performClick();
        assertFalse(offer.isShowing());
        // The close event is the newest analytics entry, and its parameters name the currency
        // type.
        int last = activity.analytics.eventNames.size() - 1;
        assertEquals("closeButton_pressed_FreeCurrencyOfferDialog", activity.analytics.eventNames.get(last));
        assertEquals("DIAMONDS", activity.analytics.eventParams.get(last).getString("type_of_currency_in_reward"));

        // A later coin drop and two seconds of idling still leave one shown dialog in total, so no
        // second offer opens in this activity.
        activity.currencyManager.addCoins(-60);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void otherAppsListsThePageAndOpensEachStorePage() throws Exception {
        // Serves the checked-in page under stubs/site, which the assertions expect to list two
        // apps.
        startSite(new File("stubs/site"));
        Dialog dialog = clickMenu(R.id.ourGamesButton);
        ListView list = dialog.findViewById(R.id.otherOurAppsListListView);
        // Waits until both rows exist and the second row's logo image is set, since the page and
        // the logos arrive asynchronously.
        waitFor(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.otherOurAppLogoImageView)).getDrawable() != null);
        View row = list.getChildAt(0);
        assertEquals("Letter Garden", ((TextView) row.findViewById(R.id.otherOurAppNameTextView)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.otherOurAppsNeedInternetConnectionTextView).getVisibility());

        // Clicking a row starts the store link for that row's package.
        row.performClick();
        assertEquals(STORE + "com.example.lettergarden", nextStarted());
        dialog.findViewById(R.id.otherOurAppsDialogCloseImageButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageParseKeepsHtmlNamesAndSkipsLinesWithoutAllFields() throws Exception {
        // A page written under target lets the test control the exact lines that are parsed.
        File root = new File("target/parse-site");
        new File(root, "ourapps").mkdirs();
        // The content mixes CRLF and LF endings, a blank line and a line with no separators; only
        // the two lines with package, logo and name become entries, and the name keeps everything
        // after the second separator, so "One <i>|</i> Two" survives with its inner pipe.
        Files.writeString(new File(root, "ourapps/ourapps.html").toPath(),
                "a.one|one.png|One <i>|</i> Two\r\n\r\nno fields here\nb.two|two.png|Three\n");
        startSite(root);
        ListView list = clickMenu(R.id.ourGamesButton).findViewById(R.id.otherOurAppsListListView);
        // The adapter's presence marks the parse as done, so the count and items can then be read.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        OtherAppEntry first = (OtherAppEntry) list.getAdapter().getItem(0);
        assertEquals("One <i>|</i> Two", first.name);
        assertEquals("a.one", first.packageName);
        assertEquals("one.png", first.logoFileName);
        assertEquals("b.two", ((OtherAppEntry) list.getAdapter().getItem(1)).packageName);
    }

    @Test
    public void failedFetchShowsTheNeedInternetText() throws Exception {
        // No site is started, so no proxy or trust settings are in place and the fetch does not
        // succeed; the dialog then hides the list and shows the need-internet text.
        Dialog dialog = clickMenu(R.id.ourGamesButton);
        TextView text = dialog.findViewById(R.id.otherOurAppsNeedInternetConnectionTextView);
        waitFor(() -> text.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.otherOurAppsListListView).getVisibility());
    }

    @Test
    public void stoppingTheActivityCancelsThePendingFetch() throws Exception {
        // The click is not followed by idling, so the fetch request is still queued when the
        // activity stops.
        activity.findViewById(R.id.ourGamesButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<Request<?>> pending = new ArrayList<>();
        // cancelAll with a filter asks it about each request in the queue; returning false cancels
        // none, so this only collects the pending requests.
        OtherAppsDialog.requestQueue.cancelAll(request -> {
            pending.add(request);
            return false;
        });
        AtomicBoolean finished = new AtomicBoolean();
        // Volley also notifies finished listeners for cancelled requests, which lets the test wait
        // until the queue drops the request.
        OtherAppsDialog.requestQueue.addRequestFinishedListener(request -> finished.set(true));
        // Stopping the activity cancels the fetch; the need-internet text stays hidden afterwards,
        // so a cancel is not shown as a failed fetch.
        controller.pause().stop();
        assertTrue(pending.get(0).isCanceled());
        waitFor(finished::get);
        assertEquals(View.GONE, dialog.findViewById(R.id.otherOurAppsNeedInternetConnectionTextView).getVisibility());
    }

    @Test
    public void everySecondLongPressOnCloseClearsTheSavedAnswer() {
        // The counter is static and outlives earlier tests in the same JVM, so it is reset to make
        // the first and second presses predictable.
        HintPreferences.longClickCount = 0;
        activity.currencyManager.saveString(ANSWER, "A#1");
        View close = clickMenu(R.id.ourGamesButton).findViewById(R.id.otherOurAppsDialogCloseImageButton);
        // After the reset, the first long press closes the dialog and keeps the saved answer; the
        // second one clears it to an empty string and shows a toast.
        close.performLongClick();
        assertEquals("A#1", activity.currencyManager.preferences.getString(ANSWER, null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        clickMenu(R.id.ourGamesButton).findViewById(R.id.otherOurAppsDialogCloseImageButton).performLongClick();
        assertEquals("", activity.currencyManager.preferences.getString(ANSWER, null));
        assertEquals(activity.getString(R.string.the_saved_answer_input_has_been_cleared), ShadowToast.getTextOfLatestToast());
    }
}
