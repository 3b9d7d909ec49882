/*
 * tapSecondCover puts two empty PNG files in the save folder, opens Saved, and sends a tap 5 px
 * inside the second grid cell; it then returns the intent that Saved started. The empty-grid test
 * relies on a folder that does not exist counting as zero items.
 */
package torroria.bookcovermakerpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import torroria.bookcovermakerpro.Utility.SaveImage;

// The Saved screen and the share screen that it opens.
@RunWith(RobolectricTestRunner.class)
public class SavedTest {
    Intent tapSecondCover() throws Exception {
        SaveImage.folder().mkdirs();
        new File(SaveImage.folder(), "a.png").createNewFile();
        new File(SaveImage.folder(), "b.png").createNewFile();
        Saved saved = Robolectric.setupActivity(Saved.class);
        RecyclerView grid = saved.findViewById(R.id.recycleViewLibrary);
        View second = grid.getChildAt(1);
        for (int action = 0; action < 2; action++) {
            // Actions 0 then 1, ACTION_DOWN then ACTION_UP, one millisecond apart, which the
            // gesture detector counts as a single tap.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, action, action, second.getX() + 5, second.getY() + 5, 0));
        }
        return shadowOf(saved).getNextStartedActivity();
    }

    @Test
    public void noFolderIsAnEmptyGrid() {
        RecyclerView grid = Robolectric.setupActivity(Saved.class).findViewById(R.id.recycleViewLibrary);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensTheShareScreenAtThatPosition() throws Exception {
        Intent share = tapSecondCover();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // IMG_ID carries the adapter position of the tapped cell, here 1.
        assertEquals(1, share.getIntExtra("IMG_ID", -1));
    }

    @Test
    public void shareScreenShowsThatCoverAndSharesIt() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, tapSecondCover()).setup().get();
        ImageView cover = share.findViewById(R.id.shareImage);
        // The share screen decoded the second listed file, the same index that was tapped.
        assertEquals(SaveImage.folder().listFiles()[1].getPath(),
                shadowOf(((BitmapDrawable) cover.getDrawable()).getBitmap()).getCreatedFromPath());
        ((ViewGroup) cover.getParent()).getChildAt(1).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A content scheme shows the file was shared through FileProvider rather than as a file
        // path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
