/*
 * Contract for supplying an array of class names, given an Android Context.
 */
package com.mivorio.dev660614.app708888;

import android.content.Context;

public interface ClassNameProvider {

    public String[] getClassNamesArray(Context context);
}
