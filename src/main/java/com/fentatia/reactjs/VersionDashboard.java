/*
 * Offers two navigation topics, each as a card that opens topicContainer with key "v4" or "v5" in
 * the "id" extra. The screen also has a toolbar with an up arrow and a banner ad loaded once at
 * creation. onCreate binds the views and starts the ad request in allocatememory before setevent
 * attaches the shared click listener.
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

public class VersionDashboard extends AppCompatActivity {
    Context ctx = this;
    dataclass storage;
    CardView crdnavi4, crdnavi5;
    private AdView bannerad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_dashboard);
        Toolbar actiontoolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(actiontoolbar);
        getSupportActionBar().setTitle("React Native Navigation");
        allocatememory();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Needs the crdnavi4 and crdnavi5 fields set by allocatememory above; otherwise
        // setOnClickListener would be called on null.
        setevent();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The up arrow ends this screen and goes back to the one that opened it, such as
        // NativeDashboard through its navigation card.
        if (id== android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void setevent() {
        click c=new click();
        crdnavi4.setOnClickListener(c);
        crdnavi5.setOnClickListener(c);
    }

    private void allocatememory() {
        storage=new dataclass(ctx);
        crdnavi4=findViewById(R.id.crdnavi4x);
        crdnavi5=findViewById(R.id.crdnavi5x);
        bannerad=findViewById(R.id.banneradversion);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);
    }
    class click implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The card with id crdnavi4x maps to "v4" and the card with id crdnavi5x maps to "v5".
            // Any other id falls through with no action.
            switch (v.getId())
            {
                case R.id.crdnavi4x:
                    startactivity("v4");
                    break;
                case R.id.crdnavi5x:
                    startactivity("v5");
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
