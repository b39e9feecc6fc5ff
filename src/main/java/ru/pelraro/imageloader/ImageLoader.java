package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import ru.pelraro.utils.Locator;

/**
 * Loads images of an account.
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
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
