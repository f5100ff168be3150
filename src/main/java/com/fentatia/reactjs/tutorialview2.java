/*
 * Shows a bundled HTML tutorial page in a WebView, with a banner ad and a text size the user can
 * change, which is saved through dataclass. The "id" intent extra picks the page. onCreate checks
 * connectivity first: offline it only shows a dialog whose OK button closes the screen, and online
 * it loads the page and banner, prepares the interstitial and starts a counter that ticks once a
 * second. onBackPressed reads that counter and dataclass.counter to decide whether back leaves at
 * once or first loads a full-screen ad, whose listener then finishes the activity. The font dialog
 * saves and applies the chosen size, and setFontSize reapplies the saved size before each page
 * load.
 */
package com.fentatia.reactjs;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class tutorialview2 extends AppCompatActivity {
    /**
     * Created only in setUpInterstitialAd on the online path, and loaded only when a back press
     * asks for an ad, never when the screen opens.
     */
    private InterstitialAd FullScreenAd;
    private AdView bannerad3;
    WebView web2;
    SpinKitView spinkit;
    CoordinatorLayout webMainview;
    String url;
    dataclass storage;
    Toolbar toolbar;
    /**
     * The timer adds 1 after a 1000 ms delay and then every 1000 ms, so count roughly equals
     * seconds open and passes the 130 limit in onBackPressed after about 131 seconds.
     */
    int count=0;
    int delay=1000;
    int period=1000;
    /** Runs the count above while this screen is open, and is cancelled in onDestroy. */
    Timer timer;
    /**
     * Set true by the interstitial load, close and failure callbacks; once true, onBackPressed
     * stops trying to load an ad and simply goes back.
     */
    boolean flag=false;

    /**
     * Drives the ad-before-exit flow started in onBackPressed: a loaded ad is shown at once, and
     * both closing it and failing to load it end the activity.
     */
    private AdListener interstitialAdListener=new AdListener(){

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Finishing here completes the back press that triggered the ad; the lines after it
            // undo the spinner swap that onBackPressed made and clear the not-touchable window
            // flag.
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags (
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            spinkit.setVisibility(View.GONE);
            FullScreenAd.show();
            flag=true;
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            // Same exit as onAdClosed, so a failed load does not leave the user on the spinner
            // with the page hidden.
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags (
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorialview2);
        toolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Interview Questions");
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        storage=new dataclass(this);
        web2=findViewById(R.id.web2);
        spinkit=findViewById(R.id.spin_kit);
        webMainview=findViewById(R.id.mainWebview);
        // Offline, none of the page, ads or timer are set up, so timer and FullScreenAd stay null,
        // and onDestroy and onBackPressed have to cope with that.
        if(!isconnected(this)){
            AlertDialog.Builder alert=building(this);
            alert.show();
        }
        else {
            viewtutorial();
            loadBannerAd();
            setUpInterstitialAd();
            timer  = new Timer();
            // The TimerTask runs on the Timer's own background thread, not the UI thread, and only
            // increments count.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    count++;
                }
            },delay,period);
        }
    }
    private void loadBannerAd(){
        bannerad3 = findViewById(R.id.bannerad3);
        AdRequest adRequest=new AdRequest.Builder().build();
        bannerad3.loadAd(adRequest);
    }
    private void setUpInterstitialAd(){
        FullScreenAd=new InterstitialAd(this);
        FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad5));
        FullScreenAd.setAdListener(interstitialAdListener);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
     try {

         // An ad is tried only when dataclass.counter is a multiple of 4 (0, 4, 8, ...) or count
         // is above 130; for example, counter 5 with count 40 goes straight back.
         if((dataclass.counter % 4==0 || count>130) ){
             if (flag){
                 super.onBackPressed();
             }
             else {
                 // Swaps the page for the spinner while the interstitial loads; the listener
                 // decides what happens next, so this press does not leave the screen.
                 spinkit.setVisibility(View.VISIBLE);
                 webMainview.setVisibility(View.GONE );
                 AdRequest adRequest=new AdRequest.Builder().build();
                 FullScreenAd.loadAd(adRequest);
             }
         }
         else {
             super.onBackPressed();

         }
     }
     catch (Exception e){
         // Any exception falls back to a normal back press; offline, for example, FullScreenAd was
         // never created, so calling loadAd on it throws and this line closes the screen.
         super.onBackPressed();
     }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
            if(item.getItemId()==R.id.fontsize){
                openFontModal();
            }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void openFontModal(){
        AlertDialog.Builder alert  =  new AlertDialog.Builder(this, R.style.DialogTheme);
        alert.setTitle("Select your font");
        String[] options =  {"Samllest", "Small", "Normal", "Large", "Largest"};
        alert.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                // index follows the order of options, 0 smallest to 4 largest, and each saved name
                // matches a case in setFontSize, so the choice is applied again the next time a
                // page loads.
                switch (index){
                    case 0:
                        storage.write("font","SMALLEST");
                        web2.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    case 1:
                        storage.write("font","SMALLER");
                        web2.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 2:
                        storage.write("font","NORMAL");
                        web2.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        storage.write("font","LARGER");
                        web2.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font","LARGEST");
                        web2.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                }
            }
        });
        AlertDialog dialog =  alert.create();
        dialog.show();
    }
    public void setFontSize(){
        // The saved value is read back as text; any value other than the five names handled below
        // falls to the default, NORMAL.
        String font =  storage.read("font", dataclass.STRING).toString();
        switch (font){
            case "SMALLEST":
                web2.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case "SMALLER":
                web2.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case "NORMAL":
                web2.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case "LARGER":
                web2.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case "LARGEST":
                web2.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
                web2.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        }
    }
    public boolean isconnected(Context context){
        ConnectivityManager connectivityManager=(ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork=connectivityManager.getActiveNetworkInfo();
        // Needs an active network first, then separately checks that Wi-Fi or mobile is connected
        // or connecting; every other case returns false.
        if(activeNetwork!=null && activeNetwork.isConnectedOrConnecting()){
            NetworkInfo wifi=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if((mobile !=null && mobile.isConnectedOrConnecting() || (wifi!=null && wifi.isConnectedOrConnecting()))) return true;
            else return false;
        }else return false;
    }

    /**
     * Only builds the dialog and leaves showing it to the caller; OK finishes the activity, since
     * nothing else on this screen was set up while offline.
     */
    public AlertDialog.Builder building(Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("No internet Connection");
        builder.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                finish();

            }
        });
        return builder;

    }
    private void viewtutorial(){
        // The id extra picks both the toolbar title and the asset file; react, api and native are
        // the only values matched.
        String id=getIntent().getExtras().getString("id");

        switch (id){
            case "react":
                toolbar.setTitle("react Interview Questions");
                url="inter1.html";
                break;
            case "api":
                toolbar.setTitle("Work with API in react");
                url="workwithapi_react.html";
                break;
            case "native":
                toolbar.setTitle("Native Interview Questions");
                url="inter2.html";
                break;
        }

        String pageUrl="file:///android_asset/"+url;
        Log.d("india",pageUrl);
        // The saved text size is applied before loading, so the page renders with it from the
        // start.
        setFontSize();
        web2.loadUrl(pageUrl);
        WebSettings webSettings=web2.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        web2.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loads each link the user follows in this same WebView instead of handing it to
                // another app.
                view.loadUrl(url);

                return false;
            }
        });

    }
}
