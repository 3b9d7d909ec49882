/*
 * Robolectric tests that drive the Editor as a user would. Buttons are found by their visible text
 * and clicked, dialogs are answered through ShadowAlertDialog, and the main looper is idled after
 * each click so posted work runs before the assertions. Sticker gestures are built as three-event
 * touch sequences at a point mapped through the sticker's matrix.
 */
package torroria.bookcovermakerpro;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.soundcloud.android.crop.Crop;
import com.xiaopo.flying.sticker.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.ArrayList;

import torroria.bookcovermakerpro.Utility.SaveImage;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    ActivityController<Editor> controller;
    Editor editor;

    @Before
    public void start() {
        start(new Intent());
    }

    Editor start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible. Calling start
        // again replaces both controller and editor.
        controller = Robolectric.buildActivity(Editor.class, intent).setup();
        return editor = controller.get();
    }

    void click(String text) {
        ArrayList<View> found = new ArrayList<>();
        // The match is a case-insensitive containment on text, and the first match in tree order
        // is clicked; no match makes found.get(0) throw.
        editor.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    View dialogView() {
        // Returns the view that the latest dialog was given through setView: the picker's swatch
        // row or the text dialog's EditText.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    void press(int button) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    void pickRed() {
        // Swatch 0 has hue 360 * 0 / 8 = 0, which HSVToColor turns into Color.RED; the positive
        // button then delivers it.
        click(((ViewGroup) dialogView()).getChildAt(0));
        press(BUTTON_POSITIVE);
    }

    TextSticker addText(String text) {
        click("Add text");
        ((EditText) dialogView()).setText(text);
        press(BUTTON_POSITIVE);
        // Relies on the Editor selecting the sticker it just added.
        return (TextSticker) editor.selectedView;
    }

    float[] at(Sticker sticker) {
        // The local point (1, 1) sits just inside the sticker's top-left corner, so after mapping
        // it lies within the bounds that contains() checks.
        float[] point = {1, 1};
        sticker.matrix.mapPoints(point);
        return point;
    }

    void touch(Sticker sticker, int move, long time) {
        float[] point = at(sticker);
        for (int action = 0; action < 3; action++) {
            // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE, sent in that order
            // one millisecond apart. Only the first is at the mapped point; the other two are
            // shifted by move on both axes.
            int by = action == MotionEvent.ACTION_DOWN ? 0 : move;
            editor.stickerLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + action, action, point[0] + by, point[1] + by, 0));
        }
    }

    @Test
    public void startsOnTemplatePictureOrNothing() throws Exception {
        assertNull(editor.stickerLayout.getBackground());
        // A TEMPLATE drawable id sets a background, while an intent with no extras leaves none.
        assertNotNull(start(new Intent().putExtra("TEMPLATE", R.drawable.back_2)).stickerLayout.getBackground());
        File picture = new File(editor.getCacheDir(), "p.png");
        picture.createNewFile();
        // A file URI string in PIC_PATH gives a background even when the file is empty.
        assertNotNull(start(new Intent().putExtra("PIC_PATH", Uri.fromFile(picture).toString())).stickerLayout.getBackground());
    }

    @Test
    public void backgroundPanelShowsEffectAndItsOpacity() {
        click("Backgrounds");
        click("Blur");
        click(editor.plainBacksRV.getChildAt(1));
        assertNotNull(editor.effectLayout.getDrawable());
        editor.effectBar.setProgress(90);
        // A bar value of 90 becomes image alpha 90, a one-to-one mapping.
        assertEquals(90, editor.effectLayout.getImageAlpha());
        click("Close");
        // Close hides the panel holding the effect controls.
        assertEquals(View.GONE, editor.relativeLayout.getVisibility());
    }

    @Test
    public void canvasColourComesFromThePicker() {
        click("Canvas colour");
        pickRed();
        assertEquals(Color.RED, ((ColorDrawable) editor.stickerLayout.getBackground()).getColor());
    }

    @Test
    public void colorStartGivesGradientOrSolidColour() {
        // PIC_PATH "color" opens the background dialog at start. Red, then the positive "Gradient"
        // button, then red again gives a red-to-red GradientDrawable; the neutral "Solid" button
        // later gives a plain ColorDrawable.
        start(new Intent().putExtra("PIC_PATH", "color"));
        pickRed();
        press(BUTTON_POSITIVE);
        pickRed();
        assertTrue(editor.stickerLayout.getBackground() instanceof GradientDrawable);
        editor.gradientDialog.show();
        pickRed();
        press(BUTTON_NEUTRAL);
        assertEquals(Color.RED, ((ColorDrawable) editor.stickerLayout.getBackground()).getColor());
    }

    @Test
    public void textIsAddedAndEditedOnDoubleTap() {
        TextSticker text = addText("Hello");
        // Adding a text switches Container to its third child, at index 2.
        assertEquals(2, editor.Container.getDisplayedChild());
        touch(text, 0, 100);
        // Two taps 100 ms apart count as a double tap, which opens the edit dialog filled with the
        // sticker's current text.
        touch(text, 0, 200);
        assertEquals("Hello", ((EditText) dialogView()).getText().toString());
        ((EditText) dialogView()).setText("World");
        press(BUTTON_POSITIVE);
        assertEquals("World", text.getText());
    }

    @Test
    public void fontTapSetsTheSelectedTextTypeface() {
        TextSticker text = addText("Hi");
        click("Fonts");
        click("Comic");
        click(editor.fontRv.getChildAt(1));
        // The text's typeface has to equal the one drawn in cell 1, which shows the tap applied
        // that cell's font.
        assertEquals(((TextView) editor.fontRv.getChildAt(1)).getTypeface(), text.paint.getTypeface());
    }

    @Test
    public void patternFillsTheSelectedTextOrAsksForOne() {
        click("Add text");
        // Cancelling the add-text dialog leaves no text selected, so the pattern tap can only
        // toast.
        press(BUTTON_NEGATIVE);
        click(editor.textEffectRv.getChildAt(0));
        assertEquals("Select Text First !", ShadowToast.getTextOfLatestToast());
        TextSticker text = addText("Hi");
        click(editor.textEffectRv.getChildAt(0));
        // A pattern is applied as a BitmapShader on the text paint.
        assertTrue(text.paint.getShader() instanceof BitmapShader);
    }

    @Test
    public void shadowBarsAndColourShadeTheSelectedText() {
        TextSticker text = addText("Hi");
        editor.shadowRadius.setProgress(7);
        // The bar value passes straight through, so 7 gives a shadow radius of 7.
        assertEquals(7, shadowOf(text.paint).getShadowRadius(), 0);
        click("Shadow colour");
        pickRed();
        assertEquals(Color.RED, shadowOf(text.paint).getShadowColor());
    }

    @Test
    public void textColourComesFromThePicker() {
        TextSticker text = addText("Hi");
        click("Text colour");
        pickRed();
        assertEquals(Color.RED, text.paint.getColor());
    }

    @Test
    public void stickerTapAddsIt() {
        click("Stickers");
        click("Funny");
        click(editor.stickerRv.getChildAt(1));
        assertNotNull(editor.selectedView);
    }

    @Test
    public void galleryImageIsCroppedIntoASticker() throws Exception {
        click("Gallery");
        ShadowActivity activity = shadowOf(editor);
        // The first result, for the gallery picker, makes the Editor start a crop. The crop's
        // output file is created so that decoding it can succeed.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.EMPTY));
        Intent crop = activity.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new File(output.getPath()).createNewFile();
        activity.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertNotNull(editor.selectedView);
        // A crop error shows the message of the exception sent in the "error" extra.
        activity.receiveResult(crop, Crop.RESULT_ERROR, new Intent().putExtra("error", new IOException("No image")));
        assertEquals("No image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapSelectsDragMovesAndPauseLocks() {
        TextSticker text = addText("Hi");
        float x = at(text)[0];
        touch(text, 100, 100);
        // Dragging by 100 moves the text by 100 on x.
        assertEquals(x + 100, at(text)[0], 0.1);
        click("Stickers");
        click(editor.stickerRv.getChildAt(0));
        touch(text, 0, 500);
        // A plain tap on the text selects it again after another sticker has been added.
        assertSame(text, editor.selectedView);
        controller.pause();
        touch(text, 100, 900);
        // While paused, the same drag leaves the text where it was.
        assertEquals(x + 100, at(text)[0], 0.1);
    }

    @Test
    public void saveWritesANewPngEachTime() {
        click("Save");
        click("Save");
        // Each save writes a file under a new name, so two saves give two files.
        assertEquals(2, SaveImage.folder().listFiles().length);
    }

    @Test
    public void asksForStorageAndAsksBeforeLeaving() {
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With read already granted, the request that is made asks for exactly one permission.
        assertEquals(1, shadowOf(start(new Intent())).getLastRequestedPermission().requestedPermissions.length);
        editor.onBackPressed();
        // Back opens a confirmation; the negative button stays on the screen and the positive one
        // finishes the activity.
        press(BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        press(BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
