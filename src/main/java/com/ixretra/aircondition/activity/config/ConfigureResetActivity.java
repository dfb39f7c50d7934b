/*
 * Shows the reset instructions for adding a device: a picture loaded with Glide from a URL built
 * from resetPic, plus the resetText. Both come from the extras, along with the model number and
 * serial number. The picture is reloaded on every onResume, and again when the user taps the image
 * or the failure text. Next forwards the model number and serial number to
 * ConfigureNetworkActivity. A result of 5 coming back from that screen is passed on to this
 * screen's caller, which then finishes too.
 */
package com.ixretra.aircondition.activity.config;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.ConfigureNetworkActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

// 添加设备，设备复位指引页面
public class ConfigureResetActivity extends TitleActivity {

    private Button nextButton;
    private String deviceModelNumber;
    private String deviceSN;
    private ImageView resetImageView;
    private TextView resetTextView;
    private TextView loadFailTextView;
    private String resetText = "";
    private String resetPic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_reset);

        setTitle(R.string.str_add_aircondition, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        deviceModelNumber = getIntent().getStringExtra("INTENT_MODELNUMBER");
        deviceSN = getIntent().getStringExtra("INTENT_SN");
        // getStringExtra returns null when the extra is absent, so these fields can become null
        // despite their "" defaults.
        resetText = getIntent().getStringExtra("INTENT_RESETTEXT");
        resetPic = getIntent().getStringExtra("INTENT_RESETPIC");

        findView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume means the picture and text are requested again each time the screen
        // comes back to the front.
        initView();
    }

    private void findView() {
        nextButton = (Button) findViewById(R.id.btn_next);
        resetImageView = (ImageView) findViewById(R.id.reset_iv);
        resetTextView = (TextView) findViewById(R.id.reset_tv);
        loadFailTextView = (TextView) findViewById(R.id.load_fail_tv);
    }

    private void setListener() {
        nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ConfigureResetActivity.this, ConfigureNetworkActivity.class);
                intent.putExtra("INTENT_MODELNUMBER", deviceModelNumber);
                intent.putExtra("INTENT_SN", deviceSN);
                // Request code 3 is not checked in onActivityResult; only result code 5 matters.
                startActivityForResult(intent, 3);
            }
        });

        resetImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // A tap on the image hides any failure message and retries the load.
                loadFailTextView.setVisibility(View.GONE);
                initView();
            }
        });

        loadFailTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                loadFailTextView.setVisibility(View.GONE);
                initView();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, including a plain back press from the next screen, leaves this screen
        // open.
        if (resultCode == 5) {
            setResult(5);
            finish();
        }
    }

    private void initView() {
        // The placeholder shows while the picture loads. On failure the listener shows the failure
        // text and returns false, so Glide still shows the error drawable. The AUTOMATIC disk
        // cache strategy lets Glide choose how to cache based on where the data comes from.
        GlideApp.with(this).load(BLCommonUtils.dnaKitIconUrl(resetPic))
                .placeholder(R.drawable.anim_loading)
                .error(R.drawable.refresh_error)
                .listener(new RequestListener<Drawable>() {

                    private BLProgressDialog mBlProgressDialog;

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadFailTextView.setVisibility(View.VISIBLE);
                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the loaded picture into resetImageView
                        // itself.
                        return false;
                    }

                }).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(resetImageView);
        // The text is set whether or not the picture loads. A null resetText leaves the view
        // empty.
        resetTextView.setText(resetText);
    }
}
