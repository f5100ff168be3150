/*
 * Drives navigation between screens. Robolectric records a started activity instead of running it,
 * so Screens.assertOpens clicks a view and then checks the next started intent's class and "id"
 * extra. The tests cover every launcher card, both dashboards' cards and the navigation-version
 * chooser. They also check that the Up item finishes a dashboard.
 */
package com.fentatia.reactjs;

import static com.fentatia.reactjs.Screens.assertOpens;
import static com.fentatia.reactjs.Screens.follow;
import static com.fentatia.reactjs.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void launcherCardsOpenEverySection() {
        // Resolving the launch intent from the package manager means MainActivity must be declared
        // as the launcher in the manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fentatia.reactjs");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("React JS and React Native", main.getSupportActionBar().getTitle());
        // Each row holds the card id, the expected screen, the expected "id" extra (null when
        // none) and the expected "slider" page (0 means none).
        Object[][] cards = {
                {R.id.crdreactjs, ReactDashboard.class, null, 0},
                {R.id.crdreactnative, NativeDashboard.class, null, 0},
                {R.id.crdes6, topicContainer.class, "es6", 0},
                {R.id.crdtypescript, topicContainer.class, "type", 0},
                {R.id.crdredux, topicContainer.class, "redux", 0},
                {R.id.crdhooks, topicContainer.class, "hooks", 0},
                {R.id.crdreactinterview, tutorialview2.class, "react", 0},
                {R.id.crdnativeinterview, tutorialview2.class, "native", 0},
                {R.id.crdapi, tutorialview2.class, "api", 0},
                {R.id.crdintro1, sliderInfoWebview.class, null, 1},
                {R.id.crdintro2, sliderInfoWebview.class, null, 2},
                {R.id.crdintro3, sliderInfoWebview.class, null, 3},
                {R.id.crdprivacy, sliderInfoWebview.class, null, 4},
        };
        // A separate dataclass on the same activity, used to read what the listener stored.
        dataclass storage = new dataclass(main);
        for (Object[] card : cards) {
            assertOpens(main, (Integer) card[0], (Class<?>) card[1], (String) card[2]);
            if ((Integer) card[3] > 0) {
                // After a slider card's click, the stored page equals that card's number; for
                // example, crdprivacy leaves 4.
                assertEquals(card[3], storage.read("slider", dataclass.INTEGER));
            }
        }
    }

    @Test
    public void reactDashboardOpensItsFiveTopicsAndUpClosesIt() {
        ReactDashboard dashboard = open(ReactDashboard.class, null);
        assertEquals("Learn React Js", dashboard.getSupportActionBar().getTitle());
        // Card ids and keys do not always match; for example, crdbuild sends "mini" and
        // crdnativeadvance sends "advancern".
        assertOpens(dashboard, R.id.crdbasic1, topicContainer.class, "basic1");
        assertOpens(dashboard, R.id.crdbasic2, topicContainer.class, "basic2");
        assertOpens(dashboard, R.id.crdadvance, topicContainer.class, "advance");
        assertOpens(dashboard, R.id.crdbuild, topicContainer.class, "mini");
        assertOpens(dashboard, R.id.crdreactexamples, topicContainer.class, "examples");
        // Picking the home menu item must finish the dashboard.
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void nativeDashboardOpensItsTopicsAndTheNavigationChooser() {
        NativeDashboard dashboard = open(NativeDashboard.class, null);
        assertOpens(dashboard, R.id.crdbasics, topicContainer.class, "basic");
        assertOpens(dashboard, R.id.crddiff, topicContainer.class, "diff");
        assertOpens(dashboard, R.id.crdelements, topicContainer.class, "elem");
        assertOpens(dashboard, R.id.crdnativeadvance, topicContainer.class, "advancern");
        assertOpens(dashboard, R.id.crdnativeexamples, topicContainer.class, "nativeex");
        // assertOpens returns the intent, so follow can start VersionDashboard with exactly the
        // intent the dashboard sent.
        Intent chooser = assertOpens(dashboard, R.id.crdnavigation, VersionDashboard.class, null);

        VersionDashboard versions = follow(chooser, VersionDashboard.class);
        assertOpens(versions, R.id.crdnavi4x, topicContainer.class, "v4");
        assertOpens(versions, R.id.crdnavi5x, topicContainer.class, "v5");
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertTrue(dashboard.isFinishing());
    }
}
