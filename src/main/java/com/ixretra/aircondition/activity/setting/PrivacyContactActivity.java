/*
 * Shows a contact phone number and mail address and hands each to another app when tapped. Both
 * handlers read the text currently shown in their view, so whatever the layout displays is what
 * gets dialled or mailed. A missing handler app is caught, and the tap then does nothing.
 */
package com.ixretra.aircondition.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class PrivacyContactActivity extends TitleActivity {

    private TextView phoneTextView;

    private TextView mailTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_contact);
        setTitle(R.string.str_privacy_contact,Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        findView();
        setListener();
    }

    private void findView() {
        phoneTextView = (TextView) findViewById(R.id.privacy_phone);
        mailTextView = (TextView) findViewById(R.id.privacy_mail);
    }

    private void setListener() {
        phoneTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // The number is taken as displayed; text "123 456" gives the URI "tel:123 456".
                // ACTION_DIAL opens a prefilled dialer without placing the call.
                String phoneNumber = phoneTextView.getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                // NEW_TASK starts the dialer in its own task rather than on top of this activity's
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No dialer installed; nothing to open.
                }
            }
        });

        mailTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                String mailAddrss = "mailto:" + mailTextView.getText().toString();
                // ACTION_SENDTO with a mailto URI limits matching apps to those that handle mail
                // addresses.
                Intent intent=new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(mailAddrss));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No mail app installed; nothing to open.
                }
            }
        });
    }
}
