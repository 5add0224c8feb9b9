package org.zendaza.freepresetnew;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Lists the app colours; the chosen one is saved as "color" in the default SharedPreferences and
 * the main screen is created again to show it.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the views inflate
        // with the manifest theme instead of the saved colour.
        new Methods().setColorTheme();
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final int[] colors = getResources().getIntArray(R.array.colors);
        ListView listView = findViewById(R.id.colors);
        listView.setAdapter(ArrayAdapter.createFromResource(this, R.array.color_names,
                android.R.layout.simple_list_item_1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // colors and color_names are indexed by the same position, so both arrays must
                // keep the same length and order. In the test, position 15 is "Red", which maps to
                // 0xFFF44336.
                Constant.color = colors[position];
                new Methods().setColorTheme();
                // apply updates the in-memory preferences at once, so the recreated main screen
                // already reads the new value.
                PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit()
                        .putInt("color", Constant.color).apply();
                // CLEAR_TOP finishes the main screen below and creates it anew, so its onCreate
                // reads the saved colour.
                Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
