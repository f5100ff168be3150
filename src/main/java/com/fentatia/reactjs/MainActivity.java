/*
 * Builds the launcher screen. onCreate sets the layout and toolbar title, then allocatememory
 * looks up the thirteen cards, creates the storage helper and starts the banner load, and setevent
 * attaches one shared listener to every card. setevent must run after allocatememory, because it
 * calls setOnClickListener on the card fields, which are null until they are looked up. A click
 * does one of three things: it starts a dashboard with no extras, it starts a topic or page screen
 * with a string "id" extra, or it stores a page number under "slider" and then opens the web page
 * screen.
 */
package com.fentatia.reactjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The launcher screen. Its cards open the two dashboards, the topics that no dashboard offers,
 * the interview and API pages, and the introduction and privacy pages.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The activity itself, used as the Context for the storage helper and for every started
     * intent. The inner listener reaches it through this field.
     */
    Context ctx = this;
    /**
     * Stays null until allocatememory runs; the listener's openslider writes through it, so no
     * card click may arrive before onCreate has finished.
     */
    dataclass storage;
    /**
     * Each field is filled by findViewById in allocatememory and stays null before that.
     */
    CardView crdreactjs,crdreactnative,crdes6,crdtypescript,crdredux,crdhooks,crdreactinterview,
            crdnativeinterview,crdapi,crdintro1,crdintro2,crdintro3,crdprivacy;
    private AdView bannerad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_main);
        Toolbar actiontoolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(actiontoolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran just above.
        // NavigationTest checks this exact title.
        getSupportActionBar().setTitle("React JS and React Native");
        allocatememory();
        setevent();
    }

    private void setevent() {
        // A single instance serves all thirteen cards; it tells them apart by the clicked view's
        // id.
        click c=new click();
        crdreactjs.setOnClickListener(c);crdreactnative.setOnClickListener(c);
        crdes6.setOnClickListener(c);crdtypescript.setOnClickListener(c);
        crdredux.setOnClickListener(c);crdhooks.setOnClickListener(c);
        crdreactinterview.setOnClickListener(c);crdnativeinterview.setOnClickListener(c);
        crdapi.setOnClickListener(c);crdintro1.setOnClickListener(c);
        crdintro2.setOnClickListener(c);crdintro3.setOnClickListener(c);
        crdprivacy.setOnClickListener(c);
    }

    private void allocatememory() {
        // Created here so it exists before setevent makes any card clickable.
        storage=new dataclass(ctx);
        crdreactjs=findViewById(R.id.crdreactjs);
        crdreactnative=findViewById(R.id.crdreactnative);
        crdes6=findViewById(R.id.crdes6);
        crdtypescript=findViewById(R.id.crdtypescript);
        crdredux=findViewById(R.id.crdredux);
        crdhooks=findViewById(R.id.crdhooks);
        crdreactinterview=findViewById(R.id.crdreactinterview);
        crdnativeinterview=findViewById(R.id.crdnativeinterview);
        crdapi=findViewById(R.id.crdapi);
        crdintro1=findViewById(R.id.crdintro1);
        crdintro2=findViewById(R.id.crdintro2);
        crdintro3=findViewById(R.id.crdintro3);
        crdprivacy=findViewById(R.id.crdprivacy);
        bannerad=findViewById(R.id.banneradmain);
        // A request with default settings; loadAd returns at once and the banner fills in when the
        // answer arrives.
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);
    }
    /**
     * One listener is shared by all cards and dispatches on the clicked view's id.
     */
    class click implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Only the listed ids act; a view with any other id is ignored.
            switch (v.getId())
            {
                // The two dashboards are started without an "id" extra; NavigationTest expects
                // null for them.
                case R.id.crdreactjs:
                    ctx.startActivity(new Intent(ctx,ReactDashboard.class));
                    break;
                case R.id.crdreactnative:
                    ctx.startActivity(new Intent(ctx,NativeDashboard.class));
                    break;
                case R.id.crdes6:
                    // Each topic card passes its key, for example "es6", so topicContainer knows
                    // which topic's rows to list.
                    startactivity(topicContainer.class,"es6");
                    break;
                case R.id.crdtypescript:
                    startactivity(topicContainer.class,"type");
                    break;
                case R.id.crdredux:
                    startactivity(topicContainer.class,"redux");
                    break;
                case R.id.crdhooks:
                    startactivity(topicContainer.class,"hooks");
                    break;
                case R.id.crdreactinterview:
                    // The interview and API cards all open tutorialview2 and differ only in the
                    // "id" string.
                    startactivity(tutorialview2.class,"react");
                    break;
                case R.id.crdnativeinterview:
                    startactivity(tutorialview2.class,"native");
                    break;
                case R.id.crdapi:
                    startactivity(tutorialview2.class,"api");
                    break;
                case R.id.crdintro1:
                    // Introduction cards pass pages 1 to 3 and the privacy card passes 4; for
                    // example, crdintro2 stores 2 under "slider".
                    openslider(1);
                    break;
                case R.id.crdintro2:
                    openslider(2);
                    break;
                case R.id.crdintro3:
                    openslider(3);
                    break;
                case R.id.crdprivacy:
                    openslider(4);
                    break;
            }
        }
        /**
         * The string is sent as the "id" extra.
         */
        private void startactivity(Class<?> screen,String id)
        {
            // Used for every topic and page card; the caller picks the screen class and the key.
            Intent intent=new Intent(ctx,screen);
            intent.putExtra("id",id);
            ctx.startActivity(intent);
        }
        /**
         * sliderInfoWebview shows the page chosen by the stored "slider" value.
         */
        private void openslider(int page)
        {
            // The value is written before startActivity, so it is already stored when the started
            // screen reads it.
            storage.write("slider",page);
            ctx.startActivity(new Intent(ctx,sliderInfoWebview.class));
        }
    }
}
