/*
 * Collects a feedback text, a phone number and an optional picture, and sends them through the
 * injected presenter. Tapping the picture opens the system content picker. onActivityResult reads
 * the chosen content into memory, shows it and keeps it as Base64 in mPic. Submit passes the
 * current texts and mPic to the presenter, and setData is the presenter's reply, which shows the
 * returned text and closes the page.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.FeedContract;
import com.pelvavia.www.presenter.FeedPresenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseMvpActivity<FeedPresenter> implements FeedContract.IView {
    /**
     * Request code that lets onActivityResult tell the picker's reply apart from any other result.
     */
    private static final int PICK_PIC = 1;
    private EditText mEtContent;
    private EditText mEtPhone;
    private ImageView mIvPic;
    /**
     * Base64 of the last picture read. It stays empty until a pick succeeds, and each later pick
     * replaces it.
     */
    private String mPic = "";

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("意见反馈");
        mEtContent = findViewById(R.id.et_content);
        mEtPhone = findViewById(R.id.et_phone);
        mIvPic = findViewById(R.id.iv_pic);
        setOnClick(R.id.toolbar_back, R.id.iv_pic, R.id.tv_submit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_pic:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PIC);
                break;
            case R.id.tv_submit:
                // The texts are passed exactly as typed, with no check in this class.
                basePresenter.submit(mEtContent.getText().toString(), mEtPhone.getText().toString(), mPic);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks (resultCode not RESULT_OK) and a reply with
        // no Intent.
        if (requestCode != PICK_PIC || resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the stream even when reading throws. A URI that cannot be
        // opened raises an IOException subclass, which the catch below handles.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end, so each chunk is copied until then; a 20000-byte image
            // arrives as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            mIvPic.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            // NO_WRAP gives one unbroken line with no line breaks inside the Base64 text.
            mPic = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            // On failure, mPic and the shown picture keep whatever they held before.
            showTipMsg("图片读取失败");
        }
    }

    @Override
    public void setData(String result) {
        showTipMsg(result);
        finish();
    }
}
