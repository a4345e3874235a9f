/*
 * Shows the user's name and avatar, passed in as extras, and lets the user replace the avatar.
 * Tapping the head row opens MyPopupWindow with this activity as its listener, so its camera and
 * album items land in onClick. Both routes end in the system crop intent: the camera (request 2)
 * writes head.jpg on external storage, and the album (request 1) returns a content URI. Either one
 * is sent to cropPhoto. The cropped bitmap (request 3) is shown at once and uploaded by Get, whose
 * answer supplies the server's avatar URL.
 */
package com.nordavex.myfragment.My.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.My.Api.ModifyHeadApi;
import com.nordavex.myfragment.My.bean.GetuserBean;
import com.nordavex.myfragment.My.images.MyPopupWindow;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 个人资料: 头像和用户名 (参数 uname, avatar); 点击头像拍照或从相册选择, 裁剪后上传
 */
public class MyHeadActivity extends BaseActivity {
    private ImageView iv_head;
    private TextView tv_uname;
    private MyPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_head);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("个人资料");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_uname = (TextView) findViewById(R.id.tv_uname);
        findViewById(R.id.ll_head).setOnClickListener(this);
    }

    @Override
    public void setWidgetState() {
        tv_uname.setText(getIntent().getStringExtra("uname"));
        String avatar = getIntent().getStringExtra("avatar");
        if (avatar != null && avatar.length() != 0) {
            // Both caches are skipped, so the image is always fetched again and a new picture
            // behind the same URL is not hidden by a cached copy.
            Glide.with(this).load(avatar).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_head);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.ll_head:
                // A new popup is built on each tap. The camera and album cases below dismiss the
                // instance stored here.
                popupWindow = new MyPopupWindow(this, this, iv_head);
                popupWindow.show();
                break;
            /*拍照*/
            case R.id.item_popupwindows_camera:
                popupWindow.dismiss();
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its picture to this file. Case 2 of onActivityResult rebuilds
                // the same path to read it, so the two paths must stay equal.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                startActivityForResult(camera, 2);
                break;
            /*相册*/
            case R.id.item_popupwindows_Photo:
                popupWindow.dismiss();
                Intent album = new Intent(Intent.ACTION_PICK, null);
                // Limits the picker to images from the shared media store.
                album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(album, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // getData() is the chosen image's URI, which is passed straight to cropping.
                    cropPhoto(data.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    cropPhoto(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                }
                break;
            case 3:
                // resultCode isn't checked here; the presence of the bitmap decides. A missing
                // extra or bitmap leaves the avatar as it was.
                if (data != null && data.getExtras() != null) {
                    Bitmap head = data.getExtras().getParcelable("data");
                    if (head != null) {
                        iv_head.setImageBitmap(head);
                        Get(head);
                    }
                }
                break;
        }
        // Every request code, handled or not, still reaches the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*裁剪为 150x150 的头像*/
    private void cropPhoto(Uri uri) {
        // Asks for a square crop (aspect 1:1) scaled to 150x150 and returned inline. With
        // return-data set to true, the bitmap comes back in the result's extras under "data",
        // which case 3 reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /*上传头像 (PNG 的 Base64)*/
    private void Get(Bitmap head) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored. The PNG bytes become Base64 text,
        // which contains line breaks under the DEFAULT flags.
        head.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String image = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ModifyHeadApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        // The encoded image is sent together with the token derived from TotalApi.getauth(this).
        Call<String> call = retrofit.create(ModifyHeadApi.class).mModifyHeadAPI(TotalApi.getToken(TotalApi.getauth(this)), image);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        GetuserBean json = new Gson().fromJson(response.body(), GetuserBean.class);
                        // The server's message is shown for any parsed answer. Only code 0 also
                        // loads the returned avatar URL, again bypassing both caches.
                        Toast.makeText(MyHeadActivity.this, json.getMsg(), Toast.LENGTH_LONG).show();
                        if (json.getCode() == 0) {
                            Glide.with(MyHeadActivity.this).load(json.getData().getAvatar())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(iv_head);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(MyHeadActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
