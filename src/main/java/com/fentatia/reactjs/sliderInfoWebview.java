/*
 * Shows one bundled HTML page in a WebView, chosen by the integer saved under "slider" in
 * dataclass storage, with a toolbar menu for text size. onCreate checks connectivity first. When
 * offline, it shows a dialog whose OK button closes the activity. When online, viewtutorial
 * applies the saved text size, loads the page from the app's assets, and enables JavaScript and
 * DOM storage. The font dialog stores the chosen size as a string under "font", and setFontSize
 * reads it back each time a page is opened, so the choice carries across visits.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class sliderInfoWebview extends AppCompatActivity  {
     WebView sliderweb;
     Toolbar toolbar;
     String url;
     Context ctx=this;
     dataclass storage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_info_webview);

        toolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("ReactJS and Native tutorials");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        storage=new dataclass(this);
        sliderweb=findViewById(R.id.sliderwebview);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without a connection the page is never loaded; the builder returned by building is shown
        // directly, and its OK button finishes the activity.
        if (!isconnected(sliderInfoWebview.this))
            building(sliderInfoWebview.this).show();
        else
            viewtutorial();

    }
    private void viewtutorial() {
        int id=(int)storage.read("slider",dataclass.INTEGER);
        switch (id)
        {
            case 1:
                url="introduction1.html";
                break;
            case 2:
                url="introduction2.html";
                break;
            case 3:
                url="introduction3.html";
                break;
            case 4:
                url="privacy.html";
                break;

        }
        String pageUrl="file:///android_asset/"+url;
        Log.d("india",pageUrl);
        // The saved text size is applied before loadUrl, so the page renders at that size from the
        // start.
        setFontSize();
        sliderweb.loadUrl(pageUrl);

        WebSettings settings=sliderweb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links tapped inside the page are loaded into this same WebView rather than handed to
        // another app.
        sliderweb.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        settings.setBuiltInZoomControls(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if (id== android.R.id.home)
            finish();
        else if (id==R.id.fontsize)
        {
            openFontModal();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.webview_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void openFontModal() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.DialogTheme);
        builder.setTitle("Select your font");
        // An entry's position in this array is the which index used below: 0 is the smallest size
        // and 4 the largest.
        final String[] array={"Samllest","Small","Normal","Large","Largest"};
        builder.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each choice saves its TextSize name as a string and applies that size at once.
                // For example, index 3 stores "LARGER" and sets TextSize.LARGER. The stored names
                // must match the string cases in setFontSize.
                switch (which)
                {
                    case 0:
                        storage.write("font","SMALLEST");
                        sliderweb.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    case 1:
                        storage.write("font","SMALLER");
                        sliderweb.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 2:
                        storage.write("font","NORMAL");
                        sliderweb.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;

                    case 3:
                        storage.write("font","LARGER");
                        sliderweb.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font","LARGEST");
                        sliderweb.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                }

            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }
    public void setFontSize()
    {
        // The STRING read returns "" for a missing key, and "" matches none of the cases below.
        String font=storage.read("font",dataclass.STRING).toString();
        // -1 when no known font has been saved, which falls back to NORMAL
        int font_size=-1;

        switch (font)
        {
            case "SMALLEST":
                font_size=0;
                break;
            case "SMALLER":
                font_size=1;
                break;
            case "NORMAL":
                font_size=2;
                break;
            case "LARGER":
                font_size=3;
                break;
            case "LARGEST":
                font_size=4;
                break;
        }
        // Together with the switch above, this maps a saved name to a size in two steps; for
        // example, "SMALLER" becomes 1, and 1 becomes TextSize.SMALLER.
        switch (font_size)
        {
            case 0:
                sliderweb.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 1:
                sliderweb.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2: sliderweb.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                sliderweb.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 4:sliderweb.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:sliderweb.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        }
    }
    public boolean isconnected(Context ctx)
    {
        // Returns true only if an active network exists and is connected or connecting, and the
        // Wi-Fi or mobile network also reports connected or connecting. Any other kind of active
        // network counts as offline.
        ConnectivityManager cn=(ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo inf=cn.getActiveNetworkInfo();
        if (inf!=null && inf.isConnectedOrConnecting())
        {
            NetworkInfo wifi=cn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile=cn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile!=null && mobile.isConnectedOrConnecting())||(wifi!=null && wifi.isConnectedOrConnecting()))
                return true;

        }
        return false;
    }
    public android.app.AlertDialog.Builder building(Context ctx)
    {
        // Uses the platform android.app.AlertDialog builder, not the androidx one used in
        // openFontModal. OK finishes this activity whatever context was passed in.
        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(ctx);
        builder.setTitle("No internet Connection");
        builder.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return builder;
    }

}
