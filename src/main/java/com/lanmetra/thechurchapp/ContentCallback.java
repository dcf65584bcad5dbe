package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * showView receives the inflated root layout; applyTitle passes setTitleText only non-blank titles.
 */
public interface ContentCallback
{
   public void showView(View view);
   public void setTitleText(String text);
}
