/*
 * Asserts nothing: Robolectric builds the activity from the same intent shape the launcher sends,
 * and an indented outline of its visible views is written to standard output.
 */
package torroria.bookcovermakerpro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the screen named by -Dscreen (Editor or Saved) by the launcher intent; prints its views.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Without the property the Editor is shown; the value must name a class in the app
        // package.
        String app = "torroria.bookcovermakerpro", name = app + "." + System.getProperty("screen", "Editor");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, name);
        // A class that is not an Activity fails here with a ClassCastException.
        print(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get().getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only positive ids, which excludes NO_ID (-1), are printed by their resource entry name.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        // Each line gives the class name, the id name if any, and the text of a TextView, for
        // example "Button save Save".
        System.out.println(indent + view.getClass().getSimpleName() + id + (view instanceof TextView ? " " + ((TextView) view).getText() : ""));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Each level of nesting adds two spaces of indent.
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
