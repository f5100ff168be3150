/*
 * Shows one tutorial page from the app's bundled assets in a WebView, lets the user step through
 * an ordered list of pages with previous and next buttons, and shows interstitial ads on some of
 * those moves. onCreate reads the section id, the page list and the current page from the
 * launching Intent, and only when a network is reported does it render the page, set up both
 * interstitials and the banner, wire the buttons and start a seconds counter. The field url is the
 * shared cursor: the buttons move it along tutorialList and displayActivity renders it. While an
 * interstitial loads, a spinner replaces the page and window touches are blocked, and the ad
 * listeners undo both. The chosen font size is written to storage under the key "font" and read
 * back by setFontSize on each page load.
 */
package com.fentatia.reactjs;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class tutorialView extends AppCompatActivity {

    Toolbar toolbar;
    WebView web1;
    Context ctx = this;
    /**
     * id picks the ad unit and the toolbar title, and a switch on a null id throws; url is a path
     * under the asset root and must be an element of tutorialList for the buttons to find their
     * position.
     */
    String id,url;
    SpinKitView spinkit;
    CoordinatorLayout webMainview;
    /**
     * Its order defines previous and next; indexOf takes the first match, so with duplicate
     * entries navigation continues from the first occurrence.
     */
    ArrayList <String> tutorialList;
    Button btnprev, btnnext;
    /**
     * Both interstitials get the same unit, but their listeners differ: this one ends the screen,
     * while the next-button one only restores the page.
     */
    private InterstitialAd FullScreenAd;
    private InterstitialAd FullScreenAdonnextbutton;
    dataclass storage;
    private AdView bannerad2;
    /**
     * The timer's first tick comes after 1000 ms and then one every 1000 ms, so count > 130 in
     * onBackPressed means about 130 seconds on this screen.
     */
    int count=0,delay=1000,period=1000;
    /** Runs the count above while this screen is open, and is cancelled in onDestroy. */
    Timer timer;
    /**
     * Becomes true in any back-press ad callback; once true, a back press goes straight to the
     * default behaviour.
     */
    boolean flag=false;
    /**
     * Once a next-button ad has been requested, the back-press ad is never tried on this screen.
     */
    private boolean isNextButtonAdShowed = false;
    /**
     * Counts next taps, including the tap that triggers an ad.
     */
    private int nextCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_view);
        toolbar =findViewById(R.id.actiontoolbar);

        setSupportActionBar(toolbar);
        // setToolbarTitle sets a per-section title for known ids; an unknown id leaves this title
        // in place.
        getSupportActionBar().setTitle("Learn React");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before setToolbarTitle and setUpInterstitialAds, which switch on id.
        memoryAllocation();
        setToolbarTitle();

        // When offline only the exit dialog appears; no page, ads or button listeners are set up
        // and timer stays null, which is why onDestroy checks it.
        if (!isconnected(tutorialView.this)){
            AlertDialog.Builder builder = building(tutorialView.this);
            builder.show();
        }
        else{
            displayActivity();
            setUpInterstitialAds();
            loadBannerAd();
            prevNextBtn();
            // Counts seconds spent on this screen; used to decide when to show the back-press ad
            timer=new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    count++;
                }
            },delay,period);
        }
    }

    private void memoryAllocation() {
        storage=new dataclass(ctx);
        // getExtras() must be non-null: the launcher has to supply "id", "strArray" and "url".
        id=getIntent().getExtras().getString("id");
        tutorialList=(ArrayList<String>) getIntent().getSerializableExtra("strArray");
        url=getIntent().getExtras().getString("url");
        spinkit=findViewById(R.id.spin_kit);
        webMainview=findViewById(R.id.mainWebview);
        btnprev=findViewById(R.id.btnprev);
        btnnext=findViewById(R.id.btnnext);
        web1=findViewById(R.id.web1);
    }

    private void prevNextBtn() {
        // Sets the starting button visibility. With five pages, index 4 hides next and index 0
        // hides prev; a one-page list hides both, and a url not in the list (index -1) hides
        // neither.
        int i=tutorialList.indexOf(url);
        if(i==tutorialList.size()-1){
            btnnext.setVisibility(View.INVISIBLE);
        }
        if(i==0)
        {
            btnprev.setVisibility(View.INVISIBLE);
        }
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before the test, so taps 8, 16, 24 and so on take the ad path.
                nextCounter++;
                int i=tutorialList.indexOf(url);
                int nextIndex = i+1;
                // Moving from index 0 to 1 is the only step that leaves a hidden prev button
                // behind, so it is shown again here.
                if(nextIndex==1){
                    btnprev.setVisibility(View.VISIBLE);
                }
                // On the ad path the page does not advance unless loadAd throws; the next-button
                // listener never changes url, so after the ad the same page remains and another
                // tap is needed.
                if (nextCounter % 8 == 0) {
                    try {
                        isNextButtonAdShowed = true;
                        spinkit.setVisibility(View.VISIBLE);
                        webMainview.setVisibility(View.GONE);
                        // Touches stay blocked until a listener, or the catch below when the load
                        // throws, clears FLAG_NOT_TOUCHABLE, or the screen stays frozen.
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        );
                        FullScreenAdonnextbutton.loadAd(new AdRequest.Builder().build());
                    } catch (Exception e) {
                        // A failure while requesting the ad undoes the spinner and touch block and
                        // then advances exactly as the normal path does.
                        spinkit.setVisibility(View.GONE);
                        webMainview.setVisibility(View.VISIBLE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if (nextIndex < tutorialList.size()) {
                            if(nextIndex ==tutorialList.size()-1){
                                btnnext.setVisibility(View.INVISIBLE);
                            }
                            url = tutorialList.get(nextIndex);
                            displayActivity();
                        }
                    }
                }
                else{
                    // The bound check stops at the last page. With five pages and url at index 3,
                    // nextIndex is 4, which equals size - 1, so next is hidden and page 4 is
                    // loaded.
                    if (nextIndex < tutorialList.size()) {
                        if(nextIndex ==tutorialList.size()-1){
                            btnnext.setVisibility(View.INVISIBLE);
                        }
                        url = tutorialList.get(nextIndex);
                        displayActivity();
                    }
                }
            }
        });
        btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i=tutorialList.indexOf(url);
                int prevIndex = i-1;
                // Leaving the last page shows next again. With five pages at index 4, prevIndex is
                // 3, which equals size - 2.
                if(prevIndex==tutorialList.size()-2){
                    btnnext.setVisibility(View.VISIBLE);
                }
                // Guards the first page; reaching index 0 hides prev.
                if((prevIndex >= 0)) {
                    if(prevIndex==0){
                        btnprev.setVisibility(View.INVISIBLE);
                    }
                    url = tutorialList.get(prevIndex);
                    displayActivity();
                }
            }
        });
    }

    private void setUpInterstitialAds() {
        FullScreenAd = new InterstitialAd(tutorialView.this);
        FullScreenAdonnextbutton = new InterstitialAd(tutorialView.this);
        // Several ids share a unit; "mini" uses the same unit as "basic", and "v4" the same as
        // "advancern". Ids not listed here, such as "nativeex", leave both ads without a unit.
        switch(id){
            case "basic1":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad1));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad1));
                break;
            case "basic2":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad2));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad2));
                break;
            case "examples":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad3));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad3));
                break;
            case "basic":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad4));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad4));
                break;
            case "advancern":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad5));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad5));
                break;
            case "diff":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad6));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad6));
                break;
            case "advance":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad7));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad7));
                break;
            case "elem":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad8));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad8));
                break;
            case "es6":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad9));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad9));
                break;
            case "type":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad10));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad10));
                break;
            case "mini":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad4));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad4));
                break;
            case "v4":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad5));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad5));
                break;
            case "v5":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad6));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad6));
                break;
            case "redux":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad7));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad7));
                break;
            case "hooks":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad8));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad8));

                break;
        }
        // Both listeners are attached only here, so the ad paths in onBackPressed and the next
        // button rely on this having run.
        FullScreenAd.setAdListener(interstitialAdListener);
        FullScreenAdonnextbutton.setAdListener(interstitialAdListeneronnext);
    }

    private void loadBannerAd() {

        bannerad2=findViewById(R.id.bannerad2);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        bannerad2.loadAd(adRequest1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends its background thread along with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        try{
            // The ad path needs the shared dataclass.counter to be a multiple of 5 or more than
            // 130 seconds on screen, and no next-button ad. For example, counter 10 with count 20
            // shows an ad, counter 7 with count 131 shows one, and counter 7 with count 50 goes
            // straight back.
            if((dataclass.counter%5==0 || count>130) && !isNextButtonAdShowed ){
                if(flag){
                    super.onBackPressed();
                }
                else{
                    // The back press is not passed on here; the screen closes later through
                    // finish() in interstitialAdListener, when the ad closes or fails to load.
                    spinkit.setVisibility(View.VISIBLE);
                    webMainview.setVisibility(View.GONE);
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    );
                    FullScreenAd.loadAd(new AdRequest.Builder().build());

                }
            }
            else{
                super.onBackPressed(); }
        }
        catch (Exception e){
            // Any exception thrown on the ad path falls back to the default back behaviour.
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item opens the font dialog, and the result of super is still returned.
        if(item.getItemId() ==R.id.fontsize){
            openFontModal();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.webview_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void openFontModal() {
        AlertDialog.Builder alert=new AlertDialog.Builder(ctx,R.style.DialogTheme);
        alert.setTitle("Select your font");

        // Item positions 0 to 4 match the cases below. The second label maps to SMALLER and the
        // fourth to LARGER, and the stored string is the TextSize name that setFontSize matches.
        String [] fontlist={"Samllest","Small","Normal","Large","Largest"};
        alert.setItems(fontlist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        storage.write("font", "SMALLEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    case 1:
                        storage.write("font", "SMALLER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 2:
                        storage.write("font", "NORMAL");
                        web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        storage.write("font", "LARGER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font", "LARGEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                }
            }
        });
        AlertDialog alertDialog=alert.create();
        alertDialog.show();
    }

    /**
     * Maps the stored string to an index and then to a WebSettings.TextSize. For example, "LARGER"
     * gives 3 and then LARGER, while any unmatched value, including an empty one, gives -1 and
     * then NORMAL.
     */
    public void setFontSize(){
        String font=storage.read("font", dataclass.STRING).toString();
        int indexInt;
        switch (font){
            case "SMALLEST":
                indexInt = 0;
                break;
            case "SMALLER":
                indexInt=1;
                break;
            case "NORMAL":
                indexInt=2;
                break;
            case "LARGER":
                indexInt=3;
                break;
            case "LARGEST":
                indexInt=4;
                break;
            default:
                indexInt = -1;
                break;
        }
            switch (indexInt) {
            case 0:
                web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 1:
                web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2:
                web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 4:
                web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
                web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
        }
    }

    /**
     * Back-press ad callbacks: every outcome sets flag so that a later back press goes straight
     * through, and each outcome except loading also restores the page and touches.
     */
    private AdListener interstitialAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // webMainview stays GONE while the ad shows, and onAdClosed brings it back.
            spinkit.setVisibility(View.GONE);
            FullScreenAd.show();
            flag=true;
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
           // A failed load ends the screen, so it leaves as the user asked; the following lines
           // run on the finishing activity.
           finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Closing the ad completes the back navigation that onBackPressed deferred.
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    };
    /**
     * Next-button ad callbacks: none of them finish the screen, change url or set flag, so they
     * only undo the loading state.
     */
    private AdListener interstitialAdListeneronnext = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            spinkit.setVisibility(View.GONE);
            // Touches are unblocked before show() so the ad can be used; the page stays hidden
            // until onAdClosed.
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            FullScreenAdonnextbutton.show();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    };

    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or mobile
     * network also is. An active network of another type alone gives false, and getNetworkInfo may
     * return null for a type the device lacks, hence the null checks.
     */
    public boolean isconnected(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
        } else
            return false;
        return false;
    }

    /**
     * Returns the builder unshown, and the caller shows it. OK calls finish(), so this screen
     * closes when offline.
     */
    public AlertDialog.Builder building(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("No internet Connection");
        alertDialog.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return alertDialog;
    }

    private void setToolbarTitle() {

        // Has a title for "nativeex", which has no case in setUpInterstitialAds; ids with no case
        // here keep the earlier title.
        switch(id) {
            case "basic1":
                toolbar.setTitle("Learn React.js");
                break;
            case "basic2":
                toolbar.setTitle("Learn React.js");
                break;
            case "examples":
                toolbar.setTitle("React.js Examples");
                break;
            case "nativeex":
                toolbar.setTitle("React Native Examples");
                break;
            case "basic":
                toolbar.setTitle("Basics of React Native ");
                break;
            case "advancern":
                toolbar.setTitle("Advance React Native ");
                break;
            case "diff":
                toolbar.setTitle("React vs. Other");
                break;
            case "advance":
                toolbar.setTitle("Advance React.js");
                break;
            case "elem":
                toolbar.setTitle("Native Elements");
                break;
            case "mini":
                toolbar.setTitle("React mini Project");
                break;
            case "es6":
                toolbar.setTitle("Learn Es6");
                break;
            case "type":
                toolbar.setTitle("Learn TypeScript");
                break;
            case "v4":
                toolbar.setTitle("RN Navigation v-4");
                break;
            case "v5":
                toolbar.setTitle("RN Navigation v-5");
                break;
            case "redux":
                toolbar.setTitle("Learn Redux");
                break;
            case "hooks":
                toolbar.setTitle("Learn Hooks");
                break;
        }
    }

    /**
     * Recreates the page for the current url in web1, which memoryAllocation finds once, so the
     * font dialog also works offline, where this never runs.
     */
    private void displayActivity (){
        String pageUrl ="file:///android_asset/"+url;

        Log.d("india",pageUrl);

        // Applies the stored font before the page loads, so every page, including those reached by
        // the buttons, uses the chosen size.
        setFontSize();

        web1.loadUrl(pageUrl);
        // The client and settings are set again on every call, including each button press.
        web1.setWebViewClient(new MyBrowser());
        web1.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = web1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        web1.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        web1.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * Keeps every link inside web1 by loading it there and returning true. The parameter url is
     * the link and shadows the field, so following links leaves the button position unchanged.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
