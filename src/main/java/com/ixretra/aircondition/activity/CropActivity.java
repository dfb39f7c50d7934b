/*
 * Shows an image for cropping at a fixed aspect ratio, lets the user turn it by quarter turns, and
 * writes the cropped result as a PNG file in the app cache directory. onCreate reads the source
 * image and the ratio from the intent extras, loads a downscaled bitmap into the crop view, and
 * only then binds the three buttons. Confirm hands the saved file's path back under the "data"
 * extra with RESULT_OK. Cancel, or a save that throws, finishes without setting a result.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.BLBitmapUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.BLFileUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.common.app.BLStorageUtils;
import com.ixretra.aircondition.view.OnSingleClickListener;
import com.ixretra.aircondition.view.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CropActivity extends BaseActivity {
    private ImageButton mCancelButton;
    private ImageButton mRotateButton;
    private ImageButton mConfimButton;

    private CropImageView mCropImageView;
    private static final int ROTATE_NINETY_DEGREES = 90;

    private Uri mImageUri;
    private String mImagePath;
    private int mAspectRatioX;
    private int mAspectRatioY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_layout);
        // A file path or a content Uri may be passed; the path is preferred below.
        mImageUri = getIntent().getParcelableExtra("INTENT_IMAGE_URI");
        mImagePath = getIntent().getStringExtra("INTENT_IMAGE_PATH");
        // Missing ratio extras default to 0 and are passed to the crop view unchanged.
        mAspectRatioX = getIntent().getIntExtra("INTENT_CROP_X", 0);
        mAspectRatioY = getIntent().getIntExtra("INTENT_CROP_Y", 0);

        mCropImageView = (CropImageView) findViewById(R.id.cropImageView);
        mCropImageView.setFixedAspectRatio(true);
        mCropImageView.setAspectRatio(mAspectRatioX, mAspectRatioY);
        // The path wins when both are given; if neither yields a usable path, no bitmap is set.
        if (mImagePath != null) {
            // Decoding is bounded to two thirds of the stored screen size; multiplying before
            // dividing keeps integer precision, e.g. a width of 1080 gives 1080*2/3 = 720.
            mCropImageView.setImageBitmap(BLBitmapUtils.getBitmapFromFile(
                    new File(mImagePath), BLSettings.P_WIDTH * 2 / 3, BLSettings.P_HEIGHT * 2 / 3));
        } else if (mImageUri != null
                && !TextUtils.isEmpty(BLCommonUtils.getPhotoPath(this, mImageUri))) {
            mCropImageView.setImageBitmap(BLBitmapUtils.getBitmapFromFile(
                    new File(BLCommonUtils.getPhotoPath(this, mImageUri)), BLSettings.P_WIDTH * 2 / 3,
                    BLSettings.P_HEIGHT * 2 / 3));
        }

        // findView must run before setListener, which dereferences the button fields it fills.
        findView();
        setListener();
    }

    private void findView() {
        mCancelButton = (ImageButton) findViewById(R.id.btn_cancel);
        mRotateButton = (ImageButton) findViewById(R.id.btn_rotate);
        mConfimButton = (ImageButton) findViewById(R.id.btn_save);
    }

    private void setListener() {
        mCancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                finish();
            }
        });

        mRotateButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // Each press adds one quarter turn, so four presses bring the image back to its
                // start.
                mCropImageView.rotateImage(ROTATE_NINETY_DEGREES);
            }
        });

        mConfimButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                try {
                    // A millisecond timestamp in the name makes each confirm write a new file
                    // rather than overwrite the last one.
                    String filePath = BLStorageUtils.CACHE_PATH + File.separator + System.currentTimeMillis() + ".png";
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    Bitmap mBitmap = mCropImageView.getCroppedImage();
                    // PNG is lossless, so Android ignores the quality argument of 0 here.
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);

                    byte[] buff = outputStream.toByteArray();
                    File destinationFile = new File(filePath);
                    BLFileUtils.saveBytesToFile(buff, destinationFile);
                    Intent intent = new Intent();
                    // Only the path travels back, which keeps the result intent small whatever the
                    // bitmap size.
                    intent.putExtra("data", filePath);
                    setResult(RESULT_OK, intent);
                } catch (Exception e) {
                    // Any failure while cropping, encoding or writing shows a toast, and the
                    // screen still closes below.
                    BLCommonUtils.toastShow(CropActivity.this, R.string.str_common_fail);
                }
                finish();
            }
        });
    }
}
