package com.teltetia.kidizzdaily.utils;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} of the type that {@link GlideRequests} keeps as its defaults.
 *
 * @see RequestOptions
 * @see GlideRequests
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  public GlideOptions apply(BaseRequestOptions<?> options) {
    // Only the settings explicitly set in options override the ones here. Other settings are kept.
    return (GlideOptions) super.apply(options);
  }

  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
}
