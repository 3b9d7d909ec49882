/*
 * onCreate resolves the cover's file once and keeps it, and shareFunc later wraps that same file
 * as a content URI for a send chooser.
 */
package torroria.bookcovermakerpro;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import torroria.bookcovermakerpro.Utility.SaveImage;

import java.io.File;

// Shows the saved cover at IMG_ID, listed as Saved lists the folder, and shares it.
public class ShareActivity extends AppCompatActivity {
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The index matches only if the folder's listing has not changed since the Saved screen
        // was built. A missing IMG_ID gives the first file.
        file = SaveImage.folder().listFiles()[getIntent().getIntExtra("IMG_ID", 0)];
        ((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    public void shareFunc(View view) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "Share Cover"));
    }
}
