/*
 * Runs the book-cover editing screen: a StickerLayout canvas gets its background from a template
 * resource, a picked image path or the gradient dialog, and text and image stickers are placed on
 * it. Toolbar handlers show one of four panels in the ViewFlipper and refill the matching
 * ComponentsFragment list by category index. The activity listens to the canvas and keeps the last
 * added or clicked sticker in selectedView. Color, shadow and text-effect changes are applied to
 * that sticker, then passed to replace so the canvas redraws. Gallery images go through pick,
 * square crop and decode before becoming stickers, and saving hands the canvas to SaveImage.
 */
package torroria.bookcovermakerpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import torroria.bookcovermakerpro.AdsLib.AdsHelper;
import torroria.bookcovermakerpro.AppInterface.OnItemAddedListener;
import torroria.bookcovermakerpro.AppInterface.OnItemChangeListener;
import torroria.bookcovermakerpro.Dialogs.AppColorDialog;
import torroria.bookcovermakerpro.Dialogs.Dialogs;
import torroria.bookcovermakerpro.OwnFragments.ComponentsFragment;
import torroria.bookcovermakerpro.Utility.AppPermissions;
import torroria.bookcovermakerpro.Utility.Constants;
import torroria.bookcovermakerpro.Utility.SaveImage;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.soundcloud.android.crop.Crop;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;

public class  Editor extends AppCompatActivity implements StickerView.OnStickerOperationListener, SeekBar.OnSeekBarChangeListener, OnItemAddedListener, OnItemChangeListener {
    StickerLayout stickerLayout;
    ImageView effectLayout,frameLayout;
    ViewFlipper Container;
    /**
     * Last sticker reported by onStickerAdded or onStickerClicked, and null until the first one.
     * The shadow, text-effect and text-edit handlers check that it is a TextSticker before using
     * it.
     */
    Sticker selectedView;
    SeekBar effectBar,shadowRadius,shadowX,shadowY;
    Animation in;
    RelativeLayout relativeLayout,parentLayout;
    RelativeLayout drawingCanvas;
    RecyclerView plainBacksRV,fontRv,stickerRv,textEffectRv;
    ComponentsFragment backgroundFragment, fontFragment,stickerFragment,textEffectFragment;
    /**
     * Current category index for each list, starting at 0 and set by the tab handlers, so
     * reopening a panel shows the last chosen category.
     */
    int  stickCat,backCat,fontCat;
    /**
     * Tab views currently highlighted in each category row; each stays null until its row is first
     * tapped.
     */
    View mFontView, mBackView, mStickView;
    AdsHelper adsHelper;
    /**
     * Holds a drawable resource id from the TEMPLATE extra (default 0), used only when picPath is
     * null.
     */
    int templatePath;
    String picPath;
    /**
     * Shadow settings shared by the three shadow seek bars and the shadow color picker. Every
     * change reapplies all four together, so each must keep its latest value even while no text is
     * selected.
     */
    int x,y ,radius,shadowColor;
    Dialogs.gradientDialog gradientDialog;
    AppPermissions appPermissions;
    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        //Ads Banner On Editor
        adsHelper=new AdsHelper(this);
        adsHelper.showBanner();
        adsHelper.loadInterstitialAd();

        parentLayout=findViewById(R.id.parent_layout);
        Intent intent=getIntent();
        // PIC_PATH is either absent (use the template), the literal "color" (open the gradient
        // dialog) or an image Uri string; backgroundFunc sorts these cases.
        templatePath=intent.getIntExtra("TEMPLATE",0);
        picPath=intent.getStringExtra("PIC_PATH");
       appPermissions=new AppPermissions(this);
       appPermissions.checkForReadPermission();
       appPermissions.checkForWritePermission();
        relativeLayout = findViewById(R.id.include_container);
        drawingCanvas = findViewById(R.id.drawing_canvas);
        Container = findViewById(R.id.include_layout);
        stickerLayout = findViewById(R.id.drawing_space);
        effectLayout =  findViewById(R.id.effect_layout);
        effectBar =  findViewById(R.id.effect_opacity);
        // Must come after effectBar is found, since it attaches the opacity listener to it.
        setEffectBar();

        plainBacksRV =  findViewById(R.id.plainBacksRV);
        fontRv = findViewById(R.id.fontsRV);
        stickerRv = findViewById(R.id.stickerRV);
         textEffectRv = findViewById(R.id.textEffectRv);
        shadowRadius=findViewById(R.id.shadowRadius);
        shadowX=findViewById(R.id.shadowX);
        shadowY=findViewById(R.id.shadowY);
        // Starting shadow values, used for the first setShadow call if the user changes only one
        // bar or the color.
        y=2;x=2;radius=2;
        shadowColor=Color.BLUE;
        stickCat = 0;
        backCat = 0;
        fontCat = 0;

        stickerLayout.setOnStickerOperationListener(this);
         // The background list drives the effect overlay and its opacity bar, while the font,
         // sticker and text-effect lists all act on the sticker canvas.
         backgroundFragment = new ComponentsFragment(this, plainBacksRV, effectLayout, effectBar);
        fontFragment = new ComponentsFragment(this, fontRv, stickerLayout);
        stickerFragment = new ComponentsFragment(this, stickerRv, stickerLayout);
        textEffectFragment = new ComponentsFragment(this, textEffectRv,  stickerLayout);

        // Fills the background list with category 0 up front, so the panel is populated before any
        // tab is tapped.
        backgroundFragment.setBacksRecycleView(Constants.BACKGROUNDS[backCat], backCat);
        shadowRadius.setOnSeekBarChangeListener(this);
        shadowX.setOnSeekBarChangeListener(this);
        shadowY.setOnSeekBarChangeListener(this);
        // The dialog is created and wired before backgroundFunc runs, because the "color" case
        // shows it immediately and its callbacks land in onBackgroundColorChange or
        // onBackgroundGradientChange.
        gradientDialog=new Dialogs.gradientDialog(this);
        gradientDialog.setOnItemChangeListener(this);
        backgroundFunc(templatePath,picPath);
    }

    /**
     * Chooses the canvas background: a null picPath uses the resource id, "color" opens the
     * gradient dialog, and any other value is parsed as a Uri whose path is loaded as a drawable
     * file.
     */
    public void backgroundFunc(int path,String picPath)
    {

        if(picPath!=null){

            if(picPath.equals("color")){
                gradientDialog.show();
                Toast.makeText(this, picPath, Toast.LENGTH_LONG).show();
            }

            else{
                // Drawable.createFromPath returns null when the file can't be decoded, which
                // leaves the canvas with no background.
                stickerLayout.setBackground(Drawable.createFromPath(Uri.parse(picPath).getPath()));
            }

            }
        else
        {
            stickerLayout.setBackgroundResource(path);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The canvas is locked while the activity is paused and unlocked again in onResume.
        StickerLayout view = findViewById(R.id.drawing_space);
        view.setLocked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StickerLayout view = findViewById(R.id.drawing_space);
        view.setLocked(false);
    }

    /**
     * Hides the panel container only; the ViewFlipper keeps its current child.
     */
    public void crossFunc(View view) {
        relativeLayout.setVisibility(View.GONE);
    }

    public void setEffectBar() {

        effectBar.setOnSeekBarChangeListener (new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is used directly as the overlay alpha, which setImageAlpha reads as 0
                // (clear) to 255 (opaque).
                effectLayout.setImageAlpha(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shows the background panel (flipper child 0), refilled with the last chosen background
     * category.
     */
    public void backFunc(View view) {
        backgroundFragment.setBacksRecycleView(Constants.BACKGROUNDS[backCat], backCat);
        relativeLayout.setVisibility(View.VISIBLE);
        trasitionFunc(0);
    }

    /**
     * Highlights this tab and resets the background list to category 0.
     */
    public void blurBackFunc(View view) {
        viewBackSwitch(view);
        backCat = 0;
        backgroundFragment.setBacksRecycleView(Constants.BACKGROUNDS[backCat], backCat);

    }

    public void galleryFunc(View view) {

        // Opens the image picker; its result returns through onActivityResult with
        // Crop.REQUEST_PICK.
        Crop.pickImage(this);
    }

    public void backColorFunc(View view) {
        new AppColorDialog.ColorDialog(this, stickerLayout).showBackColorDialog();
    }

    /**
     * Shows the font panel (child 1) with the last chosen font category.
     */
    public void fontFunc(View view) {

        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
        relativeLayout.setVisibility(View.VISIBLE);
        trasitionFunc(1);
    }

    /**
     * Each font tab highlights itself, stores its index in fontCat (brush 0 through sans 7) and
     * refills the list from Constants.FONTS at that index.
     */
    public void brushFontFunc(View view) {
        viewFontSwitch(view);
        fontCat = 0;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);

    }

    public void comicFontFunc(View view) {
        viewFontSwitch(view);
        fontCat = 1;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void decorativeFontFunc(View view) {
        viewFontSwitch(view);
        fontCat = 2;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void groovyFontFunc(View view) {
        viewFontSwitch(view);
        fontCat = 3;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void loveFontFunc(View view) {
        viewFontSwitch(view);
        fontCat = 4;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void modernFontFunc(View view) {
        viewFontSwitch(view);
        fontCat = 5;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void oldFontFunc(View view) {
        viewFontSwitch(view);
        fontCat = 6;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    public void sansFontFunc(View view) {
        viewFontSwitch(view);
        fontCat = 7;
        fontFragment.setFontsRecycleView(Constants.FONTS[fontCat], fontCat);
    }

    /**
     * Opens the add-text dialog with null text, which onTextSelected receives with isEditing
     * false. It also switches to the text-effect panel (child 2) and registers this activity for
     * effect picks.
     */
    public void textFunc(View view) {
        Dialogs.AddTextDialog addTextDialog = new Dialogs.AddTextDialog(this, null);
         addTextDialog.setOnTextAddedListener(this);
        addTextDialog.show();
        relativeLayout.setVisibility(View.VISIBLE);
        trasitionFunc(2);
        textEffectFragment.setTextEffectRecycleView(Constants.TEXTPATTERN);
        textEffectFragment.setOnItemChangeListener(this);

    }

    /**
     * Shows the sticker panel (child 3) with the last chosen sticker category.
     */
    public void setFunc(View view) {
        relativeLayout.setVisibility(View.VISIBLE);
        trasitionFunc(3);
       stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    /**
     * Each sticker tab highlights itself, stores its index in stickCat (3D 0 through simple 4) and
     * refills the list from Constants.ITEMS.
     */
    public void func3d(View view) {
        viewStickSwitch(view);
        stickCat = 0;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    public void func2d(View view) {
        viewStickSwitch(view);
        stickCat = 1;
       stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    public void funcFunny(View view) {
        viewStickSwitch(view);
        stickCat = 2;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    public void funcFunky(View view) {
        viewStickSwitch(view);
        stickCat = 3;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    public void funcSimple(View view) {
        viewStickSwitch(view);
        stickCat = 4;
        stickerFragment.setStickerRecycleView(Constants.ITEMS[stickCat], stickCat);
    }

    /**
     * Locks the canvas before SaveImage captures it. The lock remains until onResume unlocks it,
     * and the interstitial is shown after the save call returns.
     */
    public void saveFunc(View view) {
        relativeLayout.setVisibility(View.VISIBLE);
        stickerLayout.setLocked(true);
        SaveImage saveImage =new SaveImage(this, drawingCanvas,stickerLayout);
        saveImage.SaveNow();
        adsHelper.showInterstitialAd();
    }


    /**
     * Passes selectedView as it is, null included, to the color dialog for the selected sticker.
     */
    public void colorFunc(View view) {
        new AppColorDialog.ColorDialog(this, selectedView, stickerLayout).showColorDialog();
    }

    // Picked images are cropped first, then added as an image sticker
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

         // Only the crop library's two request codes are handled. A successful pick starts the
         // crop, and a crop result is handled whatever its result code.
         if (requestCode == Crop.REQUEST_PICK || requestCode == Crop.REQUEST_CROP) {
             if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
                 beginCrop(result.getData());
             } else if (requestCode == Crop.REQUEST_CROP) {
                 handleCrop(resultCode, result);
             }
         }
    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same "cropped" file in the cache directory, so each new crop
        // replaces the previous output.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(this);
    }

    /**
     * On success the cropped file is decoded and added as an image sticker, an error shows its
     * message, and any other code, such as a cancel, does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Bitmap bitmap=BitmapFactory.decodeFile(Crop.getOutput(result).getPath());
           stickerLayout.addImageSticker(bitmap);
         } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the previously highlighted background tab to white and marks the tapped one light
     * gray. The casts require both views to be TextViews, and the font and sticker versions below
     * work the same way.
     */
    public void viewBackSwitch(View view) {

        if (mBackView != null)
            ((TextView) mBackView).setTextColor(Color.WHITE);

        ((TextView) view).setTextColor(Color.LTGRAY);
        mBackView = view;

    }

    public void viewFontSwitch(View view) {

        if (mFontView != null)
            ((TextView) mFontView).setTextColor(Color.WHITE);

        ((TextView) view).setTextColor(Color.LTGRAY);
        mFontView = view;

    }

    public void viewStickSwitch(View view) {

        if (mStickView != null)
            ((TextView) mStickView).setTextColor(Color.WHITE);

        ((TextView) view).setTextColor(Color.LTGRAY);
        mStickView = view;

    }

    /**
     * Shows flipper child n with a fade-in. Callers use 0 for backgrounds, 1 for fonts, 2 for text
     * effects and 3 for stickers.
     */
    public void trasitionFunc(int n) {
        in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Container.setFlipInterval(1000);
        Container.setDisplayedChild(n);
        Container.setAnimation(in);

    }

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
            // New stickers become the selection right away, so style changes apply to the sticker
            // just added.
            selectedView=sticker;
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
            selectedView=sticker;
    }

    /**
     * Only reopens the text dialog when the current selection is a text sticker, and seeds it with
     * the tapped sticker's text rather than the null used by textFunc.
     */
    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            if(selectedView!=null) {
                if (selectedView instanceof TextSticker) {
                    Dialogs.AddTextDialog addTextDialog = new Dialogs.AddTextDialog(this, ((TextSticker) sticker).getText());
                    addTextDialog.setOnTextAddedListener(this);
                    addTextDialog.show();
                }
            }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Each shadow bar stores its value, then reapplies the whole shadow to a selected text
        // sticker. For example, moving shadowX to 7 with radius 2, y 2 calls setShadow(2, 7, 2,
        // shadowColor). With no text selected, the reminder toast appears only when progress is
        // exactly 2 for radius or 5 for X and Y, not on every step.
        switch (seekBar.getId()){
            case R.id.shadowRadius:
                radius=i;
                if(selectedView!=null&&selectedView instanceof TextSticker) {
                    ((TextSticker)selectedView).setShadow(radius,x,y,shadowColor);
                    stickerLayout.replace(selectedView);

                }else if(i==2) {
                    Toast.makeText(this, "Select Text First !", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.shadowY:
                y=i;
                if(selectedView!=null&&selectedView instanceof TextSticker) {
                    ((TextSticker)selectedView).setShadow(radius,x,y,shadowColor);
                    stickerLayout.replace(selectedView);

                }else if(i==5) {
                    Toast.makeText(this, "Select Text First !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shadowX:
                x=i;
                if(selectedView!=null&&selectedView instanceof TextSticker) {
                    ((TextSticker)selectedView).setShadow(radius,x,y,shadowColor);
                    stickerLayout.replace(selectedView);

                }else if(i==5) {
                    Toast.makeText(this, "Select Text First !", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The live selection listener does nothing, so a color takes effect only when "ok" is pressed.
     */
    public void shadowColorFunc(View view) {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose Shadow color")
                .initialColor(Color.rgb(100,100,10))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Toast.makeText(getApplicationContext(), "color", Toast.LENGTH_SHORT).show();
                        // The chosen color is stored in shadowColor only when a text sticker is
                        // selected; otherwise the last shadow color stays in place.
                        if(selectedView instanceof TextSticker){
                            shadowColor=selectedColor;
                            ((TextSticker)selectedView).setShadow(radius,x,y,selectedColor);
                            stickerLayout.replace(selectedView);

                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onTextSelected(String text , Boolean isEditing) {

        // When editing, the selected text sticker gets the new text. When adding, a new text
        // sticker is created, and onStickerAdded then makes it the selection.
        if (isEditing) {
            if(selectedView instanceof TextSticker){
                ((TextSticker)selectedView).replaceTextSticker(selectedView,stickerLayout,text);
            }
        } else {


            stickerLayout.addTextSticker(text);
            Toast.makeText(this,"Double Tap To Edit",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onTextColorChanged(int color) {

    }

    @Override
    public void onTextEffectChanged(Bitmap bitmap) {

        // The effect bitmap becomes the selected text sticker's text image, and replace redraws
        // it.
        if (selectedView != null&&selectedView instanceof TextSticker ) {
            ((TextSticker) selectedView).setTextImage(bitmap);
            ((StickerLayout) findViewById(R.id.drawing_space)).replace(selectedView);
        } else {
            Toast.makeText(getApplicationContext(), "Select Text First !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the gradient dialog with a single color; it replaces any earlier background
     * drawable.
     */
    @Override
    public void onBackgroundColorChange(int color) {
         stickerLayout.setBackgroundColor(color);
     }

    @Override
    public void onBackgroundGradientChange(GradientDrawable drawable) {
        stickerLayout.setBackground(drawable);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation because leaving the editor discards the canvas; "Yes" finishes the
        // activity and "No" just closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("Exit");
        dialog.setMessage("Unsaved Data Will Be Lost");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        dialog.show();

    }
}
