package com.pellanix.forum.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hides a page's bottom bar while its list is scrolled down and shows it again when it is scrolled
 * up or the app bar is fully open.
 */
public class BmScrollingBehavior {

    public static void compactRecyclerView(RecyclerView recyclerView, AppBarLayout appBar, final View bottomBar) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && bottomBar.getTranslationY() == 0) {
                    bottomBar.animate().translationY(bottomBar.getHeight());
                } else if (dy < 0 && bottomBar.getTranslationY() > 0) {
                    bottomBar.animate().translationY(0);
                }
            }
        });
        appBar.addOnOffsetChangedListener((layout, offset) -> {
            if (offset == 0 && bottomBar.getTranslationY() > 0) {
                bottomBar.animate().translationY(0);
            }
        });
    }

    /**
     * The same for an AndroidX list and app bar (either may be null); topButton, when given, shows
     * while the list is scrolled away from its top.
     */
    public static void compactRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView,
                                           com.google.android.material.appbar.AppBarLayout appBar, final View bottomBar, final View topButton) {
        recyclerView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView rv, int dx, int dy) {
                if (bottomBar != null && dy > 0 && bottomBar.getTranslationY() == 0) {
                    bottomBar.animate().translationY(bottomBar.getHeight());
                } else if (bottomBar != null && dy < 0 && bottomBar.getTranslationY() > 0) {
                    bottomBar.animate().translationY(0);
                }
                if (topButton != null) {
                    topButton.setVisibility(rv.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                }
            }
        });
        if (appBar != null && bottomBar != null) {
            appBar.addOnOffsetChangedListener((layout, offset) -> {
                if (offset == 0 && bottomBar.getTranslationY() > 0) {
                    bottomBar.animate().translationY(0);
                }
            });
        }
    }
}
