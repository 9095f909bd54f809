/*
 * Builds Intents for dialing, texting, e-mail, taking a photo and opening arbitrary URLs. All
 * except the camera Intent carry FLAG_ACTIVITY_NEW_TASK, so they can be started from the
 * application Context. The make and get variants only forward to the build methods.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 常用 Intent
 */
public class IntentUtils {

    public static Intent buildDialIntent(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent buildSmsIntent(String phone) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent buildEmailIntent(String address) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** 拍照，照片写入 file */
    public static Intent buildImageCaptureIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(file));
        // The grant flags let the camera app write the photo through a content Uri returned by
        // toUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent getCameraIntent(File file) {
        return buildImageCaptureIntent(file);
    }

    public static Intent makeCallIntent(String phone) {
        return buildDialIntent(phone);
    }

    public static Intent makeSmsIntent(String phone) {
        return buildSmsIntent(phone);
    }

    public static Intent makeEmailIntent(String address) {
        return buildEmailIntent(address);
    }

    /** 能打开 url（含 intent: 与第三方 App 的 scheme）的 Intent，没有可处理的应用时返回 null */
    public static Intent buildLaunchIntent(String url) {
        Intent intent;
        try {
            // URI_INTENT_SCHEME lets intent: strings be parsed into their encoded Intent, while
            // ordinary scheme URLs become a VIEW Intent carrying that data.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return null;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing component and selector drops any explicit target written into the url, and the
        // BROWSABLE category limits matches to activities that accept browsable launches.
        intent.setComponent(null);
        intent.setSelector(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(AppHolder.getApplication().getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    /** 应用声明了 ${packageName}.fileprovider 时用 content Uri，否则用 file Uri */
    private static Uri toUri(File file) {
        Context context = AppHolder.getApplication();
        try {
            // getUriForFile throws when the authority or file path is not configured, and that
            // case falls back to a plain file Uri.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }
}
