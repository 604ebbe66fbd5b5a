package com.ixvonex.weightTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvonex.weightTracker.utility.SharedPrefManager;

/**
 * Settings screen. The notes switch is saved as soon as it is tapped. MainActivity finishes when
 * it opens this screen, so leaving through back or up starts it again.
 */
public class InfoActivity extends AppCompatActivity {

    private Switch switchNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        switchNotes = findViewById(R.id.switchNotes);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        switchNotes.setChecked(SharedPrefManager.getAddNote(this));
        switchNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefManager.setAddNote(InfoActivity.this, isChecked);
            }
        });
    }

    public void btnProfileClicked(View view) {
        // ProfileActivity starts MainActivity when it is left, so this screen closes behind it.
        startActivity(new Intent(this, ProfileActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
