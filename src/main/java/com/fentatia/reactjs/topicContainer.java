/*
 * Shows one topic's numbered tutorial list in a single-column RecyclerView, with a topic image, a
 * toolbar title and a banner ad; the topic is chosen by the "id" string extra of the launching
 * intent. onCreate sets up the toolbar, then allocatememory binds the views and the dataclass
 * store, then fetchtutorial fills tutoriallist from paired string-array resources and attaches a
 * tutorialAdapter. Each row's done flag is read from the store under the topic id plus the row
 * index. The toolbar SearchView sends every text change to onQueryTextChange, which filters the
 * full tutoriallist by name and hands the matches to the adapter.
 */
package com.fentatia.reactjs;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own SearchView listener, so the search box created in onCreateOptionsMenu reports
 * back to the two query methods below.
 */
public class topicContainer extends AppCompatActivity implements  SearchView.OnQueryTextListener{
    RecyclerView rectutorial;

    Toolbar toolbar;
    tutorialAdapter adapter;
    /**
     * Full, unfiltered list for the current topic. fetchtutorial fills it once and afterwards it
     * is only read, so every search filters against all rows rather than against the previous
     * result.
     */
    List<reactjs> tutoriallist = new ArrayList<>();
    dataclass storage;
    /**
     * Being static, this value is shared by every instance of this activity and keeps the last
     * topic opened until another fetchtutorial overwrites it.
     */
    public static String id;
    /**
     * The activity itself, used as the Context for resources, the adapter and the layout manager.
     */
    Context ctx=this;
    ImageView imgnewview;
    private AdView bannerad2;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The SearchView found in the inflated menu is bound to this activity so typed text
        // reaches onQueryTextChange; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.searchbar, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_con);
        toolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        // Placeholder title, set through the action bar so that onPostCreate keeps the titles
        // that fetchtutorial then sets on the toolbar for each known topic id.
        getSupportActionBar().setTitle("nnn");
        // Must run before the next two lines, since it assigns rectutorial, imgnewview and
        // storage, which they use; calling fetchtutorial first would dereference null fields.
        allocatememory();
        rectutorial.setNestedScrollingEnabled(false);
        fetchtutorial();
        // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // The up arrow closes this activity and returns to whatever lies beneath it on the back
        // stack; the item is still passed to the superclass afterwards.
        if(menuItem.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    private void fetchtutorial(){
        // Precondition: the intent must carry extras with a non-null "id" string, because a Java
        // switch on a null String throws NullPointerException.
        Bundle bundle=getIntent().getExtras();
        id=bundle.getString("id");




        // An id that matches no case leaves tutoriallist empty and the toolbar at its placeholder
        // title. The adapter below is still attached, so the screen shows an empty list.
        switch (id){
            // Every case follows one pattern: set the topic image and title, load a title array
            // and a link array from resources, and build one row per title. The link array is
            // indexed in step with the title array, so it must hold at least as many entries.
            case "basic":
                imgnewview.setImageResource(R.mipmap.reactnative);
                toolbar.setTitle("Basics of React Native");
                String[] reactarray=getResources().getStringArray(R.array.reactnative);
                String[] nativelink= ctx.getResources().getStringArray(R.array.nativeUrl);

                // Display numbers are 1-based strings, so three titles give "1", "2", "3".
                String[] number = new String[reactarray.length];
                for (int i = 0; i < number.length; i++) {
                    number[i]= String.valueOf(i+1);
                }
                for (int i=0;i<reactarray.length;i++){
                    // The done flag is stored under the case id plus the 0-based index, so the
                    // first row here reads the key "basic0". Boolean.parseBoolean yields true only
                    // for the text "true" in any letter case, so any other stored value shows the
                    // row as not done.
                    reactjs tutorial=new reactjs(reactarray[i],nativelink[i],number[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"basic"+i).toString()));
                    tutoriallist.add(tutorial);
                }

                break;
            case "basic1":


                // Same pattern as above; progress keys here are "basic1" followed by the row
                // index.
                imgnewview.setImageResource(R.mipmap.basicone);
                toolbar.setTitle("Learn React.js");
                String[] reactchannel=getResources().getStringArray(R.array.reactjs);
                String[] reacturl= ctx.getResources().getStringArray(R.array.reactUrl);

                String[] number1 = new String[reactchannel.length];
                for (int i = 0; i < number1.length; i++) {
                    number1[i]= String.valueOf(i+1);
                }
                for (int i=0;i<reactchannel.length;i++){
                    reactjs tutorial=new reactjs(reactchannel[i],reacturl[i],number1[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"basic1"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "basic2":

                // Shares the toolbar title of the basic1 case but uses its own image, arrays and
                // "basic2" key prefix.
                imgnewview.setImageResource(R.mipmap.basictwo);
                toolbar.setTitle("Learn React.js");
                String[] basic2=getResources().getStringArray(R.array.basic2);
                String[] basic2link= ctx.getResources().getStringArray(R.array.basic2link);

                String[] number4 = new String[basic2.length];
                for (int i = 0; i < number4.length; i++) {
                    number4[i]= String.valueOf(i+1);
                }
                for (int i=0;i<basic2.length;i++){
                    reactjs tutorial=new reactjs(basic2[i],basic2link[i],number4[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"basic2"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "nativeex":

                // Uses the same pro image as the examples case; only the arrays, title and key
                // prefix differ.
                imgnewview.setImageResource(R.mipmap.pro);
                toolbar.setTitle("React Native Examples");
                String[] nativeex=getResources().getStringArray(R.array.nativeexample);
                String[] nativeexurl= ctx.getResources().getStringArray(R.array.nativeexampleurl);

                String[] number5 = new String[nativeex.length];
                for (int i = 0; i < number5.length; i++) {
                    number5[i]= String.valueOf(i+1);
                }
                for (int i=0;i<nativeex.length;i++){
                    reactjs tutorial=new reactjs(nativeex[i],nativeexurl[i],number5[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"nativeex"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "examples":

                imgnewview.setImageResource(R.mipmap.pro);
                toolbar.setTitle("React.js Examples");
                String[] examp=getResources().getStringArray(R.array.reactexamples);
                String[] exampurl= ctx.getResources().getStringArray(R.array.reactexampleslink);

                String[] number6= new String[examp.length];
                for (int i = 0; i < number6.length; i++) {
                    number6[i]= String.valueOf(i+1);
                }
                for (int i=0;i<examp.length;i++){
                    reactjs tutorial=new reactjs(examp[i],exampurl[i],number6[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"examples"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "v4":

                // The v4 and v5 cases load separate navigation arrays and key prefixes, so each
                // version keeps its own progress.
                imgnewview.setImageResource(R.mipmap.versionfourx);
                toolbar.setTitle("Navigation version 4");
                String[] v4=getResources().getStringArray(R.array.naviv4);
                String[] v4url= ctx.getResources().getStringArray(R.array.naviv4link);

                String[] number9 = new String[v4.length];
                for (int i = 0; i < number9.length; i++) {
                    number9[i]= String.valueOf(i+1);
                }
                for (int i=0;i<v4.length;i++){
                    reactjs tutorial=new reactjs(v4[i],v4url[i],number9[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"v4"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "v5":

                imgnewview.setImageResource(R.mipmap.versionfivex);
                toolbar.setTitle("Navigation version 5");
                String[] v5=getResources().getStringArray(R.array.naviv5);
                String[] v5url= ctx.getResources().getStringArray(R.array.naviv5link);

                String[] number10 = new String[v5.length];
                for (int i = 0; i < number10.length; i++) {
                    number10[i]= String.valueOf(i+1);
                }
                for (int i=0;i<v5.length;i++){
                    reactjs tutorial=new reactjs(v5[i],v5url[i],number10[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"v5"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "advancern":

                // Shares the advance image with the "advance" case, but its rows come from the
                // advancenative arrays and use "advancern" keys.
                imgnewview.setImageResource(R.mipmap.advance);
                toolbar.setTitle("Advance React Native");
                String[] advancenat=getResources().getStringArray(R.array.advancenative);
                String[] advancenativeurl= ctx.getResources().getStringArray(R.array.advanceUrl);

                String[] number7= new String[advancenat.length];
                for (int i = 0; i < number7.length; i++) {
                    number7[i]= String.valueOf(i+1);
                }
                for (int i=0;i<advancenat.length;i++){
                    reactjs tutorial=new reactjs(advancenat[i],advancenativeurl[i],number7[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"advancern"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "elem":

                imgnewview.setImageResource(R.mipmap.elements);
                toolbar.setTitle("React native Elements");
                String[] elem=getResources().getStringArray(R.array.element);
                String[] elemurl= ctx.getResources().getStringArray(R.array.elementurl);

                String[] number8= new String[elem.length];
                for (int i = 0; i < number8.length; i++) {
                    number8[i]= String.valueOf(i+1);
                }
                for (int i=0;i<elem.length;i++){
                    reactjs tutorial=new reactjs(elem[i],elemurl[i],number8[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"elem"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "es6":

                // Row count comes from the es6 array, and es6url is indexed alongside it.
                imgnewview.setImageResource(R.mipmap.es6);
                toolbar.setTitle("Learn ES6");
                String[] es6k=getResources().getStringArray(R.array.es6);
                String[] es6url= ctx.getResources().getStringArray(R.array.es6url);

                String[] number11 = new String[es6k.length];
                for (int i = 0; i < number11.length; i++) {
                    number11[i]= String.valueOf(i+1);
                }
                for (int i=0;i<es6k.length;i++){
                    reactjs tutorial=new reactjs(es6k[i],es6url[i],number11[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"es6"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "type":

                imgnewview.setImageResource(R.mipmap.type);
                toolbar.setTitle("Learn TypeScript");
                String[] typed=getResources().getStringArray(R.array.type);
                String[] typedurl= ctx.getResources().getStringArray(R.array.typeurl);

                String[] number12 = new String[typed.length];
                for (int i = 0; i < number12.length; i++) {
                    number12[i]= String.valueOf(i+1);
                }
                for (int i=0;i<typed.length;i++){
                    reactjs tutorial=new reactjs(typed[i],typedurl[i],number12[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"type"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "redux":

                imgnewview.setImageResource(R.mipmap.redux);
                toolbar.setTitle("React Redux");
                String[] redux=getResources().getStringArray(R.array.redux);
                String[] reduxurl= ctx.getResources().getStringArray(R.array.reduxlink);

                String[] number13 = new String[redux.length];
                for (int i = 0; i < number13.length; i++) {
                    number13[i]= String.valueOf(i+1);
                }
                for (int i=0;i<redux.length;i++){
                    reactjs tutorial=new reactjs(redux[i],reduxurl[i],number13[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"redux"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "hooks":

                imgnewview.setImageResource(R.mipmap.hooks);
                toolbar.setTitle("React Hooks");
                String[] hook=getResources().getStringArray(R.array.hooks);
                String[] hookurl= ctx.getResources().getStringArray(R.array.hookslink);

                String[] number14 = new String[hook.length];
                for (int i = 0; i < number14.length; i++) {
                    number14[i]= String.valueOf(i+1);
                }
                for (int i=0;i<hook.length;i++){
                    reactjs tutorial=new reactjs(hook[i],hookurl[i],number14[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"hooks"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "mini":

                // Mini project rows, with progress stored under keys that start with "mini".
                imgnewview.setImageResource(R.mipmap.build);
                toolbar.setTitle("React mini project");
                String[] project=getResources().getStringArray(R.array.project);
                String[] projectUrl= ctx.getResources().getStringArray(R.array.projectUrl);

                String[] number15 = new String[project.length];
                for (int i = 0; i < number15.length; i++) {
                    number15[i]= String.valueOf(i+1);
                }
                for (int i=0;i<project.length;i++){
                    reactjs tutorial=new reactjs(project[i],projectUrl[i],number15[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"mini"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "diff":

                imgnewview.setImageResource(R.mipmap.otherstuff);
                toolbar.setTitle("React vs Other");
                String[] stuff=getResources().getStringArray(R.array.stuff);
                String[] stuffurl= ctx.getResources().getStringArray(R.array.stuffurl);

                String[] number16 = new String[stuff.length];
                for (int i = 0; i < number16.length; i++) {
                    number16[i]= String.valueOf(i+1);
                }
                for (int i=0;i<stuff.length;i++){
                    reactjs tutorial=new reactjs(stuff[i],stuffurl[i],number16[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"diff"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
            case "advance":

                imgnewview.setImageResource(R.mipmap.advance);
                toolbar.setTitle("Advance React");
                String[] advancejs=getResources().getStringArray(R.array.advancejs);
                String[] advancejsurl= ctx.getResources().getStringArray(R.array.advancejsurl);

                String[] number17 = new String[advancejs.length];
                for (int i = 0; i < number17.length; i++) {
                    number17[i]= String.valueOf(i+1);
                }
                for (int i=0;i<advancejs.length;i++){
                    reactjs tutorial=new reactjs(advancejs[i],advancejsurl[i],number17[i],Boolean.parseBoolean(storage.read(dataclass.BOOLEAN,"advance"+i).toString()));
                    tutoriallist.add(tutorial);
                }
                break;
        }

        // This runs after the switch whichever case was taken, so the adapter exists by the time
        // the search menu can call onQueryTextChange.
        adapter = new tutorialAdapter(ctx, tutoriallist);
        // A span count of 1 gives a single column, so the grid behaves as a vertical list.
        rectutorial.setLayoutManager(new GridLayoutManager(ctx, 1));
        rectutorial.setItemAnimator(new DefaultItemAnimator());
        rectutorial.setAdapter(adapter);
    }
    private void allocatememory(){
        // Store consulted by fetchtutorial for each row's done flag, created with this activity as
        // its Context.
        storage = new dataclass(this);
        rectutorial =findViewById(R.id.rectutorial);
        bannerad2=findViewById(R.id.bannerad1);
        imgnewview=findViewById(R.id.imgnewlogo);
        // A default request with no extra targeting; the banner loads asynchronously while the
        // list is being built.
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad2.loadAd(adRequest);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because the list is already filtered on each keystroke.
        // Returning false lets the SearchView run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Both the query and the titles are lower-cased, which makes the match case-insensitive:
        // typing "Hook" matches a title "React Hooks Intro".
        newText = newText.toLowerCase();
        ArrayList<reactjs> newlist = new ArrayList<>();
        // Always scans the full tutoriallist, so deleting characters widens the result again. An
        // empty query matches every title, because every string contains the empty string.
        for (reactjs tutorial : tutoriallist) {
            String title = tutorial.getName().toLowerCase();

            if (title.contains(newText)) {
                newlist.add(tutorial);
            }
        }
        // The adapter receives a fresh list on each change and tutoriallist itself is left
        // untouched. Returning false leaves the SearchView's default handling in place.
        adapter.updateList(newlist);
        return false;
    }
}
