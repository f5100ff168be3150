/*
 * Checks topicContainer, the list of one topic's tutorials. It covers each of sixteen topic ids
 * (title, header picture, numbered rows, read tick and last-visited marker), search filtering, and
 * opening a row. Read state is stored under the topic id plus the row index, such as "basic12" for
 * index 2 of basic1. The last visited index is stored under the id plus "last". Opening a row
 * writes both keys and starts tutorialView with the row's url and the topic's whole link array.
 */
package com.fentatia.reactjs;

import static com.fentatia.reactjs.Screens.follow;
import static com.fentatia.reactjs.Screens.open;
import static com.fentatia.reactjs.Screens.row;
import static com.fentatia.reactjs.Screens.rowCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopicListTest {
    /**
     * Pairs each topic key with its expected toolbar title; basic1 and basic2 share a title.
     */
    private static final String[][] TOPICS = {
            {"basic", "Basics of React Native"}, {"basic1", "Learn React.js"},
            {"basic2", "Learn React.js"}, {"nativeex", "React Native Examples"},
            {"examples", "React.js Examples"}, {"v4", "Navigation version 4"},
            {"v5", "Navigation version 5"}, {"advancern", "Advance React Native"},
            {"elem", "React native Elements"}, {"es6", "Learn ES6"}, {"type", "Learn TypeScript"},
            {"redux", "React Redux"}, {"hooks", "React Hooks"}, {"mini", "React mini project"},
            {"diff", "React vs Other"}, {"advance", "Advance React"},
    };
    /**
     * Built on the application context, so its writes are seen by the screens opened below.
     */
    private final dataclass storage = new dataclass(RuntimeEnvironment.getApplication());

    @Test
    public void everyTopicShowsItsTitlePictureNumberedRowsTickAndMarker() {
        for (String[] topic : TOPICS) {
            // For redux this writes "redux1" = true and "reduxlast" = 2, so index 1 must show the
            // tick and index 2 the marker.
            storage.write(topic[0] + 1, true);
            storage.write(topic[0] + "last", 2);
            topicContainer list = open(topicContainer.class, topic[0]);
            assertEquals(topic[0], topic[1], list.getSupportActionBar().getTitle());
            assertNotNull(topic[0], ((ImageView) list.findViewById(R.id.imgnewlogo)).getDrawable());
            assertTrue(topic[0], rowCount(list) >= 3);
            for (int i = 0; i < 3; i++) {
                View row = row(list, i);
                // The count label is 1-based: index 0 shows "1".
                assertEquals(String.valueOf(i + 1), text(row, R.id.lblcount1));
                assertEquals(topic[0] + i, i == 1, shown(row, R.id.imgmark));
                assertEquals(topic[0] + i, i == 2, shown(row, R.id.lastvisited));
            }
        }
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseAndDeletingBringsRowsBack() {
        topicContainer list = open(topicContainer.class, "basic1");
        SearchView search = searchView(list);
        // Lower-case "jsx" matches the title "JSX". The single match keeps the count "3" from its
        // place in the full list.
        search.setQuery("jsx", false);
        assertEquals(1, rowCount(list));
        assertEquals("JSX", text(row(list, 0), R.id.lbltutorialtitle));
        assertEquals("3", text(row(list, 0), R.id.lblcount1));
        search.setQuery("", false);
        // An empty query brings back all ten rows of basic1.
        assertEquals(10, rowCount(list));
    }

    @Test
    public void openingATutorialMarksItReadAndLastVisitedAcrossRestarts() {
        topicContainer list = open(topicContainer.class, "nativeex");
        // Clicking index 1 must send "nativeex/2.html" as the url and the whole link array as
        // "strArray".
        row(list, 1).performClick();
        Intent reader = shadowOf(list).getNextStartedActivity();
        assertEquals(tutorialView.class.getName(), reader.getComponent().getClassName());
        assertEquals("nativeex", reader.getStringExtra("id"));
        assertEquals("nativeex/2.html", reader.getStringExtra("url"));
        assertEquals(Arrays.asList(list.getResources().getStringArray(R.array.nativeexampleurl)),
                reader.getSerializableExtra("strArray"));
        follow(reader, tutorialView.class);

        // A fresh list shows index 1 both ticked and marked last visited, so the click's writes
        // stay in storage.
        topicContainer again = open(topicContainer.class, "nativeex");
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, shown(row(again, i), R.id.imgmark));
            assertEquals(i == 1, shown(row(again, i), R.id.lastvisited));
        }
    }

    @Test
    public void aRowFoundBySearchKeepsItsOwnReadStateAndIndex() {
        // "basic10" marks index 0 as read. The JSX row, at filtered position 0 but index 2, must
        // therefore show no tick.
        storage.write("basic10", true);
        topicContainer list = open(topicContainer.class, "basic1");
        searchView(list).setQuery("JSX", false);
        View found = row(list, 0);
        assertFalse(shown(found, R.id.imgmark));
        found.performClick();
        assertEquals("basic1/3.html", shadowOf(list).getNextStartedActivity().getStringExtra("url"));
        // The click stores read state and last visited under index 2, not under the filtered
        // position 0.
        assertEquals(true, storage.read(dataclass.BOOLEAN, "basic12"));
        assertEquals(2, storage.read("basic1last", dataclass.INTEGER));
    }

    private static SearchView searchView(topicContainer list) {
        // Lets pending main-thread tasks run before the toolbar menu is searched for the search
        // item.
        Screens.idle();
        Toolbar toolbar = list.findViewById(R.id.actiontoolbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    private static String text(View row, int view) {
        return ((TextView) row.findViewById(view)).getText().toString();
    }

    private static boolean shown(View row, int view) {
        return row.findViewById(view).getVisibility() == View.VISIBLE;
    }
}
