/*
 * Screen that hosts DalbeNiaFragment in R.id.container and handles back navigation itself.
 * onCreate adds the fragment as a back stack entry, so onBackPressed treats one remaining entry as
 * the bottom of the screen. At that point it finishes, and if this activity is the task root it
 * opens MainActivity first so the task isn't left empty. Otherwise it pops one fragment.
 */
package com.allenix.showtracker2.features.dalbenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.activity.MainActivity;

import dalbenia.DalbeNiaFragment;

public class SyncTraktActivity extends BaseSyncTraktActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trakt);

        // The fragment is added on every creation, recreation included, and is put on the back
        // stack so the count checked in onBackPressed starts at one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new DalbeNiaFragment())
                .addToBackStack(null)
                .commit();

        // The toolbar home button runs the same back logic as the system back key.
        setHomeButton(true, this::onBackPressed);

        // Both notifications are cancelled whenever this screen is created.
        NotificationManagerCompat.from(this).cancel(202);
        NotificationManagerCompat.from(this).cancel(203);
    }

    @Override
    public void onBackPressed()
    {
        FragmentManager f = getSupportFragmentManager();

        if(f.getBackStackEntryCount() == 1) {
            if(isTaskRoot()) {
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            } else {
                finish();
            }
        } else {
            f.popBackStack();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trakt, menu);
        // Returning the superclass result keeps its menu handling while adding the menu_trakt
        // items.
        return super.onCreateOptionsMenu(menu);
    }
}
