package ru.pelraro.imageloader

import android.content.Context
import android.widget.ImageView
import com.my.mail.R

/**
 * Loads the images of an account into views. The avatar service is outside the app and has no
 * replacement here, so a contact's avatar is the default one.
 */
class ImageLoader {
    fun loadAvatar(view: ImageView, email: String, context: Context) {
        view.setImageResource(R.drawable.ic_avatar_default)
    }
}
