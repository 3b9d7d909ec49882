/*
 * Shows saved covers as a four-column grid of the files found in one folder on external storage.
 * Tapping a cell opens ShareActivity with that cell's position.
 */
package torroria.bookcovermakerpro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torroria.bookcovermakerpro.Adapters.LibraryAdapter;
import torroria.bookcovermakerpro.Adapters.RecyclerItemClickListener;
import torroria.bookcovermakerpro.AdsLib.AdsHelper;

import java.io.File;

public class Saved extends AppCompatActivity{
    AdsHelper adsHelper;
    File[] libraryFiles;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved);
        adsHelper=new AdsHelper(this);
        adsHelper.showBanner();
        adsHelper.showExtraBanner();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

         // File.listFiles returns null when the folder doesn't exist or can't be read, and this
         // result goes to the adapter as it is.
         libraryFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"BCM PRO SAVED TORRORIA").listFiles();

        mRecyclerView = findViewById(R.id.recycleViewLibrary);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles,this));

        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this,mRecyclerView,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only the position within the listing is sent, not the file itself.
                        openShareActivity(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );
    }

    public void openShareActivity(int pos){
        Intent in =new Intent(this,ShareActivity.class);
        in.putExtra("IMG_ID",pos);

        startActivity(in);

    }
}
