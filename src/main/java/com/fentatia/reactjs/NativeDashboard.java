/*
 * Shows the React Native topic menu: six cards, a toolbar with an up arrow, and a banner ad
 * requested once when the screen is created. onCreate binds the views in allocatememory before
 * setevent attaches one shared listener to every card. That listener turns the tapped card's
 * layout id into a topic key and starts topicContainer with the key as the "id" extra. The
 * navigation card is the exception and opens VersionDashboard instead.
 */
package com.fentatia.reactjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NativeDashboard extends AppCompatActivity {
    Context ctx = this;
    dataclass storage;
    CardView crdbasic,crddiff,crdnavigation,crdelements,crdadvance,crdexamples;
    private AdView bannerad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_dashboard);
        Toolbar actiontoolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(actiontoolbar);
        // getSupportActionBar is used only after setSupportActionBar, so the toolbar is already
        // the action bar when the title and up arrow are set.
        getSupportActionBar().setTitle("Learn React Native");
        allocatememory();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must follow allocatememory, because setevent uses the card fields that allocatememory
        // fills; swapping the two calls would call setOnClickListener on null.
        setevent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The up arrow closes this screen and returns to the activity that started it; the item is
        // still passed to super, and its result is returned.
        if (id== android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void setevent() {
        // One listener instance serves all six cards, and onClick tells them apart by view id.
        click c=new click();
        crdbasic.setOnClickListener(c);crddiff.setOnClickListener(c);
        crdnavigation.setOnClickListener(c);crdelements.setOnClickListener(c);
        crdadvance.setOnClickListener(c);crdexamples.setOnClickListener(c);
    }

    private void allocatememory() {
        storage=new dataclass(ctx);
        crdbasic=findViewById(R.id.crdbasics);
        crdnavigation=findViewById(R.id.crdnavigation);
        crdelements=findViewById(R.id.crdelements);
        crddiff=findViewById(R.id.crddiff);
        // Field names and layout ids differ here: crdadvance holds R.id.crdnativeadvance, and
        // onClick matches on the layout ids, not on the fields.
        crdadvance=findViewById(R.id.crdnativeadvance);
        crdexamples=findViewById(R.id.crdnativeexamples);
        bannerad=findViewById(R.id.banneradnative);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);
    }
    class click implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Each case sends a fixed topic key; for example, tapping the card with id
            // crdnativeadvance sends "advancern". An id with no case does nothing.
            switch (v.getId())
            {
                case R.id.crdbasics:
                    startactivity("basic");
                    break;
                case R.id.crdnavigation:
                {
                    Intent intent=new Intent(ctx,VersionDashboard.class);
                    ctx.startActivity(intent);
                    break;
                }
                case R.id.crdelements:
                    startactivity("elem");
                    break;
                case R.id.crdnativeadvance:
                    startactivity("advancern");
                    break;
                case R.id.crdnativeexamples:
                    startactivity("nativeex");
                    break;
                case R.id.crddiff:
                    startactivity("diff");
                    break;

            }
        }
        private void startactivity(String id)
        {
            Intent intent=new Intent(ctx,topicContainer.class);
            intent.putExtra("id",id);
            ctx.startActivity(intent);
        }
    }
}
