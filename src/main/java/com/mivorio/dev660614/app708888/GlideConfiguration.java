package com.mivorio.dev660614.app708888;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Makes Glide prefer ARGB_8888 decoding, trading memory for full colour depth.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {

  @Override
  public final void a(f_2 builder) {
    builder.g = (DecodeFormat.PREFER_ARGB_8888);
  }

}
