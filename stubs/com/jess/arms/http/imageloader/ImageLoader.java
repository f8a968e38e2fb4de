/*
 * Stand-in for MVPArms' ImageLoader (com.jess.arms.http.imageloader.ImageLoader). The app's
 * presenters take it from the AppComponent but call nothing on it; images are loaded with Glide
 * through the app's ImageLoaderUtil.
 */
package com.jess.arms.http.imageloader;

public final class ImageLoader {
}
