/*
 * Main screen: builds a fixed catalogue of preset entries, each a preview image URL paired with a
 * .dng URL, and gives it to VideoListAdapter on a single-column RecyclerView. onCreate also tints
 * the toolbar and drawer header from a saved color and wires up the navigation drawer.
 * Options-menu and drawer callbacks open settings, a YouTube channel, the store page or a share
 * chooser, restart this activity, or ask before exiting. Network state is read into info only to
 * choose a toast; the list is built whether or not a network is present.
 */
package org.zendaza.freepresetnew;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public VideoListAdapter adapter;
    Button share;

    /**
     * Last network state read; written in onCreate and by the restart action and read only to pick
     * a toast.
     */
    NetworkInfo info;

    /**
     * Catalogue handed to the adapter; holds 56 entries, made up of 45 items plus 11 null entries,
     * with one null after each run of four items.
     */
    private List<Custom_Items> list;

    private Toolbar toolbar;
    private TextView textView;

    private RecyclerView recyclerView;

    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Clears the fullscreen window flag so the status bar shows above the toolbar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 0 is the getInt default, so it means no color was saved under "color"; in that case the
        // toolbar and header keep their layout colors. A saved value is used as an ARGB int, for
        // example 0xFF009688.
        int color = sharedPreferences.getInt("color", 0);
        if (color != 0) {
            toolbar.setBackgroundColor(color);
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Index 0 is the first header view; the layout must supply one, since the result is used
        // without a null check.
        View header = navigationView.getHeaderView(0);
        if (color != 0) {
            header.setBackgroundColor(color);
        }

        dialog = new ProgressDialog(MainActivity.this);
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network.
        info = manager.getActiveNetworkInfo();

        // Only a toast depends on the network; the list and adapter below are set up in both
        // branches.
        if (info != null) {
            Toast.makeText(MainActivity.this, "Loading..", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }

        recyclerView = findViewById(R.id.recyclerview);
        // Tells RecyclerView its own size does not change with adapter content, so it can skip
        // some layout passes.
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives one item per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        list = new ArrayList<>();


        // Order is display order, and the nulls sit at fixed indexes 4, 9, 14 and so on up to 54,
        // with item 45 at index 55; adding or removing an item in the middle shifts every later
        // null.
        list.add(new Custom_Items("http://presets.example//preset//1.jpg", "http://presets.example//preset//1.dng"));
        list.add(new Custom_Items("http://presets.example//preset//2.jpg", "http://presets.example//preset//2.dng"));
        list.add(new Custom_Items("http://presets.example//preset//3.jpg", "http://presets.example//preset//3.dng"));
        list.add(new Custom_Items("http://presets.example//preset//4.jpg", "http://presets.example//preset//4.dng"));
        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//5.jpg", "http://presets.example//preset//5.dng"));
        list.add(new Custom_Items("http://presets.example//preset//6.jpg", "http://presets.example//preset//6.dng"));
        list.add(new Custom_Items("http://presets.example//preset//7.jpg", "http://presets.example//preset//7.dng"));
        list.add(new Custom_Items("http://presets.example//preset//8.jpg", "http://presets.example//preset//8.dng"));

        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//9.jpg", "http://presets.example//preset//9.dng"));
        list.add(new Custom_Items("http://presets.example//preset//10.jpg", "http://presets.example//preset//10.dng"));
        list.add(new Custom_Items("http://presets.example//preset//11.jpg", "http://presets.example//preset//11.dng"));
        list.add(new Custom_Items("http://presets.example//preset//12.jpg", "http://presets.example//preset//12.dng"));


        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//13.jpg", "http://presets.example//preset//13.dng"));
        list.add(new Custom_Items("http://presets.example//preset//14.jpg", "http://presets.example//preset//14.dng"));
        list.add(new Custom_Items("http://presets.example//preset//15.jpg", "http://presets.example//preset//15.dng"));
        list.add(new Custom_Items("http://presets.example//preset//16.jpg", "http://presets.example//preset//16.dng"));


        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//17.jpg", "http://presets.example//preset//17.dng"));
        list.add(new Custom_Items("http://presets.example//preset//18.jpg", "http://presets.example//preset//18.dng"));
        list.add(new Custom_Items("http://presets.example//preset//19.jpg", "http://presets.example//preset//19.dng"));
        list.add(new Custom_Items("http://presets.example//preset//20.jpg", "http://presets.example//preset//20.dng"));


        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//21.jpg", "http://presets.example//preset//21.dng"));
        list.add(new Custom_Items("http://presets.example//preset//22.jpg", "http://presets.example//preset//22.dng"));
        list.add(new Custom_Items("http://presets.example//preset//23.jpg", "http://presets.example//preset//23.dng"));
        list.add(new Custom_Items("http://presets.example//preset//24.jpg", "http://presets.example//preset//24.dng"));


        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//25.jpg", "http://presets.example//preset//25.dng"));
        list.add(new Custom_Items("http://presets.example//preset//26.jpg", "http://presets.example//preset//26.dng"));
        list.add(new Custom_Items("http://presets.example//preset//27.jpg", "http://presets.example//preset//27.dng"));
        list.add(new Custom_Items("http://presets.example//preset//28.jpg", "http://presets.example//preset//28.dng"));


        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//29.jpg", "http://presets.example//preset//29.dng"));
        list.add(new Custom_Items("http://presets.example//preset//30.jpg", "http://presets.example//preset//30.dng"));
        list.add(new Custom_Items("http://presets.example//preset//31.jpg", "http://presets.example//preset//31.dng"));
        list.add(new Custom_Items("http://presets.example//preset//32.jpg", "http://presets.example//preset//32.dng"));


        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//33.jpg", "http://presets.example//preset//33.dng"));
        list.add(new Custom_Items("http://presets.example//preset//34.jpg", "http://presets.example//preset//34.dng"));
        list.add(new Custom_Items("http://presets.example//preset//35.jpg", "http://presets.example//preset//35.dng"));
        list.add(new Custom_Items("http://presets.example//preset//36.jpg", "http://presets.example//preset//36.dng"));


        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//37.jpg", "http://presets.example//preset//37.dng"));
        list.add(new Custom_Items("http://presets.example//preset//38.jpg", "http://presets.example//preset//38.dng"));
        list.add(new Custom_Items("http://presets.example//preset//39.jpg", "http://presets.example//preset//39.dng"));
        list.add(new Custom_Items("http://presets.example//preset//40.jpg", "http://presets.example//preset//40.dng"));


        list.add(null);
        list.add(new Custom_Items("http://presets.example//preset//41.jpg", "http://presets.example//preset//41.dng"));
        list.add(new Custom_Items("http://presets.example//preset//42.jpg", "http://presets.example//preset//42.dng"));
        list.add(new Custom_Items("http://presets.example//preset//43.jpg", "http://presets.example//preset//43.dng"));
        list.add(new Custom_Items("http://presets.example//preset//44.jpg", "http://presets.example//preset//44.dng"));


        list.add(null);
        // The last run holds only this one item after the final null.
        list.add(new Custom_Items("http://presets.example//preset//45.jpg", "http://presets.example//preset//45.dng"));

        // Runs once list is complete, so the adapter starts with all 56 entries.
        getdata();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home icon to the drawer: tapping it opens or closes the
        // drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Sets the icon to match the drawer's current open or closed state; without this it can
        // show the wrong state at first.
        toggle.syncState();
        // Drawer item clicks are routed to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Builds a new adapter over list with this activity as context and attaches it to the
     * RecyclerView.
     */
    private void getdata() {
        VideoListAdapter adapter = new VideoListAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // If the drawer is open at the start edge, Back only closes it; otherwise the normal Back
        // handling runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * The checks are separate ifs, not else-ifs; item ids differ, so at most one block runs, and
     * every path ends by returning the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
        }
        if (id == R.id.action_exit) {
            // Same confirmation as the drawer's exit item; keep the two in step when changing the
            // wording or behaviour.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Are you sure you want to Exit?");
            alertDialogBuilder.setPositiveButton("yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Only "yes" closes the activity; "No" just dismisses the dialog and
                            // leaves the screen as it was.
                            finish();

                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
        // Restarts the activity with its own intent to reload everything; the new instance builds
        // the list, and the network state is checked again for the warning.
        if (id == R.id.action_search) {
            // finish only marks this instance to close after the callback returns, so the lines
            // after it still run and the toast below can still appear.
            finish();
            startActivity(getIntent());

            info = ((ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null) {
                Toast.makeText(this, "Internet Not Connected!", Toast.LENGTH_SHORT).show();
            }
        }

        // Opens the channel URL in whatever app handles ACTION_VIEW for it.
        if (id == R.id.utube) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexampleChannel000000000"));
            startActivity(i);

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses an else-if chain on the item id; for every id, matched or not, the drawer is closed and
     * true is returned, which marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.Settings) {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);

        } else if (id == R.id.rate_us) {
            // Opens the store listing for this app; see rateme for the fallback.
            rateme();
        } else if (id == R.id.shere) {
            // Any exception from building or starting the chooser is caught and ignored, so the
            // drawer still closes below.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Preset Villa";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                // The shared text is the tagline and the web store link, each surrounded by blank
                // lines.
                intent.putExtra(Intent.EXTRA_TEXT, "\n" + "100 + Free Lightroom Presets" + "\n" + "\n" + "https://play.google.com/store/apps/details?id=org.zendaza.freepresetnew" + "\n" + "\n");
                // The chooser lets the user pick the target app each time instead of using a
                // default.
                startActivity(Intent.createChooser(intent, "choose one"));
            } catch (Exception e) {

            }
        } else if (id == R.id.exit) {
            // Same confirmation as the exit action in onOptionsItemSelected.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Are you sure you want to Exit?");
            alertDialogBuilder.setPositiveButton("yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();

                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else if (id == R.id.utub) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexampleChannel000000000"));
            startActivity(i);

        }
        // Closing here, after the chosen action has started, means the drawer is shut when the
        // user comes back to this screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Tries the market: scheme first; if no installed app handles it, startActivity throws
     * ActivityNotFoundException and the web store page is opened instead.
     */
    public void rateme() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=org.zendaza.freepresetnew")));
        } catch (ActivityNotFoundException anfe) {
            // The fallback link takes the package from getPackageName() at run time, while the
            // market: link above has the package fixed in the string.
            String mLink = "http://play.google.com/store/apps/details?id=";
            String packageName = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(mLink + packageName)));
        }
    }
}
