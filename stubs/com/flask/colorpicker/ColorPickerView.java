// Stand-in for the colour picker library, written from this project's calls.
package com.flask.colorpicker;

public class ColorPickerView {
    /**
     * The library's WHEEL_TYPE also has CIRCLE, but only FLOWER exists here.
     */
    public enum WHEEL_TYPE { FLOWER }
}
