package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import com.my.mail.R;

import ru.pelraro.utils.Locator;

/**
 * Loads images of an account: the avatars of addresses from the avatar server (the sign-in
 * server's address, see AvatarUrlCreator), and the images of URLs (the items of an order).
 */
public class ImageLoader {
    private static final int AVATAR_SIZE = 180;

    /**
     * The avatar of the address, loaded in the calling thread; null when it can't be had.
     */
    @Nullable
    @WorkerThread
    public BitmapDrawable loadAvatar(String email, Context context) {
        String url = Locator.locate(context, AvatarUrlCreator.class).createAvatarUrl(email, null, AVATAR_SIZE);
        Bitmap bitmap = download(url);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Shows the default avatar in the view, then the address's avatar once it has loaded.
     */
    public void loadAvatar(ImageView view, String email, Context context) {
        view.setImageResource(R.drawable.ic_avatar_default);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            BitmapDrawable avatar = loadAvatar(email, context);
            if (avatar != null) {
                main.post(() -> view.setImageDrawable(avatar));
            }
        }, "AvatarLoader").start();
    }

    /**
     * Loads the image of the URL, at the size given, into the callback once it has loaded.
     */
    public void loadImage(String url, BaseBitmapDownloadedCallback callback, int width, int height, Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = download(url);
            if (bitmap != null) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                main.post(() -> callback.onBitmapDownloaded(scaled));
            }
        }, "ImageLoader").start();
    }

    @Nullable
    @WorkerThread
    private static Bitmap download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
