/*
 * Two dialogs that report through listeners. AddTextDialog asks for a text and hands it to an
 * OnItemAddedListener. gradientDialog chains colour pickers with a Solid/Gradient choice between
 * them and hands the result to an OnItemChangeListener. Each listener has to be set before a
 * button is pressed, because the button handlers call it directly.
 */
package torroria.bookcovermakerpro.Dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import torroria.bookcovermakerpro.AppInterface.OnItemAddedListener;
import torroria.bookcovermakerpro.AppInterface.OnItemChangeListener;

public class Dialogs {

    // Asks for a text. A null text adds a new one; a given text is shown for editing.
    public static class AddTextDialog {
        Context context;
        String text;
        OnItemAddedListener listener;

        public AddTextDialog(Context context, String text) {
            this.context = context;
            this.text = text;
        }

        public void setOnTextAddedListener(OnItemAddedListener listener) {
            this.listener = listener;
        }

        public void show() {
            EditText editText = new EditText(context);
            editText.setText(text);
            // isEditing comes from whether the text field was non-null, not from what was typed,
            // so confirming an empty edit still reports an edit. Cancel reports nothing.
            new AlertDialog.Builder(context)
                    .setTitle(text == null ? "Add Text" : "Edit Text")
                    .setView(editText)
                    .setPositiveButton("OK", (dialog, which) -> listener.onTextSelected(editText.getText().toString(), text != null))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    // Applies a picked colour alone ("Solid") or as a gradient into a second one ("Gradient").
    public static class gradientDialog {
        Context context;
        OnItemChangeListener listener;

        public gradientDialog(Context context) {
            this.context = context;
        }

        public void setOnItemChangeListener(OnItemChangeListener listener) {
            this.listener = listener;
        }

        public void show() {
            // For example, picking red and then "Gradient" opens a second picker that starts at
            // red; picking blue there gives a TOP_BOTTOM gradient from red at the top to blue at
            // the bottom. "Solid" applies red alone. Dismissing the middle dialog applies nothing.
            AppColorDialog.pick(context, "Choose Background color", Color.WHITE, first -> new AlertDialog.Builder(context)
                    .setTitle("Background")
                    .setPositiveButton("Gradient", (dialog, which) -> AppColorDialog.pick(context, "Choose Gradient color", first,
                            second -> listener.onBackgroundGradientChange(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{first, second}))))
                    .setNeutralButton("Solid", (dialog, which) -> listener.onBackgroundColorChange(first))
                    .show());
        }
    }
}
