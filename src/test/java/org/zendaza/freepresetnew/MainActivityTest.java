/*
 * Drives MainActivity under Robolectric through its options menu, drawer, dialogs and back
 * handling, and checks the toasts, started intents and views that result. Each test starts the
 * activity with launch(), which also checks that the manifest's launcher is MainActivity. Started
 * intents are read back with getNextStartedActivity, and each call consumes one. Network state is
 * changed through the shadow ConnectivityManager. The settings test crosses into SettingsActivity
 * and back to check that the saved colour reaches the recreated screen.
 */
package org.zendaza.freepresetnew;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The channel URL that both the options item and the drawer entry must open.
     */
    private static final String CHANNEL = "https://www.youtube.com/channel/UCexampleChannel000000000";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity as the launcher does. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager answers with the manifest's MAIN/LAUNCHER activity, and the assert
        // checks that it resolves to MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate and resume and makes the window visible, so menus
        // and the drawer can be used.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs anything the activity posted to the main looper during start-up before the test
        // inspects it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void selectDrawerItem(MainActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Calls the listener method directly with the menu item, as a tap on that drawer entry
        // would, without opening the drawer.
        activity.onNavigationItemSelected(navigationView.getMenu().findItem(id));
    }

    @Test
    public void browsePresets() {
        MainActivity activity = launch();
        assertEquals("Loading..", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getSupportActionBar());
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        assertEquals(1, navigationView.getHeaderCount());
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        // The grid shows one column per row.
        assertEquals(1, ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount());
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        assertEquals(56, adapter.getItemCount());
        int emptySlots = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Counts positions whose view type differs from position 0's, so this assumes position
            // 0 holds a preset; 56 positions with 11 empty leave 45 cards.
            if (adapter.getItemViewType(i) != adapter.getItemViewType(0)) {
                emptySlots++;
            }
        }
        assertEquals(11, emptySlots);
    }

    @Test
    public void withoutNetworkStartAndRefreshWarn() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // A null active network makes the activity see no connection, both at launch and on
        // refresh.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        // action_search acts as refresh; when offline, it warns with a different text from the
        // launch toast.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals("Internet Not Connected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshRestartsWithOwnIntent() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertTrue(activity.isFinishing());
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the refresh must restart MainActivity with an equivalent intent.
        assertTrue(shadowOf(activity).getNextStartedActivity().filterEquals(activity.getIntent()));

        MainActivity second = launch();
        // The network goes away only after launch, so start-up does not warn and only the refresh
        // shows the offline toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(second).clickMenuItem(R.id.action_search);
        assertEquals("Internet Not Connected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsColourShowsOnMainScreen() {
        MainActivity activity = launch();
        selectDrawerItem(activity, R.id.Settings);
        // Both the drawer entry and the options item start SettingsActivity; each
        // getNextStartedActivity call takes the oldest queued intent, so the next call gets the
        // options item's intent.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent settingsIntent = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();

        ListView colors = settings.findViewById(R.id.colors);
        // There are 20 named colours, and position 15 is labelled Red in the resource.
        assertEquals(20, colors.getCount());
        assertEquals("Red", colors.getItemAtPosition(15).toString());
        shadowOf(colors).performItemClick(15);
        // The int at position 15 of the colour array, which the click must store in Constant.color
        // and in the preferences.
        int red = 0xFFF44336;
        assertEquals(red, Constant.color);
        assertEquals(red, PreferenceManager.getDefaultSharedPreferences(app).getInt("color", 0));
        // SettingsActivity finishes itself after queuing its intent for MainActivity; a new
        // MainActivity built from that intent plays the recreated screen.
        assertTrue(settings.isFinishing());

        Intent mainIntent = shadowOf(settings).getNextStartedActivity();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Toolbar toolbar = again.findViewById(R.id.toolbar);
        // Both the toolbar and the drawer header must be painted with the chosen colour as a
        // ColorDrawable; any other drawable type throws ClassCastException here.
        assertEquals(red, ((ColorDrawable) toolbar.getBackground()).getColor());
        View header = ((NavigationView) again.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(red, ((ColorDrawable) header.getBackground()).getColor());
    }

    @Test
    public void exitAsksFirst() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        // ShadowDialog keeps the dialog shown most recently, which here is the exit confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Are you sure you want to Exit?", message.getText().toString());
        // AlertDialog buttons dismiss through a message posted to the main looper, so the idle
        // that follows is needed before isShowing turns false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The drawer's exit entry shows the same confirmation; its positive button must finish the
        // activity.
        selectDrawerItem(activity, R.id.exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void youTubeChannelOpens() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.utube);
        Intent fromOptions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fromOptions.getAction());
        assertEquals(CHANNEL, fromOptions.getDataString());
        // Drawer entry utub must open the same channel as options item utube.
        selectDrawerItem(activity, R.id.utub);
        assertEquals(CHANNEL, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensStoreOrItsWebPage() {
        MainActivity activity = launch();
        selectDrawerItem(activity, R.id.rate_us);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Without activity checks, the market URL is the intent that gets started.
        assertEquals("market://details?id=org.zendaza.freepresetnew", market.getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=org.zendaza.freepresetnew"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities makes startActivity throw ActivityNotFoundException for intents that
        // nothing resolves. Only the web intent has a resolver, so the market launch fails, and
        // the test expects the activity to start the web intent instead.
        shadowOf(app).checkActivities(true);
        selectDrawerItem(activity, R.id.rate_us);
        assertTrue(shadowOf(activity).getNextStartedActivity().filterEquals(web));
    }

    @Test
    public void shareOpensChooser() {
        MainActivity activity = launch();
        selectDrawerItem(activity, R.id.shere);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ACTION_CHOOSER carries the intent to share in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("100 + Free Lightroom Presets"));
    }

    /** Runs the drawer's slide as frames would: nothing draws under Robolectric. */
    private static void settle(DrawerLayout drawer) {
        // Thirty steps of 20 ms give the drawer 600 ms of clock time; computeScroll advances its
        // slide, which would otherwise be driven by the draw pass.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and clicking it is expected to
        // open the start drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back only closes the open drawer and leaves the activity running.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
