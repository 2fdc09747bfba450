/*
 * Hosts the main screen: a toolbar with a navigation drawer whose items swap the fragment in the
 * shared frame container and set the custom title text, or open store pages in an outside app.
 * Home, favourites and history reuse fragment instances held in fields, while each quiz selection
 * builds a fresh quiz fragment. A back press exits the app only when it comes within two seconds
 * of the one before.
 */
package com.fennolor.englishdictionary;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dictionary.ui.FavoritesFragment;
import app.dictionary.ui.HistoryFragment;
import app.dictionary.ui.HomeFragment;
import app.dictionary.ui.QuizFragment;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity

        implements NavigationView.OnNavigationItemSelectedListener {
    public HomeFragment home = new HomeFragment();
    public QuizFragment quiz = new QuizFragment();
    public FavoritesFragment fav = new FavoritesFragment();
    public HistoryFragment history = new HistoryFragment();
    /**
     * Indexed 0 home, 1 quiz, 2 favourites, 3 history; index 1 is never read, because the quiz
     * item creates its own instance.
     */
    public Fragment[] fragments = {home, quiz, fav, history};
    public DrawerLayout drawerLayout;
    public Toolbar mtoolbar;
    public TextView tv_title;
    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Example: a press at time T stores T; a second press at T + 1500 exits, while one at T +
        // 2500 shows the toast again and restarts the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            AppExitHelper.exitApp();
        } else {
            Toast.makeText(this, "Tap back again to exit.",
                    Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_main);


        // A fresh home fragment is committed here and replaced further down by the stored home
        // instance, so the container ends up holding fragments[0].
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, new HomeFragment()).commit();

        getResources().getStringArray(R.array.drawerItems);


        drawerLayout = findViewById(R.id.drawerLayout);
        mtoolbar = findViewById(R.id.app_bar_simple);
        setSupportActionBar(mtoolbar);
        tv_title = findViewById(R.id.textViewActivityTitle);
        tv_title.setText("Home");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // SRC_ATOP keeps the overflow icon's alpha and changes only its colour to white.
        mtoolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);


        // The toggle ties the drawer to the toolbar's navigation button, so tapping that button
        // opens or closes the drawer.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mtoolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        // sync the drawer indicator with the current drawer state
        drawerToggle.syncState();

        // tint the drawer arrow white
        int color = getResources().getColor(R.color.white);
        drawerToggle.getDrawerArrowDrawable().setColor(color);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item selection comes back to this activity through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        Fragment fragment = fragments[0];
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit();
        tv_title.setText("Home");


    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Fragment fragment = null;
        // Content items pick a fragment and a title; the rate and more items only start outside
        // activities and leave fragment null, so the current screen stays.
        switch (item.getItemId()) {

            case R.id.home:
                fragment = fragments[0];
                tv_title.setText("Home");
                break;
            case R.id.quiz:
                fragment = new QuizFragment();
                tv_title.setText("Practice");
                break;
            case R.id.fav:
                fragment = fragments[2];
                tv_title.setText("Favourite");

                break;
            case R.id.history:
                fragment = fragments[3];
                tv_title.setText("History");
                break;
            case R.id.rate:

                // Tries the market: scheme with this app's package name first; if no installed app
                // handles it, the same listing opens as a web page.
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));

                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    startActivity(in);
                }
                break;
            case R.id.more:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);


                break;

        }
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.commit();

        }
        // The drawer closes for every item, including the ones that open another app.
        drawerLayout.closeDrawers();

        // Returning true shows the tapped item as selected in the navigation view.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
