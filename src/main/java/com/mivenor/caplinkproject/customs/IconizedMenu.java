/*
 * Shows a popup menu anchored to a view, with item icons forced on, and forwards item selection to
 * one optional listener. Callers fill getMenu(), usually through getMenuInflater(), set the
 * listener, then call show().
 */
package com.mivenor.caplinkproject.customs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * A popup menu anchored to a view that shows its items' icons.
 */
@SuppressLint("RestrictedApi")
public class IconizedMenu {

    private final Context mContext;
    private final MenuBuilder mMenu;
    private final MenuPopupHelper mPopup;
    /**
     * Null until setOnMenuItemClickListener is called. The callback reads it on every selection,
     * so it can be replaced even after the popup is built.
     */
    private OnMenuItemClickListener mMenuItemClickListener;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public IconizedMenu(Context context, View anchor) {
        mContext = context;
        mMenu = new MenuBuilder(context);
        mMenu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // With no listener the selection is reported as not handled (false). Otherwise the
                // listener's own answer goes back to MenuBuilder.
                return mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        mPopup = new MenuPopupHelper(context, mMenu, anchor);
        // Without this the popup lists the items without their icons.
        mPopup.setForceShowIcon(true);
    }

    public Menu getMenu() {
        return mMenu;
    }

    public MenuInflater getMenuInflater() {
        // Each call returns a new inflater that fills whatever Menu it is given, so pass it
        // getMenu() to fill this popup.
        return new SupportMenuInflater(mContext);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void show() {
        mPopup.show();
    }
}
