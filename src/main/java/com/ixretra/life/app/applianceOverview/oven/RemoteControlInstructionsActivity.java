/*
 * Shows remote-control instructions for the appliance type given by the "sdi" intent extra.
 * onCreate sets the layout, requests injection from the application component, then initViews
 * fills the views. Codes "OV" and "SO" (any case) get the oven subtitle, a visible note and an
 * image loaded through Glide. Any other code gets the wash subtitle, a bundled image and a hidden
 * note. The close menu item and back both go through onBackPressed, which sets a result; the
 * toolbar navigation button calls finish directly and sets none.
 */
package com.ixretra.life.app.applianceOverview.oven;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.dev.R;

import java.util.Objects;

public class RemoteControlInstructionsActivity extends BaseActivity {

    private ImageView ivImageview; // applianceImage
    private TextView subTitle;
    private Toolbar toolbar;
    private Context context;
    private TextView subTitle1;
    private String sdi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_remote_control_instructions);
        ((Application) getApplication()).getAppComponent().inject(this);
        initViews();
    }

    private void initViews() {
        // equalsIgnoreCase is called on this value below, so the launching intent must supply the
        // "sdi" extra.
        sdi = getIntent().getStringExtra("sdi");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivImageview = (ImageView) findViewById(R.id.applianceImage);
        subTitle = (TextView) findViewById(R.id.subtitle);
        subTitle1 = (TextView) findViewById(R.id.subtitle1);
        // One ImageSpan serves both branches and draws ic_remote in place of a single character of
        // the subtitle.
        ImageSpan span = new ImageSpan(RemoteControlInstructionsActivity.this, R.drawable.ic_remote);
        if (sdi.equalsIgnoreCase("OV") || sdi.equalsIgnoreCase("SO")) {
            subTitle.setText(R.string.remote_ctrl_subtitle);
            subTitle1.setText(R.string.remote_ctrl_note);
            subTitle1.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString(subTitle.getText());
            // The span covers index 53 up to 54, so the icon replaces exactly the 54th character,
            // and the subtitle string must be at least 54 characters long or setSpan throws.
            ss.setSpan(span, 53, 54, 0);
            subTitle.setText(ss);
            // Glide loads the drawable asynchronously, so the image may appear after the text.
            Glide.with(this)
                    .load(R.drawable.rc_oven_inst)
                    .into(ivImageview);
        } else {
            ivImageview.setImageResource(R.drawable.remote_start_on);
            subTitle.setText(R.string.remote_ctrl_subtitle_wash);
            subTitle1.setVisibility(View.GONE);
            SpannableString ss = new SpannableString(subTitle.getText());
            ss.setSpan(span, 53, 54, 0);
            subTitle.setText(ss);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only action_close is handled, but true is returned for any item, so other items are
        // consumed with no action.
        switch (id) {
            case R.id.action_close:
                onBackPressed();
                break;
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_account, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The intent carries no extras, so the caller can tell this exit apart only by
        // REMOTE_INSTRUCTION_RESULT_CODE.
        Intent intent = new Intent();
        setResult(Constants.REMOTE_INSTRUCTION_RESULT_CODE, intent);
        super.onBackPressed();
    }
}
