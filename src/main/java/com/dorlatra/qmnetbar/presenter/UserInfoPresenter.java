/*
 * Drives the profile screen's edits. Dialogs collect a new field value or start a gallery pick, a
 * camera capture or a crop, and every change ends in update, which sends one POST to the profile
 * endpoint on the io scheduler. A successful answer replaces the stored UserInfo and refreshes the
 * view; failures are posted on the default EventBus as EventBusInfoLogin. The view must be the
 * hosting Activity, because dialogs and activity results are started through a cast of it.
 * detachView cancels pending updates.
 */
package com.dorlatra.qmnetbar.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.EventBusInfoLogin;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.dorlatra.qmnetbar.contract.UserInfoView;
import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.FileUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The profile screen: picks an avatar from the gallery (1122) or the camera (1123), crops it
 * (1124) and uploads it; edits nickname, gender, email and signature. Every change goes to the
 * server at AppConstants.updateUserInfoUrl, which answers the updated user; that is saved and the
 * view redrawn, or the server's message is posted as an EventBusInfoLogin.
 */
public class UserInfoPresenter {
    final Context context;
    final ApiClient apiClient;
    /**
     * One client serves all profile updates; each call runs synchronously inside fromCallable on
     * the io scheduler.
     */
    final OkHttpClient http = new OkHttpClient();
    final CompositeSubscription subscriptions = new CompositeSubscription();
    UserInfoView view;

    public UserInfoPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void attachView(UserInfoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void showAvatarDialog() {
        // The cast means attachView must receive an Activity; any other UserInfoView throws
        // ClassCastException here.
        Activity activity = (Activity) view;
        new AlertDialog.Builder(activity).setItems(new String[]{"从相册选择", "拍照"}, (dialog, which) -> {
            if (which == 0) {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), 1122);
            } else {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to the same temp file that the gallery branch fills, so both
                // sources reach the crop step by one path. The write grant lets the camera app
                // open that content Uri.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.uriFor(context, new File(getTempImagePath())))
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(camera, 1123);
            }
        }).show();
    }

    public void showEditDialog(String title, String current, String tag) {
        EditText input = new EditText((Activity) view);
        input.setText(current);
        new AlertDialog.Builder((Activity) view).setTitle(title).setView(input)
                .setPositiveButton("确定", (dialog, which) -> update(field(tag), input.getText().toString().trim(), null))
                .setNegativeButton("取消", null).show();
    }

    /** current is 0 for male, 1 for female; the other one is saved. */
    public void setGender(int current) {
        // Anything other than 0 counts as female, so both 1 and 2 switch the user to male.
        update("Sex", current == 0 ? "女" : "男", null);
    }

    /** Copies the picked picture to the temp image, which is then cropped. */
    public void handleGalleryResult(Intent result) {
        try (InputStream in = context.getContentResolver().openInputStream(result.getData());
             OutputStream out = new FileOutputStream(getTempImagePath())) {
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read stops returning data. A 20000-byte picture
            // takes three reads: 8192, 8192 and 3616.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            // A failed copy removes the partial file, so a half-written picture is not left for
            // the crop step.
            new File(getTempImagePath()).delete();
        }
    }

    public String getTempImagePath() {
        // The name under the app cache is fixed, so each pick or capture overwrites the previous
        // temp image.
        return context.getCacheDir() + "/avatar_temp.jpg";
    }

    public void cropImage(Uri uri) {
        // The screen hands a file:// Uri, which the crop app gets through the FileProvider.
        Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(FileUtils.uriFor(context, new File(uri.getPath())), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 200).putExtra("outputY", 200).putExtra("return-data", true);
        ((Activity) view).startActivityForResult(crop, 1124);
    }

    public void saveAvatar(Bitmap photo, String name) {
        // Writes the JPEG at quality 90 into the cache under name. uploadAvatar later reads the
        // same cache path, so both must be given the same name.
        try (OutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            EventBus.getDefault().post(new EventBusInfoLogin("头像保存失败"));
        }
    }

    public void uploadAvatar(String name) {
        update("HeadIMG", null, new File(context.getCacheDir(), name));
    }

    static String field(String tag) {
        // Any tag not listed here, including the signature's own, maps to Signature.
        switch (tag) {
            case "tag_nickname": return "NickName";
            case "tag_email": return "Email";
            case "tag_phone": return "Phone";
            default: return "Signature";
        }
    }

    /** Sends one field (or the avatar file) for the signed-in user and handles the answer. */
    void update(String field, String value, File avatar) {
        // The name is read once; the same value identifies the user and feeds the salted MD5
        // fingerprint that is sent beside it.
        String userName = UserInfo.getInstance().getUserName();
        HttpUrl.Builder url = HttpUrl.parse(AppConstants.updateUserInfoUrl).newBuilder()
                .addQueryParameter("UserName", userName)
                .addQueryParameter("FingerPrint", AppUtils.md5WithSalt(userName));
        // The body is empty by default, because plain field edits travel as query parameters and a
        // POST still needs a body.
        RequestBody body = RequestBody.create(null, new byte[0]);
        if (avatar == null) {
            url.addQueryParameter(field, value);
        } else {
            // The avatar goes as one multipart form part named after field (HeadIMG), carrying the
            // file's name and its JPEG bytes; the query keeps only UserName and FingerPrint.
            body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(field, avatar.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), avatar)).build();
        }
        Request request = new Request.Builder().url(url.build()).post(body).build();
        subscriptions.add(Observable.fromCallable(() -> {
            try (Response response = http.newCall(request).execute()) {
                // The answer is parsed as a full UserInfo. An empty body makes Gson return null,
                // which the subscriber treats as a failure; network and parse exceptions go to the
                // error handler.
                return new Gson().fromJson(response.body().string(), UserInfo.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // On success the new user is saved even if the screen has detached, so the stored
            // profile stays current; only the redraw is skipped.
            if (data != null && data.getSuccess() == 1) {
                UserInfo.saveUserInfo(data);
                if (view == null) return;
                // A field edit redraws the settings list; an avatar upload gets its own callback.
                if (avatar == null) view.refreshSettings();
                else view.onSettingsUpdated();
            } else {
                // With no parsed answer, a generic failure text is posted; otherwise the server's
                // own message is posted.
                EventBus.getDefault().post(new EventBusInfoLogin(data == null ? "修改失败" : data.getMessage()));
            }
        }, e -> EventBus.getDefault().post(new EventBusInfoLogin("网络错误，修改失败"))));
    }
}
