/*
 * Shows the React JS topic menu: five cards under a toolbar with an up arrow, plus a banner ad
 * requested once in onCreate. allocatememory binds the cards and starts the ad load. setevent then
 * gives every card one shared listener, which maps the tapped card's layout id to a topic key and
 * opens topicContainer with that key in the "id" extra.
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

public class ReactDashboard extends AppCompatActivity {
    Context ctx=this;
    dataclass storage;
    CardView crdbasic1,crdbasic2,crdadvance,crdexamples,crdmin;
    private AdView bannerad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react_dashboard);
        Toolbar actionToolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(actionToolbar);
        getSupportActionBar().setTitle("Learn React Js");
        // Runs before setevent, which needs the card fields that this call fills.
        allocatememory();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setevent();


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();


        // The up arrow finishes this activity, and the call still falls through to super.
        if (id== android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void setevent() {
        click c=new click();
        crdbasic1.setOnClickListener(c);
        crdbasic2.setOnClickListener(c);
        crdadvance.setOnClickListener(c);
        crdexamples.setOnClickListener(c);
        crdmin.setOnClickListener(c);
    }

    private void allocatememory() {
        storage=new dataclass(ctx);
        crdbasic1=findViewById(R.id.crdbasic1);
        crdbasic2=findViewById(R.id.crdbasic2);
        crdadvance=findViewById(R.id.crdadvance);
        crdexamples=findViewById(R.id.crdreactexamples);
        // The field crdmin is bound to R.id.crdbuild, and tapping that card sends the key "mini".
        crdmin=findViewById(R.id.crdbuild);
        bannerad=findViewById(R.id.banneradreact);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);

    }
    class click implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Layout id to key: crdbasic1 gives "basic1", crdbasic2 gives "basic2", crdadvance
            // gives "advance", crdbuild gives "mini" and crdreactexamples gives "examples". Any
            // other id is ignored.
            switch (v.getId())
            {
                case R.id.crdbasic1:
                    startactivity("basic1");
                    break;
                case R.id.crdbasic2:
                    startactivity("basic2");
                    break;
                case R.id.crdadvance:
                    startactivity("advance");
                    break;
                case R.id.crdbuild:
                    startactivity("mini");
                    break;
                case R.id.crdreactexamples:
                    startactivity("examples");
                    break;

            }
        }
        /**
         * Launches topicContainer through the activity context, with the topic key carried as the
         * string extra "id".
         */
        private void startactivity(String id)
        {
            Intent intent=new Intent(ctx,topicContainer.class);
            intent.putExtra("id",id);
            ctx.startActivity(intent);
        }

    }
}
