package ru.pelraro.imageloader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import ru.pelraro.serverapi.ServerCommandBase;

/**
 * Makes the addresses of the accounts' avatars on the sign-in server: GET
 * /avatar?email=...&amp;name=...&amp;size=... answers with the image.
 */
public class AvatarUrlCreator {
    private final Context context;

    public AvatarUrlCreator(Context context) {
        this.context = context;
    }

    /**
     * @param size the side of the square image in pixels
     */
    public String createAvatarUrl(String email, @Nullable String name, int size) {
        return Uri.parse(ServerCommandBase.getServerUrl(context)).buildUpon().appendEncodedPath("avatar")
                .appendQueryParameter("email", email)
                .appendQueryParameter("name", name == null ? "" : name)
                .appendQueryParameter("size", String.valueOf(size))
                .build().toString();
    }
}
