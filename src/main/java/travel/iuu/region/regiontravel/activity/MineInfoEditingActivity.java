/*
 * Lets a logged-in user change the avatar and name shown on this screen. An avatar change runs as
 * a chain of activity results: the read-storage permission check, a gallery pick, and the system
 * crop writing to the file in mUriPath. That file is then decoded, compressed to about 500 KB or
 * less, and uploaded, and the returned URL is posted as the new avatar. A name change opens
 * ModifyNameActivity and refreshes the name from UserUtils when it returns. Users who are not
 * logged in are sent to InputPhoneActivity instead.
 */
package travel.iuu.region.regiontravel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import travel.iuu.region.regiontravel.Javabean.ChangeUserImgBean;
import travel.iuu.region.regiontravel.Javabean.LocalFileToNetworkBean;
import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.base.BaseActivity;
import travel.iuu.region.regiontravel.callback.DialogCallback;
import travel.iuu.region.regiontravel.utils.SxwUtils;
import travel.iuu.region.regiontravel.utils.Urls;
import travel.iuu.region.regiontravel.utils.UserUtils;

public class MineInfoEditingActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult matches to tell the gallery pick from the crop result.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;


    /**
     * Requested crop size in pixels, square to match the 1:1 aspect extras.
     */
    private static int output_X = 480;
    private static int output_Y = 480;
    /**
     * Request code for the storage permission, checked in onRequestPermissionsResult.
     */
    private final int PERMISSION_READ = 1;
    // 最终裁剪后的头像文件名
    private static final String CROP_IMAGE_FILE_NAME = "userImg.jpg";

    /**
     * This is the file the crop writes to. cropRawPhoto sets it and onActivityResult reads it
     * back, so a crop must have started before its result is decoded. It is kept in the saved
     * state, for when the screen is recreated while the crop runs.
     */
    private Uri mUriPath;
    /**
     * Root of external storage, read in onCreates; the crop output file is created here.
     */
    private String mExtStorDir;
    @BindView(R.id.changeUserImg)
    RelativeLayout changeUserImg;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.changeUserName)
    RelativeLayout changeUserName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.receaddress)
    TextView receaddress;


    @Override
    protected int getContentView() {
        return R.layout.mine_infoediting_layout;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setToolbarVisible(true);
        setTitle("编辑信息");
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineInfoEditingActivity.this.finish();
            }
        });
        mExtStorDir = Environment.getExternalStorageDirectory().toString();
        if (savedInstanceState != null) {
            mUriPath = savedInstanceState.getParcelable("mUriPath");
        }
        // Runs after ButterKnife.bind above, since it writes to the bound views.
        setDefaultInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUriPath", mUriPath);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.changeUserImg, R.id.changeUserName, R.id.changeAddress})
    public void onViewClicked(View view) {
        // Both change actions require login; otherwise the phone-input screen opens and no change
        // starts. Tapping the address row does nothing.
        switch (view.getId()) {
            case R.id.changeUserImg:
                if (UserUtils.isLogin()) {
                    checkReadPermission();
                } else {
                    SxwUtils.starActivity(MineInfoEditingActivity.this, InputPhoneActivity.class);
                }
                break;
            case R.id.changeUserName:
                if (UserUtils.isLogin()) {
                    Intent intent = new Intent(MineInfoEditingActivity.this, ModifyNameActivity.class);
                    // 1521 is the request code matched in onActivityResult for the name change.
                    startActivityForResult(intent, 1521);
                } else {
                    SxwUtils.starActivity(MineInfoEditingActivity.this, InputPhoneActivity.class);
                }
                break;
            case R.id.changeAddress:

                break;
        }
    }


    //检测读取权限
    private void checkReadPermission() {
        int hasReadPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // When denied, this method only requests the permission, and onRequestPermissionsResult
        // opens the gallery once it is granted.
        if (hasReadPermission == PackageManager.PERMISSION_DENIED) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_READ);
        } else {
            choseHeadImageFromGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result continues. On denial nothing happens until the row is tapped
        // again.
        if (requestCode == PERMISSION_READ && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choseHeadImageFromGallery();
        }
    }

    /**
     * 从相册中挑选一张照片
     */
    private void choseHeadImageFromGallery() {
        // Picks from the shared image store; the chosen item's Uri arrives as data.getData() under
        // CODE_GALLERY_REQUEST.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }


    /**
     * 调用系统的裁剪功能
     *
     * @param uri 图片所在的路径 (需要压缩的图片路径)
     */
    public void cropRawPhoto(Uri uri) {
        //调用Android系统自带的一个图片剪裁页面,
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The picked image's Uri is the crop input, and the extras that follow force a 480 by 480
        // square.
        intent.setDataAndType(uri, "image/*");
        //进行修剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        // return-data is set to false further down, which replaces this value, so the crop hands
        // back its image only through the output file.
        intent.putExtra("return-data", true);

        // Prefixing the current time in milliseconds gives each crop its own file; for example, a
        // millis value of 12345 gives 12345userImg.jpg.
        String cropFileName = System.currentTimeMillis() + CROP_IMAGE_FILE_NAME;
        File mFile = new File(mExtStorDir, cropFileName);
        mUriPath = Uri.parse("file://" + mFile.getAbsolutePath());
        // 将裁剪好的图输出到所建文件中
        intent.putExtra("output", mUriPath);

        // Asks the crop to write JPEG, the format decoded later.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        //不以字节数组的方式返回，返回源文件
        intent.putExtra("return-data", false);

        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /*
    压缩图片并保存为文件
     */
    private static File compressImage(Bitmap bitmap) {
        /*
        用于存储经压缩后的数据
         */
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        /*
        质量压缩方法，把压缩后的数据存放到baos中
         */
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality starts at 100 and drops by 10 per pass while the JPEG is over 500 KB. The size
        // is bytes / 1024 with integer division, so 513,024 bytes (501 KB) compresses again but
        // 512,000 bytes (500 KB) stops. Each pass recompresses the original bitmap, not the
        // previous output.
        int options = 100;
        /*
        判断压缩后图片的大小是否大于500kb,大于继续压缩
         */
        while (baos.toByteArray().length / 1024 > 500) {
            /*
            重置baos即让下一次写入的内容覆盖之前的内容
             */
            baos.reset();
            /*
            每次都减少10，控制压缩后图片的大小
             */
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        /*
        以当前时间命名，写入外部存储根目录
         */
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = format.format(date);
        File file = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
        // On a write error the error is printed and null is returned, so nothing is uploaded.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        /*
        返回项目中需要的file类型的图片
         */
        return file;
    }

    /**
     * Continues only when the crop returned an Intent. The compress and upload run one second
     * later on the main thread through a Handler, with the decoded bitmap captured in the
     * Runnable.
     */
    private void setImageToHeadView(Intent intent, final Bitmap b) {
        if (intent != null) {
            // 拿到压缩后的照片
            try {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        File file = compressImage(b);
                        if (file != null) {
                            onLocalImgToNetWork(file);
                        }
                    }
                }, 1000);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First step of the upload: posts the file with the user token. On a true status the URL it
     * returns is passed to onChangeUserImg; otherwise the server message is shown.
     */
    private void onLocalImgToNetWork(File file) {
        OkGo.<LocalFileToNetworkBean>post(Urls.LOCALIMGTONETWORK).params("file", file)
                .headers("iuu-token", UserUtils.getUserToken())
                .execute(new DialogCallback<LocalFileToNetworkBean>(MineInfoEditingActivity.this) {
                    @Override
                    public void onSuccess(Response<LocalFileToNetworkBean> response) {
                        if (response.body().isStatus()) {
                            onChangeUserImg(response.body().getData().getUrl());
                        } else {
                            SxwUtils.showToast(MineInfoEditingActivity.this, response.body().getMsg());
                        }
                    }
                });

    }

    /**
     * Second step: saves imgUrls as the avatar. On success UserUtils stores the URL from this
     * response, while the image view loads imgUrls, the URL from the first step.
     */
    private void onChangeUserImg(final String imgUrls) {
        OkGo.<ChangeUserImgBean>post(Urls.CHANGEUSERIMG).params("userAvatar", imgUrls)
                .headers("iuu-token", UserUtils.getUserToken())
                .execute(new DialogCallback<ChangeUserImgBean>(MineInfoEditingActivity.this) {
                    @Override
                    public void onSuccess(Response<ChangeUserImgBean> response) {
                        if (response.body().isStatus()) {
                            UserUtils.setUserImg(response.body().getData().getUrl());
                            SxwUtils.setCirclePic(MineInfoEditingActivity.this, imgUrls, userImg);
                            SxwUtils.showToast(MineInfoEditingActivity.this, "头像" + response.body().getMsg());
                        } else {
                            SxwUtils.showToast(MineInfoEditingActivity.this, response.body().getMsg());
                        }

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*判断是否拿到返回的数据，拿到就处理数据否则不处理*/
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // The gallery result feeds the crop, whose result comes back under
                    // CODE_RESULT_REQUEST.
                    cropRawPhoto(data.getData());
                    break;
                case CODE_RESULT_REQUEST:
                    try {
                        // Decodes the crop's output file rather than bitmap data in the Intent,
                        // since return-data is false.
                        InputStream in = getContentResolver().openInputStream(mUriPath);
                        Bitmap mBitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        /*这里的mBitmap其实就是经过裁剪后的数据*/
                        setImageToHeadView(data, mBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // The new name is read from UserUtils, not from the returned Intent.
                case 1521:
                    userName.setText(UserUtils.getUserName());
                    break;

            }
        }
    }

    /**
     * Fills the screen from the cached user values in UserUtils; the address row is not filled
     * here.
     */
    private void setDefaultInfo() {
        SxwUtils.setCirclePic(MineInfoEditingActivity.this, UserUtils.getUserImg(), userImg);
        userName.setText(UserUtils.getUserName());
        userPhone.setText(UserUtils.getPhone());
    }
}
