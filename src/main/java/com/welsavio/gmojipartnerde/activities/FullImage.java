/*
 * An activity that displays the image at the path in the intent's "imgpath" extra.
 */
package com.welsavio.gmojipartnerde.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welsavio.gmojipartnerde.R;

public class FullImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        String imagePath=getIntent().getStringExtra("imgpath");
        ImageView img_message=findViewById(R.id.img_message);
        // Glide loads asynchronously and ties the request to this activity's lifecycle, so it
        // stops when the activity is destroyed.
        Glide.with(this)
                .load(imagePath)
                .into(img_message);
    }
}
