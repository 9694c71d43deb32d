/*
 * Builds the app's main screen with a drawer whose two entries swap the fragment shown in the
 * container. onCreate binds the views and ties the drawer to the toolbar's navigation button. It
 * shows Home on a fresh start, then gives each drawer entry a click listener. Every switch goes
 * through showFragment, which also closes the drawer.
 */
package com.cydanor.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the toolbar that both fragments look up, the fragment container and the navigation
 * drawer with Home and Read Me.
 */
public class ActivityDrawer extends AppCompatActivity {
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    TextView navHome,navReadMe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        navHome = findViewById(R.id.navHome);
        navReadMe = findViewById(R.id.navReadMe);

        // The toggle makes the toolbar's navigation button open the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Sets the toolbar icon to match the drawer's current open or closed state.
        toggle.syncState();

        // After recreation the fragment manager restores the fragment that was showing, and
        // replacing it here would reset the screen to Home.
        if (savedInstanceState == null) {
            showFragment(new FragmentHome());
        }

        // Each click builds a new fragment, so choosing the entry already shown still replaces it
        // with a fresh instance.
        navHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new FragmentHome());
            }
        });
        navReadMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new FragmentReadMe());
            }
        });
    }

    /**
     * replace removes whatever the container holds before adding the fragment. commit only
     * schedules the change, so the new fragment appears on a later main-looper pass.
     */
    void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        drawerLayout.closeDrawers();
    }
}
