/*
 * Drives the app's remote config path end to end. Each test writes a file of lines into a
 * temporary folder, a local HTTPS server returns it through a CONNECT proxy set as this JVM's
 * HTTPS proxy, and MainActivity's reaction is checked. The first line picks a mode: 1 and 4 start
 * the promo screen, 2 opens a custom tab, 3 shows a dialog, and 5, 6, 25 and 26 set the install
 * screen's message and button. Later lines carry an image URL, a page link, two texts and a second
 * link. startMain waits for the reply; openPromo builds the promo screen from what the main screen
 * started.
 */
package com.brasanex.minecraft_fnaf_games_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static final String PAGE = "http://example.com/page";
    private static final String MARKET = "market://details?id=com.example.game";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Both are created for each test in startConfigServer and closed in stopConfigServer; one test
     * closes proxy early, and closing a ServerSocket again has no effect.
     */
    private HttpsServer server;
    private ServerSocket proxy;

    /** The app asks for its config over HTTPS only: the stand-in is reached through a proxy. */
    @Before
    public void startConfigServer() throws Exception {
        // One keystore gives the server its key and the client its trust; made the default socket
        // factory, it lets HttpsURLConnection accept the server's certificate. The file
        // target/config-server.p12 must exist before the tests run.
        SSLContext tls = ConfigServer.tls(new File("target/config-server.p12"), "config-server".toCharArray());
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // Port 0 lets the system pick free ports; the proxy is then told the server's real port.
        server = ConfigServer.start(0, folder.getRoot(), tls);
        proxy = ConfigServer.proxy(0, server.getAddress().getPort());
        // These properties route every HTTPS connection of the JVM through the proxy, whatever
        // host the app names; being global, they must be cleared after each test.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    @After
    public void stopConfigServer() throws IOException {
        proxy.close();
        server.stop(0);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private void configFor(String appCode, String... lines) throws IOException {
        // The file is named after the app code, which the server reads from the i= query
        // parameter; Files.write truncates an existing file, so a loop can rewrite one code's
        // config.
        Files.write(new File(folder.getRoot(), appCode + ".txt").toPath(), List.of(lines));
    }

    private void config(String... lines) throws IOException {
        // Uses the app's own code from the ourappycody string, so this is the file the app's
        // request gets.
        configFor(RuntimeEnvironment.getApplication().getString(R.string.ourappycody), lines);
    }

    /** Runs the main looper until a worker thread's result has arrived, for 10 s at most. */
    private static void waitFor(BooleanSupplier arrived) throws InterruptedException {
        // 400 rounds of 25 ms make the 10 s limit; idling after each sleep runs what the worker
        // posted, which the paused looper would not run by itself. On timeout it returns silently,
        // so callers assert afterwards.
        for (int i = 0; i < 400 && !arrived.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the main screen and waits until it has acted on the config server's reply. */
    private MainActivity startMain() throws InterruptedException {
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // DWedlugLn turning non-null marks the reply as handled; the extra 250 ms of looper time
        // lets delayed follow-up posts run.
        waitFor(() -> main.DWedlugLn != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return main;
    }

    private static void assertOpened(Intent intent, String link, boolean customTab) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
        // CustomTabsIntent.Builder puts EXTRA_SESSION on every intent it builds, even without a
        // session, so its presence tells a custom tab from a plain ACTION_VIEW.
        assertEquals(customTab, intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    /** Serves a promo image, and opens the promo screen that the main screen asks for in mode 4. */
    private InfugWedlugActivity openPromo(String image) throws Exception {
        // Serves a bundled PNG as /promo.png in the folder; the config then uses mode 4 with the
        // given image URL and PAGE as the link.
        try (InputStream png = RuntimeEnvironment.getApplication().getAssets().open("examples/example8x03.png")) {
            Files.copy(png, new File(folder.getRoot(), "promo.png").toPath());
        }
        config("4", image, PAGE, "", "", "");
        // The promo screen is built from the exact intent MainActivity started, so it gets the
        // same extras.
        Intent promo = shadowOf(startMain()).getNextStartedActivity();
        return Robolectric.buildActivity(InfugWedlugActivity.class, promo).setup().get();
    }

    @Test
    public void modes1And4OpenThePromoScreenWithTheLinkAndImage() throws Exception {
        // Each round rewrites the config and starts a new MainActivity; the second line must
        // arrive as extra Wedlugui and the third as Wedlugul.
        for (String mode : new String[]{"1", "4"}) {
            config(mode, "https://config-server.example/promo.png", PAGE, "", "", "");
            Intent promo = shadowOf(startMain()).getNextStartedActivity();
            assertEquals(InfugWedlugActivity.class.getName(), promo.getComponent().getClassName());
            assertEquals(PAGE, promo.getStringExtra("Wedlugul"));
            assertEquals("https://config-server.example/promo.png", promo.getStringExtra("Wedlugui"));
        }
    }

    @Test
    public void mode2OpensTheLinkInACustomTab() throws Exception {
        config("2", "", PAGE, "", "", "");
        assertOpened(shadowOf(startMain()).getNextStartedActivity(), PAGE, true);
    }

    @Test
    public void mode3ShowsADialogWhoseOkOpensTheMarketLink() throws Exception {
        config("3", "", "", "News", "A new version is out", MARKET);
        MainActivity main = startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("News", shadowOf(dialog).getTitle().toString());
        assertEquals("A new version is out", shadowOf(dialog).getMessage().toString());
        // AlertDialog delivers button clicks through a Handler message, so the looper must run
        // before the market intent is recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(shadowOf(main).getNextStartedActivity(), MARKET, false);
    }

    @Test
    public void modes5And6AndWithTheLinkAtStart25And26SetTheInstallScreensMessageAndButton()
            throws Exception {
        // Each case pairs a mode with the link the install button must open; the final check
        // expects http links in a custom tab and market links opened plainly.
        String[][] cases = {{"5", MARKET}, {"6", PAGE + "/install"}, {"25", MARKET}, {"26", PAGE + "/install"}};
        for (String[] mode : cases) {
            config(mode[0], "", PAGE, "Get it", "Install the full version", mode[1]);
            MainActivity main = startMain();
            // The two-digit modes first open PAGE in a custom tab from the main screen; after
            // that, or at once for 5 and 6, nothing more may have been started.
            if (mode[0].length() == 2) {
                assertOpened(shadowOf(main).getNextStartedActivity(), PAGE, true);
            }
            assertNull(shadowOf(main).getNextStartedActivity());

            // Setup runs inside runPhases so the install screen's worker is stepped from its
            // start; texts are checked only once the go-back button shows.
            final ActivityController<WyniksActivity> install = Robolectric.buildActivity(WyniksActivity.class);
            WyniksActivity wyniks = install.get();
            SimulationTest.runPhases(wyniks, install::setup, R.id.progrsyBarWynik, R.id.buttonGoBack);
            TextView message = wyniks.findViewById(R.id.textyViewErrory);
            TextView button = wyniks.findViewById(R.id.buttonGoBack);
            // The fifth config line becomes the message and the fourth the button label.
            assertEquals("Install the full version", message.getText().toString());
            assertEquals("Get it", button.getText().toString());
            button.performClick();
            assertOpened(shadowOf(wyniks).getNextStartedActivity(), mode[1], mode[1].startsWith("http"));
            // Opening the link leaves the install screen open, unlike mode 0, where the same
            // button finishes it.
            assertFalse(wyniks.isFinishing());
        }
    }

    @Test
    public void noServerAnUnknownAppOrANonNumericModeOpenNothingAndTheGridShows() throws Exception {
        // Written under another app's code, so the app's own request gets 404.
        configFor("another-app", "2", "", PAGE, "", "", "");
        MainActivity unknownApp = startMain();
        // "two" is not a number, so the reply carries no usable mode.
        config("two", "", PAGE, "", "", "");
        MainActivity nonNumeric = startMain();
        // With the proxy closed the app's HTTPS connection fails outright.
        proxy.close();
        MainActivity noServer = startMain();
        // 1607 ms is the grid's reveal delay with a network, so all three grids must be visible
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1607));
        for (MainActivity main : new MainActivity[]{unknownApp, nonNumeric, noServer}) {
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals(View.VISIBLE, main.findViewById(R.id.gridViewWedlugMainy).getVisibility());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // WedlugInstMode is static, so 0 here means none of the three replies set an install mode.
        assertEquals(0, MainActivity.WedlugInstMode);
    }

    @Test
    public void promoImageReplacesTheButtonsImageAndATapOpensTheLinkThenCloses5578msLater()
            throws Exception {
        InfugWedlugActivity promo = openPromo("https://config-server.example/promo.png");
        final ImageButton button = promo.findViewById(R.id.imgButtonyWedlugInfug);
        // The image loads on a worker, so the looper is pumped until a BitmapDrawable replaces the
        // layout's image; the next assertion catches the 10 s timeout.
        waitFor(() -> button.getDrawable() instanceof BitmapDrawable);
        assertTrue(button.getDrawable() instanceof BitmapDrawable);

        button.performClick();
        assertOpened(shadowOf(promo).getNextStartedActivity(), PAGE, true);
        // 5577 ms and then 1 ms more pin the close delay at exactly 5578 ms after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5577));
        assertFalse(promo.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(promo.isFinishing());
    }

    @Test
    public void promoCloseImageClosesAtOnceAndAnImageUrlNotStartingWithHttpKeepsTheLayoutImage()
            throws Exception {
        // The test expects the http check to be case-sensitive, so an uppercase HTTP URL starts no
        // download.
        InfugWedlugActivity promo = openPromo("HTTP://config-server.example/promo.png");
        // With no reply to wait for, a fixed 300 ms pause gives any load that did start time to
        // post before the looper runs.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton button = promo.findViewById(R.id.imgButtonyWedlugInfug);
        assertFalse(button.getDrawable() instanceof BitmapDrawable);
        // The close image must finish the screen at once, with no delay to idle through.
        promo.findViewById(R.id.imgViewWedlugKrzysz).performClick();
        assertTrue(promo.isFinishing());
    }
}
