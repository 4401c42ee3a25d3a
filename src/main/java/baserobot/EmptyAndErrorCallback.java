/*
 * Declares callbacks that show an empty state or an error state, with or without a drawable, or
 * that build the error display from an error model.
 */
package baserobot;

import android.graphics.drawable.Drawable;

import model.ErrorModel;

public interface EmptyAndErrorCallback {
    void setupEmpty(Drawable drawable, String titleStr, String infoStr);

    void setupEmpty(String titleStr, String infoStr);

    void setupError(Drawable drawable, String titleStr, String infoStr);

    void setupError(String titleStr, String infoStr);

    void setupErrorModel(ErrorModel errorModel);
}
