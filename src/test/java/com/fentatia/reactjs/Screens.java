package com.fentatia.reactjs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Starts the app's screens as their callers do, and reads what they show. */
final class Screens {
    private Screens() {
    }

    /** Starts a screen, fully, with the "id" extra that its callers send (none when null). */
    static <T extends Activity> T open(Class<T> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (id != null) {
            intent.putExtra("id", id);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the reader as a topic list does: on one page, with all of the topic's pages. */
    static tutorialView reader(String id, int links, int page) {
        return Robolectric.buildActivity(tutorialView.class, readerIntent(id, links, page)).setup().get();
    }

    static Intent readerIntent(String id, int links, int page) {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<String> pages = new ArrayList<>(Arrays.asList(app.getResources().getStringArray(links)));
        return new Intent(app, tutorialView.class)
                .putExtra("id", id).putExtra("url", pages.get(page)).putExtra("strArray", pages);
    }

    /** Starts the screen that another one asked for, with the intent that it sent. */
    static <T extends Activity> T follow(Intent sent, Class<T> screen) {
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, sent).setup().get();
    }

    /** Clicks a view and checks the screen and "id" extra that the click starts. */
    static Intent assertOpens(Activity from, int view, Class<?> screen, String id) {
        from.findViewById(view).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        return next;
    }

    /** Runs what is posted to the main thread, as the ad stand-in's answers. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the topic list out tall enough to bind every row, and returns row i. */
    static View row(topicContainer list, int i) {
        RecyclerView rows = list.findViewById(R.id.rectutorial);
        int exactly = View.MeasureSpec.EXACTLY;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        rows.layout(0, 0, 480, 4000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    static int rowCount(topicContainer list) {
        return ((RecyclerView) list.findViewById(R.id.rectutorial)).getAdapter().getItemCount();
    }
}
