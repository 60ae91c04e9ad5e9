/*
 * Shows a popup dialog at the bottom of the given activity with two buttons. One button closes it
 * and starts a product purchase through AppSdk. The other closes it and starts loading an ad with
 * AppSdk's ADappADID. The static field holds the most recently shown dialog, which dismiss()
 * closes if it is on screen.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.android.com.R;

public class FloatingWindow {
 private static Dialog dialog;

    public static void show(Activity activity) {
        // Each call replaces the static field, but the listeners capture this local, so a button
        // always dismisses its own dialog even after a later show() has replaced the field.
        final Dialog shown = dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_floating_window);
        dialog.setTitle("Test Window");
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            // 设置Dialog背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        Button buttonClose = dialog.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                AppSdk.getInstance().jsCallPurchaseProduct("gplay_coin_10","customdata");
            }
        });

        Button buttonAnother = dialog.findViewById(R.id.buttonAnother);
        buttonAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                AppSdk.getInstance().jsCallStartLoadNewAd(AppSdk.getInstance().ADappADID);
            }
        });
        dialog.show();
    }

    /**
     * Does nothing before the first show() or when the latest dialog is already closed; a dialog
     * that a later show() replaced is no longer reachable here.
     */
    public static void dismiss() {
        if (dialog != null ) {
            if(dialog.isShowing())
            dialog.dismiss();
        }
    }
    
}
