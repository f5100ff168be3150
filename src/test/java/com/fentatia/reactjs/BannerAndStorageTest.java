/*
 * Checks two behaviours that span screens, under Robolectric. First, each of seven screens logs
 * its own banner request under the "Ads" log tag, naming its class. Second, values written through
 * one dataclass instance are read by another instance built on a different screen, and missing
 * keys give a default for each type.
 */
package com.fentatia.reactjs;

import static com.fentatia.reactjs.Screens.open;
import static com.fentatia.reactjs.Screens.reader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAndStorageTest {

    @Test
    public void everyScreenAsksTheAdStandInForItsBanner() {
        // All seven screens are started and set up before the log is read. The reader is opened on
        // page 0 of the redux links.
        Activity[] screens = {open(MainActivity.class, null), open(ReactDashboard.class, null),
                open(NativeDashboard.class, null), open(VersionDashboard.class, null),
                open(topicContainer.class, "redux"), reader("redux", R.array.reduxlink, 0),
                open(tutorialview2.class, "native")};
        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            requests.add(item.msg);
        }
        for (Activity screen : screens) {
            // For example: "banner request from MainActivity: no ad to show". getSimpleName leaves
            // out the package.
            String request = "banner request from " + screen.getClass().getSimpleName() + ": no ad to show";
            assertTrue(request, requests.contains(request));
        }
    }

    @Test
    public void valuesWrittenOnOneScreenAreReadOnAnotherWithDefaultsForMissingKeys() {
        dataclass here = new dataclass(open(MainActivity.class, null));
        here.write("slider", 3);
        here.write("font", "LARGER");
        here.write("basic12", true);
        here.write("ratio", 1.5f);
        here.write("time", 42L);
        dataclass there = new dataclass(open(VersionDashboard.class, null));
        // read takes the key and the type constant in either order; this test uses both orders.
        assertEquals(3, there.read("slider", dataclass.INTEGER));
        assertEquals("LARGER", there.read(dataclass.STRING, "font"));
        assertEquals(true, there.read(dataclass.BOOLEAN, "basic12"));
        assertEquals(1.5f, there.read("ratio", dataclass.FLOAT));
        assertEquals(42L, there.read(dataclass.LONG, "time"));

        // For a missing key, read gives 0, 0.0f, "", 0L or false by type; an unknown type code
        // such as 99 gives null.
        assertEquals(0, there.read("missing", dataclass.INTEGER));
        assertEquals(0.0f, there.read(dataclass.FLOAT, "missing"));
        assertEquals("", there.read("missing", dataclass.STRING));
        assertEquals(0L, there.read("missing", dataclass.LONG));
        assertEquals(false, there.read(dataclass.BOOLEAN, "missing"));
        assertNull(there.read(99, "missing"));
    }
}
