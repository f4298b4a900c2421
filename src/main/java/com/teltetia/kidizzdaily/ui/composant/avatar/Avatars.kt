/*
 * Shows a user's avatar as a round image loaded with Glide. ShowAvatar builds one Glide request
 * setup and passes it down through a composition local, so the GlideImage inside uses those
 * thumbnail and crossfade settings. The image address is looked up by user id in the shared
 * loaded-avatar map. A grayscale filter is applied when saturation is true.
 */
package com.teltetia.kidizzdaily.ui.composant.avatar

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.imageResource
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.LocalGlideRequestBuilder

object Avatars {
    @Composable
    fun ShowAvatar(
        userid: Int,
        avatarMap: MutableState<out Map<Int, String>>,
        saturation: Boolean = false
    ) {
        // A thumbnail at 0.6 first loads a copy at 60% of full size, and the crossfade blends in
        // the full image when it arrives.
        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(LocalContext.current).asDrawable()
                .thumbnail(0.6f)
                .transition(DrawableTransitionOptions.withCrossFade())
        Surface(shape = CircleShape) {
            // GlideImage reads LocalGlideRequestBuilder, so without this provider the settings
            // above would not be used.
            CompositionLocalProvider(LocalGlideRequestBuilder provides requestBuilder) {
                GlideImage(
                    // the image URL is read from the shared loaded-avatar map
                    imageModel = MainSharedViewModel.avatarLoaded.value[userid].toString(),
                    modifier = Modifier.size(dimensionResource(R.dimen._avatarItem)),
                    colorFilter = if (saturation) {
                        // Saturation 0 removes all color, drawing the avatar in grayscale.
                        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                    } else {
                        // Saturation 1 leaves the avatar's colors unchanged.
                        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(1f) })
                    },
                    placeHolder = ImageBitmap.imageResource(id = R.drawable.empty),
                    error = ImageBitmap.imageResource(id = R.drawable.emptyavatar)
                )
            }
        }
    }
}
