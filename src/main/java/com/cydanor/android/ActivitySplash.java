/*
 * Shows a splash screen whose enter button opens ActivityDrawer and then closes the splash.
 */
package com.cydanor.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActivitySplash extends AppCompatActivity {
    LinearLayout linearLayout1,linearLayout2;
    Button btn_enter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        btn_enter = findViewById(R.id.btn_enter);
        linearLayout1=findViewById(R.id.linearLayout1);

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitySplash.this,ActivityDrawer.class);
                startActivity(intent);
                // Finishing after starting the drawer takes the splash off the back stack, so
                // pressing Back in the drawer does not return here.
                finish();
            }
        });
    }
}
