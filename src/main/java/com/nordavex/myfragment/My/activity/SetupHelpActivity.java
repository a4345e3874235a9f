/*
 * Feedback form: the submit button checks the content field and sends the content and contact to
 * HelpFeedbankApi with the user's token. The server's message is shown for any parsed answer. The
 * screen closes only when the code is 0, so after an error the typed text stays for another try.
 */
package com.nordavex.myfragment.My.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.My.Api.HelpFeedbankApi;
import com.nordavex.myfragment.My.bean.LoginoutBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 帮助与反馈: 提交意见和联系方式
 */
public class SetupHelpActivity extends BaseActivity {
    private EditText et_content, et_contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setup_help);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        inittHeaderWidget();
        setTitle("帮助与反馈");
        addIMGLeftBitmaplistener(this, R.mipmap.back_left_blue3x);
    }

    @Override
    public void initWidget() {
        et_content = (EditText) findViewById(R.id.et_content);
        et_contact = (EditText) findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void setWidgetState() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.btn_submit:
                String content = et_content.getText().toString().trim();
                // Content is trimmed first, so text made only of spaces counts as empty and is not
                // sent.
                if (content.equals("")) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // Contact is optional; a blank field is sent as an empty string.
                    Get(content, et_contact.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    private void Get(String content, String contact) {
        // A fresh Retrofit client is built for each submit; the scalars converter yields the raw
        // body for Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HelpFeedbankApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        HelpFeedbankApi api = retrofit.create(HelpFeedbankApi.class);
        // The arguments are the token, the content, the contact and a fixed empty fourth value.
        Call<String> call = api.mHelpFeedbankAPI(TotalApi.getToken(TotalApi.getauth(this)), content, contact, "");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-200 status shows a generic server-error toast, and the form stays open.
                if (response.code() == 200) {
                    try {
                        LoginoutBean json = new Gson().fromJson(response.body(), LoginoutBean.class);
                        Toast.makeText(SetupHelpActivity.this, json.getMsg(), Toast.LENGTH_LONG).show();
                        if (json.getCode() == 0) {
                            finish();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(SetupHelpActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
