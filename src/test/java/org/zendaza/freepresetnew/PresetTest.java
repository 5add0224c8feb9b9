/*
 * Checks the preset path from card to download. It covers VideoListAdapter loading a preview with
 * Glide and opening GalleryActivity with the card's extras, and GalleryActivity showing its image,
 * asking for storage before it queues the DNG download, and loading then showing its interstitial
 * ad. Native graphics mode lets Bitmap encode and Glide decode real PNG data, so the image tests
 * use a locally written file instead of the network. GalleryActivity is built directly from an
 * intent carrying "images" and the fixed DNG URL.
 */
package org.zendaza.freepresetnew;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PresetTest {
    /**
     * Its last path segment, 45.dng, is the file name the download test expects.
     */
    private static final String DNG = "http://presets.example//preset//45.dng";

    /** A small PNG of the test's own, as a file:// URL. */
    private static String imageUrl() throws IOException {
        // Makes a new temp file on each call, deleted when the JVM exits.
        File file = File.createTempFile("preset", ".png");
        file.deleteOnExit();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // An 8×8 bitmap filled red, compressed to PNG; the quality of 100 is ignored for PNG.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** Glide decodes on its own threads and hands the result to the main looper. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about 5 s in all; each idle delivers any result that
        // Glide has posted to the main looper.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    private static GalleryActivity gallery(String images) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("images", images).putExtra("dngs", DNG);
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    @Test
    public void presetCardShowsItsImage() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        // A one-item list replaces the activity's adapter, so the card loads the local image and
        // not a network one.
        List<Custom_Items> list = new ArrayList<>(Arrays.asList(new Custom_Items(imageUrl(), DNG)));
        recyclerView.setAdapter(new VideoListAdapter(list, activity));
        // Lays out the RecyclerView so that position 0 has a holder.
        shadowOf(getMainLooper()).idle();
        awaitImage(recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image));
    }

    @Test
    public void tappingCardOpensGallery() {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        // Position 0 of the activity's own list; its extras must be that preset's jpg and dng
        // URLs.
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://presets.example//preset//1.jpg", intent.getStringExtra("images"));
        assertEquals("http://presets.example//preset//1.dng", intent.getStringExtra("dngs"));

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Position 4 is expected to be an empty slot; building and binding its holder by hand
        // checks that binding leaves it without a click listener.
        RecyclerView.ViewHolder emptySlot = adapter.createViewHolder(recyclerView, adapter.getItemViewType(4));
        adapter.bindViewHolder(emptySlot, 4);
        assertFalse(emptySlot.itemView.hasOnClickListeners());
    }

    @Test
    public void previewShowsImage() throws Exception {
        GalleryActivity activity = gallery(imageUrl());
        // Lets the activity's start-up work on the main looper run before waiting for Glide.
        shadowOf(getMainLooper()).idle();
        awaitImage(activity.findViewById(R.id.viewImage));
    }

    @Test
    public void downloadAsksForStorageThenEnqueues() {
        // With null images, only the download and ad paths are exercised.
        GalleryActivity activity = gallery(null);
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        // The first click, with no storage permission granted, must request both permissions and
        // queue nothing.
        activity.findViewById(R.id.setBackground).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, downloads.getRequestCount());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.setBackground).performClick();
        // After the grant, the same click must queue exactly one request.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(DNG), request.getUri());
        assertEquals("application/dng", request.getMimeType());
        // The file takes the URL's last path segment and goes in a Download directory.
        assertEquals("45.dng", request.getDestination().getLastPathSegment());
        assertTrue(request.getDestination().getPath().contains("/Download/"));
        assertEquals("Preset Downloaded Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialLoadsAndShows() {
        gallery(null);
        // Delivers the ad's loaded callback, which was posted during start-up; the test expects
        // the activity to show the ad once it has loaded and to log both events under its tag.
        shadowOf(getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GalleryActivity")) {
            messages.add(item.msg);
        }
        assertTrue(messages.contains("Interstitial ad is loaded and ready to be displayed!"));
        assertTrue(messages.contains("Interstitial ad displayed."));
    }
}
