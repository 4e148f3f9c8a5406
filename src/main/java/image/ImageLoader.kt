package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a picture from its URL into an ImageView. */
object ImageLoader {
    fun load(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }
}
