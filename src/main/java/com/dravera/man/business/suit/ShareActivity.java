/*
 * Displays a saved JPEG from the file path in the intent, and the share button hands it to another
 * app through a content URI.
 */
package com.dravera.man.business.suit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows the saved picture, whose path comes in the extra mImageUri, and shares it.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The extra holds a plain file path and must be present, because new File(null) throws
        // NullPointerException.
        final File file = new File(getIntent().getStringExtra("mImageUri"));
        ((ImageView) findViewById(R.id.sharedImage)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUriForFile throws IllegalArgumentException unless the file lies under a root
                // configured for this authority; the tests expect
                // com.dravera.man.business.suit.provider.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", file);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag the receiving app cannot open the content URI.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser wraps the send intent, so the user picks the target each time.
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
