/*
 * Loads a picture into a view. OkGo downloads it to a file tagged with the activity, then the file
 * is decoded into a bitmap and set on the view.
 */
package com.zentazo.cesu.util.image;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class ImageLoader {

    /**
     * Downloads the picture at the URL and shows it in the view.
     */
    public static void load(Activity activity, String url, final ImageView imageView) {
        // Tagging with the activity lets all of that activity's pending downloads be cancelled
        // together.
        OkGo.<File>get(url)
                .tag(activity)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        imageView.setImageBitmap(BitmapFactory.decodeFile(response.body().getPath()));
                    }
                });
    }
}
