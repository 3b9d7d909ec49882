// Stand-in for the colour picker library, written from this project's calls.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
