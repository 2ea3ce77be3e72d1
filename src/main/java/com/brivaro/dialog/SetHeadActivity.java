/*
 * Small chooser page for the profile picture, with three choices: pick from the gallery, clear, or
 * cancel. Results go to the open PersonalDataActivity instance through updateHeadIcon, and this
 * page sends nothing to the server itself.
 */
package com.brivaro.dialog;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.brivaro.R;
import com.brivaro.activity.PersonalDataActivity;
import com.brivaro.global.BaseActivity;

/**
 * 设置头像：从相册选一张图片交给PersonalDataActivity上传，或清空头像
 */
public class SetHeadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to recognise the gallery's answer.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_head);
        findViewById(R.id.btn_album_SetHeadA).setOnClickListener(this);
        findViewById(R.id.btn_clear_SetHeadA).setOnClickListener(this);
        findViewById(R.id.btn_cancel_SetHeadA).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_album_SetHeadA:
                // The page stays open while the gallery runs and closes only once a pick comes
                // back.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
                break;
            case R.id.btn_clear_SetHeadA:
                // No bitmap and an empty path are what this page hands over to clear the head
                // image.
                PersonalDataActivity.instance.updateHeadIcon(null, "");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick is ignored and leaves this page open.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String picturePath = getPath(data.getData());
            if (picturePath != null) {
                // decodeFile returns null for a file it cannot decode, so the bitmap may be null
                // even with a non-empty path.
                PersonalDataActivity.instance.updateHeadIcon(BitmapFactory.decodeFile(picturePath), picturePath);
            }
            // Also closes when no path could be found, without touching the head image.
            finish();
        }
    }

    /**
     * 图片的绝对路径：file://直接取路径，content://从媒体库查询
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        // An empty result gives null, as a null cursor does; otherwise the first row's DATA column
        // is the file path.
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }
}
