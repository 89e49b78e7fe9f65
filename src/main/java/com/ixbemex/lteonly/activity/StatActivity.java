/*
 * Shows the start layout and, when its start button is tapped, launches MainActivity_n with the
 * boolean extra isaddshow set to true. MainActivity_nTest shows that this extra is what turns
 * AdFlag on.
 */
package com.ixbemex.lteonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixbemex.lteonly.R;

import unnamed.BaseActivity;

/** The start screen that MainActivity's back opens. Its button leads into MainActivity_n. */
public class StatActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stat);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StatActivity.this, MainActivity_n.class).putExtra("isaddshow", true));
            }
        });
    }
}
