/*
 * Exercises the three reading screens: tutorialView, the paged topic reader; tutorialview2, the
 * interview and API pages; and sliderInfoWebview, the page chosen by the stored "slider" value.
 * The tests cover paging and button visibility, the full-screen ad pause on an eighth next and on
 * back, timer cancellation on destroy, a text size shared through storage, titles and asset URLs,
 * and the offline dialog. Ad answers arrive as tasks posted to the main thread, so the tests call
 * idle to let them run before checking the screen again.
 */
package com.fentatia.reactjs;

import static com.fentatia.reactjs.Screens.idle;
import static com.fentatia.reactjs.Screens.open;
import static com.fentatia.reactjs.Screens.reader;
import static com.fentatia.reactjs.Screens.readerIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Storage written through this context is seen by the screens that the tests open, as slider
     * relies on.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static tutorialview2 page(String id) {
        return open(tutorialview2.class, id);
    }

    private sliderInfoWebview slider(int n) {
        // Stores the page before opening the screen, in the same order MainActivity uses.
        new dataclass(app).write("slider", n);
        return open(sliderInfoWebview.class, null);
    }

    private static String shownPage(Activity screen, int web) {
        // Returns null when the WebView loaded nothing, which the offline checks rely on.
        return shadowOf((WebView) screen.findViewById(web)).getLastLoadedUrl();
    }

    private static int shown(Activity screen, int view) {
        return screen.findViewById(view).getVisibility();
    }

    @Test
    public void previousAndNextMoveThroughTheTopicAndEveryEighthNextAsksForAnAd() {
        tutorialView reader = reader("basic1", R.array.reactUrl, 0);
        assertEquals("file:///android_asset/basic1/1.html", shownPage(reader, R.id.web1));
        assertEquals(View.INVISIBLE, shown(reader, R.id.btnprev));
        View next = reader.findViewById(R.id.btnnext);
        View previous = reader.findViewById(R.id.btnprev);
        // Seven nexts from page 1 reach page 8 (1 + 7), which also makes previous visible.
        for (int i = 0; i < 7; i++) {
            next.performClick();
        }
        assertEquals("file:///android_asset/basic1/8.html", shownPage(reader, R.id.web1));
        assertEquals(View.VISIBLE, shown(reader, R.id.btnprev));

        // This eighth next leaves page 8 showing, hides the content and logs a full-screen
        // request; it is the second "Ads" entry, after the banner request.
        next.performClick();
        assertEquals("file:///android_asset/basic1/8.html", shownPage(reader, R.id.web1));
        assertEquals(View.GONE, shown(reader, R.id.mainWebview));
        assertTrue(ShadowLog.getLogsForTag("Ads").get(1).msg.contains("ad-unit-fullscreen-1"));
        // Once the posted ad answer runs, the content is shown again.
        idle();
        assertEquals(View.VISIBLE, shown(reader, R.id.mainWebview));

        // Two more nexts end on page 10, the last of basic1's ten pages, where next is hidden.
        next.performClick();
        next.performClick();
        assertEquals("file:///android_asset/basic1/10.html", shownPage(reader, R.id.web1));
        assertEquals(View.INVISIBLE, shown(reader, R.id.btnnext));
        // Nine previous clicks go from page 10 back to page 1.
        for (int i = 0; i < 9; i++) {
            previous.performClick();
        }
        assertEquals("file:///android_asset/basic1/1.html", shownPage(reader, R.id.web1));
        assertEquals(View.VISIBLE, shown(reader, R.id.btnnext));
        assertEquals(View.INVISIBLE, shown(reader, R.id.btnprev));
    }

    @Test
    public void anEighthNextWhoseAdCannotLoadMovesOnAndGivesTheScreenBack() {
        tutorialView reader = reader("nativeex", R.array.nativeexampleurl, 0);
        // Each next is undone by a previous, so seven nexts are counted while the reader stays on
        // page 1.
        for (int i = 0; i < 7; i++) {
            reader.findViewById(R.id.btnnext).performClick();
            reader.findViewById(R.id.btnprev).performClick();
        }
        // In this case the eighth next's ad cannot load. The reader still moves to page 2, hides
        // the spinner, shows the content and clears FLAG_NOT_TOUCHABLE.
        reader.findViewById(R.id.btnnext).performClick();
        assertEquals("file:///android_asset/nativeex/2.html", shownPage(reader, R.id.web1));
        assertEquals(View.VISIBLE, shown(reader, R.id.mainWebview));
        assertEquals(View.GONE, shown(reader, R.id.spin_kit));
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void leavingAReaderStopsItsSecondsTimer() {
        Intent interview = new Intent(app, tutorialview2.class).putExtra("id", "api");
        // Each screen is created, set up and destroyed, and then its timer field is checked.
        assertCancelled(Robolectric.buildActivity(tutorialview2.class, interview).setup().destroy().get().timer);
        Intent reader = readerIntent("v4", R.array.naviv4link, 0);
        assertCancelled(Robolectric.buildActivity(tutorialView.class, reader).setup().destroy().get().timer);
    }

    /**
     * Timer.schedule throws IllegalStateException once the timer has been cancelled, so the throw
     * proves the cancel happened.
     */
    private static void assertCancelled(Timer timer) {
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void backLeavesAtOnceOrAfterTheFullScreenAdIsDone() {
        // With the static counter at 1, back finishes at once. At 5, back first shows the spinner
        // and finishes only after the posted ad answer runs.
        dataclass.counter = 1;
        tutorialView reader = reader("es6", R.array.es6url, 1);
        reader.onBackPressed();
        assertTrue(reader.isFinishing());

        dataclass.counter = 5;
        reader = reader("es6", R.array.es6url, 1);
        reader.onBackPressed();
        assertFalse(reader.isFinishing());
        assertEquals(View.VISIBLE, shown(reader, R.id.spin_kit));
        idle();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void textSizeIsAppliedAtOnceAndKeptForTheNextPages() {
        // Choosing item 4 gives a zoom of 200 at once. The next screen then opens already at 200,
        // so the choice is stored and read by other screens.
        chooseSize(reader("hooks", R.array.hookslink, 0), R.id.web1, 4, 200);
        tutorialview2 interview = page("react");
        assertEquals(200, zoom(interview, R.id.web2));
        chooseSize(interview, R.id.web2, 0, 50);
        sliderInfoWebview intro = slider(1);
        assertEquals(50, zoom(intro, R.id.sliderwebview));
        chooseSize(intro, R.id.sliderwebview, 3, 150);
        assertEquals(150, zoom(reader("hooks", R.array.hookslink, 1), R.id.web1));
    }

    /**
     * The chosen list position maps to a zoom: 0 gives 50, 3 gives 150 and 4 gives 200. The list
     * must offer five sizes.
     */
    private static void chooseSize(Activity reader, int web, int choice, int zoom) {
        shadowOf(reader).clickMenuItem(R.id.fontsize);
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, sizes.getListView().getAdapter().getCount());
        sizes.getListView().performItemClick(null, choice, choice);
        assertEquals(zoom, zoom(reader, web));
    }

    private static int zoom(Activity reader, int web) {
        return ((WebView) reader.findViewById(web)).getSettings().getTextZoom();
    }

    @Test
    public void interviewAndApiPagesShowTheirTitleAndPage() {
        // Each row holds the "id" key, the expected toolbar title and the asset file.
        String[][] pages = {
                {"react", "react Interview Questions", "inter1.html"},
                {"native", "Native Interview Questions", "inter2.html"},
                {"api", "Work with API in react", "workwithapi_react.html"},
        };
        for (String[] expected : pages) {
            tutorialview2 page = page(expected[0]);
            assertEquals(expected[1], page.getSupportActionBar().getTitle());
            assertEquals("file:///android_asset/" + expected[2], shownPage(page, R.id.web2));
        }
    }

    @Test
    public void introductionAndPrivacyPagesFollowTheStoredSlider() {
        String[] pages = {"introduction1.html", "introduction2.html", "introduction3.html", "privacy.html"};
        for (int n = 1; n <= 4; n++) {
            // Stored page n selects pages[n - 1]; for example, 4 gives privacy.html.
            assertEquals("file:///android_asset/" + pages[n - 1], shownPage(slider(n), R.id.sliderwebview));
        }
    }

    @Test
    public void offlineEachReaderShowsTheDialogAndOkClosesIt() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, every reader treats the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        closesOnOk(reader("v5", R.array.naviv5link, 0), R.id.web1);
        closesOnOk(page("api"), R.id.web2);
        closesOnOk(slider(4), R.id.sliderwebview);
    }

    @Test
    public void offlineAReaderWhoseDialogIsDismissedStillTakesATextSize() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        tutorialView reader = reader("v5", R.array.naviv5link, 0);
        ShadowDialog.getLatestDialog().cancel();
        chooseSize(reader, R.id.web1, 3, 150);
    }

    private static void closesOnOk(Activity reader, int web) {
        // The latest dialog is expected to be the offline message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("You need to have Mobile Data or Wifi"));
        // Nothing is loaded into the WebView while offline.
        assertNull(shownPage(reader, web));
        // The dialog may be either the androidx or the framework AlertDialog, so the OK button is
        // fetched through whichever class it is.
        View ok = dialog instanceof AlertDialog
                ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        // The close step is posted, so it runs only after idle.
        idle();
        assertTrue(reader.isFinishing());
    }
}
