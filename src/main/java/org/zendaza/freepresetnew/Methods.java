/*
 * Maps the shared Constant.color to a style resource written into Constant.theme, so a caller must
 * set the color first and read the theme afterwards. The switch matches the exact int, alpha byte
 * included: a value without alpha, such as 0x009688, does not match the 0xFF009688 case and goes
 * to default. 0xFF3B5998, the initial value in Constant, has no case of its own and also reaches
 * default.
 */
package org.zendaza.freepresetnew;

class Methods {

    /**
     * Reads and writes only static fields of Constant, and Methods has no fields of its own, so
     * every Methods instance gives the same result.
     */
    public void setColorTheme() {
        // Cases are ARGB colors. Every branch, default included, now sets AppTheme, so any color
        // gives the same theme; to give a color its own style, change only its case.
        switch (Constant.color) {
            // Literals with the top byte 0xFF are negative Java ints; switch matches them by exact
            // value, so this has no effect on which case is taken.
            case 0xFF000000:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF009688:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF00BCD4:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF03A9F4:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF2196F3:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF3F51B5:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF4CAF50:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF607D8B:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF673AB7:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF795548:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF8BC34A:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF9C27B0:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFF9E9E9E:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFFCDDC39:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFFE91E63:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFFF44336:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFFFF5722:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFFFF9800:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFFFFC107:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xFFFFEB3B:
                Constant.theme = R.style.AppTheme;
                break;

            default:
                Constant.theme = R.style.AppTheme;
                break;
        }
    }
}
