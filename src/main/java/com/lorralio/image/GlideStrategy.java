/*
 * Implements ImageStrategy with Glide by turning the settings held on an ImageLoader into one
 * Glide request. getRequestManager first picks the RequestManager that matches the kind of context
 * object, so the load follows that Activity's or Fragment's lifecycle. load then fixes the decoded
 * type, the source, the options and the size, in that order, and finally calls into(), which
 * starts the request.
 */
package com.lorralio.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

final class GlideStrategy implements ImageStrategy {
    @Override
    public void load(ImageLoader imageLoader) {
        RequestManager requestManager = getRequestManager(imageLoader.context);

        // Starts as a plain drawable request and is swapped for a GIF request only when isGif is
        // set, which is why the builder is typed with a wildcard.
        RequestBuilder<? extends Drawable> typeRequestBuilder = requestManager.asDrawable();
        if (imageLoader.isGif) {
            typeRequestBuilder = requestManager.asGif();
        }

        RequestBuilder<? extends Drawable> genericRequestBuilder;
        // Source priority: a non-null, non-empty url (trimmed) wins, then a non-zero resourceId,
        // and otherwise the error drawable itself is loaded as the image.
        if (imageLoader.url != null && !"".equals(imageLoader.url)) {
            genericRequestBuilder = typeRequestBuilder.load(imageLoader.url.trim());
        } else if (imageLoader.resourceId != 0) {
            genericRequestBuilder = typeRequestBuilder.load(imageLoader.resourceId);
        } else {
            genericRequestBuilder = typeRequestBuilder.load(imageLoader.error);
        }

        // The error drawable and the corner shape are applied only inside this block, so a loader
        // without a placeholder gets neither.
        if (imageLoader.placeholder != null) {
            RequestOptions requestOptions = RequestOptions.errorOf(imageLoader.error).placeholder(imageLoader.placeholder);
            if (imageLoader.circle != 0) {
                // Integer.MAX_VALUE means a full circle, any other value is a corner radius
                if (imageLoader.circle == Integer.MAX_VALUE) {
                    requestOptions.circleCrop();
                } else {
                    // The radius is in pixels, so circle = 16 rounds every corner with a 16 px
                    // radius instead of cropping to a circle.
                    requestOptions.transform(new RoundedCorners(imageLoader.circle));
                }
            }

            genericRequestBuilder.apply(requestOptions);
        }

        // Both sizes must be non-zero; width 200 with height 0 leaves sizing to Glide and the
        // target view.
        if (imageLoader.width != 0 && imageLoader.height != 0) {
            genericRequestBuilder.override(imageLoader.width, imageLoader.height);
        }


        genericRequestBuilder.into(imageLoader.view);
    }

    /**
     * Checks FragmentActivity before Activity because it is a subclass and must reach its own
     * overload; Fragments are not Contexts, so both Fragment kinds are tested after the Context
     * branch, and null or any other type throws IllegalArgumentException.
     */
    private RequestManager getRequestManager(Object context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (context instanceof Context) {
            if (context instanceof FragmentActivity) {
                return Glide.with((FragmentActivity) context);
            } else if (context instanceof Activity) {
                return Glide.with((Activity) context);
            } else {
                return Glide.with((Context) context);
            }
        } else if (context instanceof Fragment) {
            return Glide.with((Fragment) context);
        } else if (context instanceof androidx.fragment.app.Fragment) {
            return Glide.with((androidx.fragment.app.Fragment) context);
        }
        throw new IllegalArgumentException("This object is illegal");
    }
}
