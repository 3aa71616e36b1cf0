package com.calvomex.aitao.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.calvomex.aitao.ui.App;

/**
 * Helpers of the share card that have no counterpart in AppUtils.
 */
public class CommonUtils {
    /**
     * A rounded rectangle; stroke width and radius are in dp.
     */
    public static Drawable createDrawable(String fillColor, String strokeColor, float strokeWidth, int radius) {
        // Color.parseColor throws IllegalArgumentException for an unparsable colour, so both
        // colours must be "#RRGGBB", "#AARRGGBB" or a known colour name.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(fillColor));
        drawable.setStroke(AppUtils.dpToPx(strokeWidth), Color.parseColor(strokeColor));
        drawable.setCornerRadius(AppUtils.dpToPx(radius));
        return drawable;
    }

    public static Drawable createDrawable(String fillColor, String strokeColor, int radius) {
        // Uses the default hairline stroke of 0.5dp.
        return createDrawable(fillColor, strokeColor, 0.5f, radius);
    }

    /**
     * Saves the bitmap to the picture gallery; returns null when it could not be written.
     */
    public static Uri saveBitmap(Bitmap bitmap) {
        // The millisecond timestamp keeps titles apart between shares. insertImage returns null
        // when the insert fails, which becomes the null return.
        String url = MediaStore.Images.Media.insertImage(App.getInstance().getContentResolver(), bitmap, "share_" + System.currentTimeMillis(), null);
        return url == null ? null : Uri.parse(url);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip is on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Records when the user last shared a product.
     */
    public static void markSharing() {
        // Stored as epoch milliseconds under "share_time".
        StorageUtils.put("share_time", System.currentTimeMillis());
    }
}
