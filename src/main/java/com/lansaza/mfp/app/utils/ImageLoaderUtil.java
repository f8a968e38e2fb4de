/*
 * Loads user avatars and other images into views with Glide. The avatar methods show a
 * gender-based drawable when the url is blank, and otherwise load a circle-cropped image.
 * loadUserAvatar first turns a relative path into a full url through getUrlPath. The other two
 * methods differ in caching: loadLocalImage skips both memory and disk caches, while loadNetUrlImg
 * caches everything.
 */
package com.lansaza.mfp.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lansaza.mfp.R;

/**
 * Glide加载图片的工具类
 */

public class ImageLoaderUtil {
    /**
     * A blank or whitespace-only url gives gender 0 the male drawable and any other value the
     * female one. A non-blank url is loaded as given, with no disk caching.
     */
    public static void loadUserAvatarFromLocal(Context context, String url, AppCompatImageView imageView, int gender) {
        if (StringUtils.isTrimEmpty(url)) {
            if(gender == 0){
                imageView.setImageResource(R.drawable.user_male);
            }else{
                imageView.setImageResource(R.drawable.user_female);
            }

        }else{
            RequestOptions options = RequestOptions.circleCropTransform()
                    .skipMemoryCache(false) //是否缓存内存中
                    .placeholder(R.drawable.gray_default_user_bg)
                    .error(R.drawable.gray_default_user_bg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE); //是否缓存磁盘
            Glide.with(context).asBitmap().apply(options).load(url).into(imageView);
        }



    }

    public static void loadUserAvatar(Context context, String url, AppCompatImageView imageView, int gender) {
        if (StringUtils.isTrimEmpty(url)) {
            if(gender == 0){
                imageView.setImageResource(R.drawable.user_male);
            }else{
                imageView.setImageResource(R.drawable.user_female);
            }

        }else{
            // The view's current drawable is shown while loading, and dontAnimate skips the
            // transition. On error, gender 1 shows the female drawable and any other value the
            // male one.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(gender == 1 ? R.drawable.user_female : R.drawable.user_male)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).asBitmap().apply(options).load(getUrlPath(url)).into(imageView);
        }



    }

    /**
     * A string containing "http" anywhere is returned unchanged. Anything else gets the fixed host
     * prefix, so "a/b.png" becomes the prefix plus "a/b.png", and null becomes the prefix plus
     * "null".
     */
    public static String getUrlPath(String str) {
        if (!TextUtils.isEmpty(str) && str.contains("http"))
            return str;
        String urlFormat = "https://images.example/";
        return urlFormat + str;
    }


    /**
     * 加载glide
     */
    public static void loadLocalImage(Context context, Object obj, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true) //是否缓存内存中
                .diskCacheStrategy(DiskCacheStrategy.NONE); //是否缓存磁盘
        Glide.with(context).asBitmap().load( obj ) .apply(options).load( obj ).into( imageView);
    }


    /**
     * 加载glide  网络图片
     */
    public static void loadNetUrlImg(Context context, String url, ImageView imageView) {

        // The suffix is added only to strings containing "http", and the changed string is what
        // Glide loads.
        if (!TextUtils.isEmpty(url) && url.contains("http"))
            url = url + "#url_ignore";

        RequestOptions options = RequestOptions.noTransformation()
                .placeholder(imageView.getDrawable())
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asBitmap().apply(options).load(url) .into(imageView);
    }
}
