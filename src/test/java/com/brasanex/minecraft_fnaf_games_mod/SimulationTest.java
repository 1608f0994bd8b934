/*
 * Walks the app's screens under Robolectric with native graphics: grid tap, picture viewer,
 * download screen and install screen. runPhases steps a screen's background worker in lockstep
 * with the paused main looper and records each progress and text shown, and assertPhases checks
 * that record against four phase strings; RemoteConfigTest reuses both. The other tests check the
 * viewer's page and image, the rate dialog and its store link, and the mode-0 end of the install
 * screen.
 */
package com.brasanex.minecraft_fnaf_games_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimulationTest {

    /**
     * Starts a screen's worker and runs its two progress phases as real time would: holding the
     * main queue (Handler.post locks it) and, for short turns, the clock (SystemClock.sleep locks
     * it), the test lets the worker pass one sleep and then one run of posts at a time, and runs
     * what it posted before it may sleep again. Returns each "progress|text" that the screen
     * showed, in order, once the result view shows.
     */
    static List<String> runPhases(Activity screen, Runnable start, int barId, int resultId)
            throws InterruptedException {
        // The worker takes these two locks: holding clock blocks its SystemClock.sleep, holding
        // queue blocks its Handler.post.
        Object clock = ShadowPausedSystemClock.class;
        Object queue = Looper.getMainLooper().getQueue();
        List<String> shown = new ArrayList<>();
        // Setup runs while queue is held, so the worker it starts cannot post before the loop is
        // watching.
        synchronized (queue) {
            start.run();
            ProgressBar bar = screen.findViewById(barId);
            TextView text = screen.findViewById(R.id.textViewWedlugProgressy);
            View result = screen.findViewById(resultId);
            // At most 5000 rounds of at least 1 ms each; the loop ends as soon as the result view
            // is VISIBLE, and returns what it has on timeout.
            for (int i = 0; i < 5000 && result.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(1);
                synchronized (clock) {
                    // wait gives up queue but not clock for up to 1 ms, so the worker can post but
                    // not finish a sleep; idle then runs those posts, and only the Thread.sleep at
                    // the next round's start, with clock free and queue held, lets a sleep pass.
                    queue.wait(1);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // A pair such as "100|" plus the finished text is added only when it differs from
                // the last one, so repeats within a phase collapse.
                String now = bar.getProgress() + "|" + text.getText();
                if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(now)) {
                    shown.add(now);
                }
            }
        }
        return shown;
    }

    /** Checks that both phases ran to 100 with their texts and that the final text shows. */
    static void assertPhases(List<String> shown, int phase1, int phase1Done, int phase2, int done) {
        Context app = RuntimeEnvironment.getApplication();
        // Phase texts are matched by suffix since their progress varies; the phase-end text must
        // appear with 100, and the done text must be the last pair recorded.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.endsWith(app.getString(phase1))));
        assertTrue(shown.toString(), shown.contains("100|" + app.getString(phase1Done)));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.endsWith(app.getString(phase2))));
        assertEquals("100|" + app.getString(done), shown.get(shown.size() - 1));
    }

    @Test
    public void gridTapOpensViewerAtThatPictureWhoseInstallButtonOpensDownload() throws IOException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = main.findViewById(R.id.gridViewWedlugMainy);
        // Position 5 with id 5 should open the viewer at the sixth picture, example8x05.png.
        grid.performItemClick(null, 5, 5);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        ExamplesActivity examples = Robolectric.buildActivity(ExamplesActivity.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = examples.findViewById(R.id.WedlugViewPageryExamples);
        assertEquals(16, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());
        // ViewPager keeps neighbouring pages as children too, so the current one is the child
        // whose left edge equals the scroll; if none matches, page stays null and the next line
        // throws.
        ImageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i).findViewById(R.id.imgViewWedlugPagery);
            }
        }
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        Bitmap sixth = BitmapFactory.decodeStream(examples.getAssets().open("examples/example8x05.png"));
        // NATIVE graphics mode decodes real pixels, so one matching pixel ties the shown page to
        // the sixth asset.
        assertEquals(sixth.getPixel(0, 0), shown.getPixel(0, 0));

        examples.findViewById(R.id.btny_instally).performClick();
        assertEquals(KroksActivity.class.getName(),
                shadowOf(examples).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadShowsRateDialogRunsBothPhasesAndItsResultResetsAndOpensInstall()
            throws InterruptedException {
        final KroksActivity kroks = Robolectric.setupActivity(KroksActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // One idle first, since the fragment transaction that shows the dialog commits on the main
        // looper.
        DialogFragment rate = (DialogFragment) kroks.getFragmentManager().findFragmentByTag("custom-dialog");
        assertTrue(rate.getDialog().isShowing());

        final Button start = kroks.findViewById(R.id.buttonKroks);
        // Clicking start disables it until the result button resets the screen.
        List<String> shown = runPhases(kroks, start::performClick, R.id.progrsyBar, R.id.buttonWynik);
        assertFalse(start.isEnabled());
        assertPhases(shown, R.string.downninff1, R.string.downninff2, R.string.downninff3, R.string.downninff4);

        // The result button resets the screen: start enabled, progress bar INVISIBLE, text empty,
        // and the install screen started.
        kroks.findViewById(R.id.buttonWynik).performClick();
        assertTrue(start.isEnabled());
        assertEquals(View.INVISIBLE, kroks.findViewById(R.id.progrsyBar).getVisibility());
        assertEquals("", ((TextView) kroks.findViewById(R.id.textViewWedlugProgressy)).getText().toString());
        assertEquals(WyniksActivity.class.getName(),
                shadowOf(kroks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installRunsBothPhasesThenInMode0ItsGoBackButtonClosesTheScreen()
            throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network the main screen gets no config reply, so the install mode stays 0,
        // giving the error text and go-back label checked below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        final ActivityController<WyniksActivity> install = Robolectric.buildActivity(WyniksActivity.class);
        // get() only constructs the activity; setup runs inside runPhases so the worker is stepped
        // from its start.
        WyniksActivity wyniks = install.get();

        List<String> shown = runPhases(wyniks, install::setup, R.id.progrsyBarWynik, R.id.buttonGoBack);
        assertPhases(shown, R.string.gameeinff1, R.string.gameeinff2, R.string.gameeinff3, R.string.gameeinff4);
        TextView message = wyniks.findViewById(R.id.textyViewErrory);
        Button back = wyniks.findViewById(R.id.buttonGoBack);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(wyniks.getString(R.string.searchherrorr), message.getText().toString());
        assertEquals(wyniks.getString(R.string.searchhgobackk), back.getText().toString());
        back.performClick();
        assertTrue(wyniks.isFinishing());
    }

    @Test
    public void rateButtonOpensTheAppsStorePage() {
        KroksActivity kroks = Robolectric.setupActivity(KroksActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) kroks.getFragmentManager().findFragmentByTag("custom-dialog")).getDialog();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so the question text, which
        // contains Rate, is found too; only the Button is clicked.
        dialog.getWindow().getDecorView().findViewsWithText(found, "Rate", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
            }
        }
        Intent store = shadowOf(kroks).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's own package name.
        assertEquals("market://details?id=" + kroks.getPackageName(), store.getDataString());
    }
}
