package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Shows an image that ImageLoader downloads in its view; the placeholder until it has loaded.
 */
public class BaseBitmapDownloadedCallback {
    private final ImageView view;

    public BaseBitmapDownloadedCallback(ImageView view) {
        this.view = view;
    }

    /**
     * Shows the placeholder, which stays when the image can't be had.
     */
    public void showPlaceholder(@DrawableRes int placeholder) {
        view.setImageResource(placeholder);
    }

    public void onBitmapDownloaded(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
