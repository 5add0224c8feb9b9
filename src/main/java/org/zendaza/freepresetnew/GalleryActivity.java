/*
 * Shows one preset's preview image and lets the user download its preset file. The preview URL
 * comes from the "images" extra of the launching intent and is drawn into the ImageView by Glide.
 * The button calls getPresetFile, which reads the "dngs" extra and hands it to the system
 * DownloadManager once both storage permissions are held. onCreate also starts loading an
 * interstitial ad whose listener shows it as soon as it loads.
 */
package org.zendaza.freepresetnew;

import android.Manifest;
import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class GalleryActivity extends AppCompatActivity {
    private static final String TAG = "GalleryActivity";

    private ImageView imageView;
    private Button setBack;

    /**
     * Created in onCreate; the listener inside it calls show() on this same field, so it must be
     * assigned before loadAd runs.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Log.d(TAG, "onCreate: started.");

        imageView = findViewById(R.id.viewImage);
        setBack = findViewById(R.id.setBackground);

        // Glide loads asynchronously and binds the request to this activity's lifecycle, so a
        // pending load is dropped when the activity goes away.
        Glide.with(this)
                .load(getIntent().getStringExtra("images"))
                .into(imageView);


        setBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresetFile();
            }
        });
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Called after setAdListener so that the load callbacks, including the one that shows the
        // ad, reach the listener.
        interstitialAd.loadAd();

    }

    /**
     * Downloads only when both READ and WRITE external storage are granted; otherwise it asks for
     * them with request code 1 and returns without waiting for the answer.
     */
    public void getPresetFile() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // The file name comes from the URL's last path segment: for a URL ending in "/3.dng"
            // the file is saved as 3.dng under the public Downloads directory.
            Uri uri = Uri.parse(getIntent().getStringExtra("dngs"));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("My Preset");
            request.setDescription("Downloading");
            Toast.makeText(getApplicationContext(), "Preset Downloaded Successfully", Toast.LENGTH_SHORT).show();
            // Keeps a notification visible while the download runs and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Keeps the entry out of the system Downloads app listing.
            request.setVisibleInDownloadsUi(false);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            request.setMimeType("application/dng");
            downloadManager.enqueue(request);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }

    }


}
