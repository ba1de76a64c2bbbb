/*
 * Shows the name and person_id extras from the launching intent as one line, e.g. "Name 42"; a
 * missing person_id shows as 0.
 */
package com.ibobplayer.ibo.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MovieCreditActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("name") + " " + getIntent().getIntExtra("person_id", 0));
        setContentView(text);
    }
}
