package org.zendaza.freepresetnew;

/**
 * Maps Constant.color to a theme in Constant.theme; it writes only shared static state and returns
 * nothing.
 */
class Methods {

    public void setColorTheme() {
        // Cases are packed ARGB ints in signed form, e.g. 0xFF000000 is -16777216. Every branch,
        // default included, now sets AppTheme, so any color gives the same theme; to give a color
        // its own style, change only its case.
        switch (Constant.color) {
            case -16777216:
                Constant.theme = R.style.AppTheme;
                break;

            case -16738680:
                Constant.theme = R.style.AppTheme;
                break;

            case -16728876:
                Constant.theme = R.style.AppTheme;
                break;

            case -16537100:
                Constant.theme = R.style.AppTheme;
                break;

            case -14575885:
                Constant.theme = R.style.AppTheme;
                break;

            case -12627531:
                Constant.theme = R.style.AppTheme;
                break;

            case -11751600:
                Constant.theme = R.style.AppTheme;
                break;

            case -10453621:
                Constant.theme = R.style.AppTheme;
                break;

            case -10011977:
                Constant.theme = R.style.AppTheme;
                break;

            case -8825528:
                Constant.theme = R.style.AppTheme;
                break;

            case -7617718:
                Constant.theme = R.style.AppTheme;
                break;

            case -6543440:
                Constant.theme = R.style.AppTheme;
                break;

            case -6381922:
                Constant.theme = R.style.AppTheme;
                break;

            case -3285959:
                Constant.theme = R.style.AppTheme;
                break;

            case -1499549:
                Constant.theme = R.style.AppTheme;
                break;

            case -769226:
                Constant.theme = R.style.AppTheme;
                break;

            case -43230:
                Constant.theme = R.style.AppTheme;
                break;

            case -26624:
                Constant.theme = R.style.AppTheme;
                break;

            case -16121:
                Constant.theme = R.style.AppTheme;
                break;

            case -5317:
                Constant.theme = R.style.AppTheme;
                break;

            default:
                Constant.theme = R.style.AppTheme;
                break;
        }
    }
}
