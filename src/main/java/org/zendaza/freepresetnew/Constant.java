/*
 * Holds mutable static settings shared across classes; Methods.setColorTheme reads color and
 * writes theme.
 */
package org.zendaza.freepresetnew;

class Constant {
    public static int nav_clicked = 0;
    public static Boolean isNavClicked = false;
    public static int color = 0xFF3B5998;
    public static Boolean isToggle = true;
    public static int theme = R.style.AppTheme;
}
