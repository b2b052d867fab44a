/*
 * Lets the user edit a profile and sends it to the server on leaving. When the activity is
 * created, views are filled from the cached user info and clicks are wired. Each row opens a
 * dialog or picker that updates a local field and its label, and nothing is sent until back is
 * pressed. Back pushes nickname, gender, birthday, stored uid, avatar path and phone. A reply with
 * data triggers a fresh fetch that replaces the cached user and posts an event. The avatar goes
 * through the camera or the gallery and then a crop activity, and the cropped bitmap is saved to a
 * file for the next push.
 */
package com.music.youngradiopro.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.LoginResponse;
import com.music.youngradiopro.data.bean.PushUserInfoBean;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.data.event.UserInfoEvent;
import com.music.youngradiopro.mvc.model.UserInfoResponse;
import com.music.youngradiopro.mvc.model.UserInfo;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog;
import com.music.youngradiopro.ui.dialogs.GenderDialog;
import com.music.youngradiopro.ui.dialogs.InputDialog;
import com.music.youngradiopro.ui.dialogs.LogoutDialog;
import com.music.youngradiopro.ui.dialogs.NicknameDialog;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.FileProvider7;
import com.music.youngradiopro.util.FileSizeFormatter;
import com.music.youngradiopro.view.CircleImageView;
import com.shapps.mintubeapp.bus.RxBus;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is the click listener for every editable row and for both account actions, and
 * onClick dispatches them by view id.
 */
public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.dAww)    LinearLayout ly_set_nickname;
    @BindView(R.id.dlMc)  LinearLayout ly_set_gender;
    @BindView(R.id.doAh)  LinearLayout ly_set_header;
    @BindView(R.id.dNVp)  LinearLayout ll_bound_phone_num;
    @BindView(R.id.dndW)  LinearLayout ly_set_birthday;
    @BindView(R.id.ddco)  TextView tv_switch_account;
    @BindView(R.id.ddKS)     TextView tv_sign_out;
    @BindView(R.id.dGPO) CircleImageView image;
    @BindView(R.id.dotY)    TextView tv_birthady;
    @BindView(R.id.dIzu)   TextView tv_gender;
    @BindView(R.id.dNWS)    TextView tv_nickname;
    @BindView(R.id.dAmc)   TextView tv_google_title;
    @BindView(R.id.dNmt)  TextView tv_birthday_title;
    @BindView(R.id.deOc)    TextView tv_gender_title;
    @BindView(R.id.dOJd)   TextView tv_nickname_title;
    @BindView(R.id.dbVs)   TextView tv_email_title;
    @BindView(R.id.dEqf)   TextView tv_pro_title;
    @BindView(R.id.dasJ) TextView tv_bound;
    @BindView(R.id.dDZu) TextView tv_email;
    /**
     * Gender code sent on submit: "1" or "2" from the dialog, or whatever the cache held; null
     * when no user was cached.
     */
    private String gender;
    /**
     * Year-MM-dd once picked; starts empty and is replaced by the cached birthday when a user
     * exists.
     */
    private String birthday = "";
    private String phoneNum = "";
    /**
     * These codes serve both activity results and permission requests, crossed: RC_CHOOSE_PHOTO
     * asks for the camera permission and RC_TAKE_PHOTO for the gallery one.
     */
    public static final int RC_CHOOSE_PHOTO = 2;
    public static final int RC_PhotoZoom = 3;
    public static final int RC_TAKE_PHOTO = 4;
    private Uri imageUri;
    /**
     * Kept so the camera result can be checked for an existing file before cropping.
     */
    private File photoFile;
    private UserInfo personInfo;
    /**
     * Path of the saved cropped avatar; empty until a crop returns, and sent as the image path on
     * every submit.
     */
    private String urlpath = "";

    /**
     * 0 until a cropped avatar is saved, then 1; sent alongside urlpath on every submit.
     */
    private int ishaveimage = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.g11nicholas_right;
    }

    @Override
    protected void setViewText() {
        tv_email_title.setText(LanguageManager.getInstance().getText(596));
        tv_sign_out.setText(LanguageManager.getInstance().getText(333));
        tv_switch_account.setText(LanguageManager.getInstance().getText(497));
        tv_google_title.setText(LanguageManager.getInstance().getText(793));
        tv_birthday_title.setText(LanguageManager.getInstance().getText(305));
        tv_gender_title.setText(LanguageManager.getInstance().getText(227));
        tv_nickname_title.setText(LanguageManager.getInstance().getText(553));
        tv_pro_title.setText(LanguageManager.getInstance().getText(409));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Installs a VM policy built with no detections, replacing the one that was active; the
        // camera branch later hands a file Uri to the cropper.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

        StatisticsUtil.onPageCreated();
        setClick();
    }

    private void setClick() {
        ly_set_nickname.setOnClickListener(this);
        ly_set_header.setOnClickListener(this);
        ly_set_gender.setOnClickListener(this);
        ly_set_birthday.setOnClickListener(this);
        tv_switch_account.setOnClickListener(this);
        tv_sign_out.setOnClickListener(this);
        ll_bound_phone_num.setOnClickListener(this);
        // The cached user is read once here. Its values seed the fields that submit sends, so a
        // back press with no edits pushes the same values back.
        personInfo = UserManager.getUserInfo();
        if (personInfo != null) {
            ImageLoader.loadImage(getActivity(), image, personInfo.user_face, R.drawable.x11gaspard_masks);
            tv_nickname.setText(personInfo.user_name);
            // Gender "2" shows text 374 and "1" shows 454, the same pairs the gender dialog uses;
            // any other code, null included, leaves the label empty.
            if(TextUtils.equals(personInfo.user_gender,"2")) {
                tv_gender.setText(LanguageManager.getInstance().getText(374));
            } else if(TextUtils.equals(personInfo.user_gender,"1")){
                tv_gender.setText(LanguageManager.getInstance().getText(454));
            }else{
                tv_gender.setText("");
            }
            // Kept in fields because submit reads gender, phone and birthday from here; only the
            // nickname is read back from its label.
            gender = personInfo.user_gender;
            phoneNum = personInfo.phone;
            tv_birthady.setText(personInfo.user_birth);
            tv_email.setText(personInfo.email);
            tv_bound.setText(personInfo.phone);
            birthday = personInfo.user_birth;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Every back press pushes the current values, edited or not, and the null checks skip the
        // push once the views are unbound. The push is asynchronous, so super decides navigation
        // without waiting for the reply.
        if(tv_nickname != null && tv_birthady != null) {
            // Uid comes from preferences, not from the cached user; a missing entry gives an empty
            // string.
            String uid = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
            submit(tv_nickname.getText().toString(), gender, birthday, uid, urlpath, ishaveimage, phoneNum);
        }
        return super.onBackPressed();
    }

    /**
     * Refreshes the cached user after a successful push. It fetches by the stored uid and parses
     * the reply. When user data is present, it saves that data with login fields from the current
     * cache and posts a "User_Head_info" event.
     */
    private void upUserInfo() {
        String uid = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");

        RadioApi.fetchUserInfo(uid, new ApiCallback() {
            @Override
            public void onSuccess(int code, String data) {
                UserInfoResponse userInfoResponse = JsonParser.fromJson(data, UserInfoResponse.class);
                final UserInfo personInfo = userInfoResponse.data;
                if (personInfo != null) {
                    UserInfo info = UserManager.getUserInfo();
                    // Rebuilds a login response so saveUserInfo keeps the uid plus the fid,
                    // master, val and pid of the current cache; with no cached user no data bean
                    // is attached.
                    LoginResponse response = new LoginResponse();
                    if (info != null) {
                        LoginResponse.DataBean bean = new LoginResponse.DataBean();
                        bean.uid = uid;
                        bean.fid = info.fid;
                        bean.master = info.master;
                        bean.val = info.val;
                        bean.pid = info.pid;
                        response.data = bean;
                    }
                    UserManager.saveUserInfo(response, personInfo);
                    RxBus.getInstance().post(new UserInfoEvent("User_Head_info", personInfo));
                } else {
                    // A reply without user data only shows a toast, and the cache stays as it was.
                    ToastUtil.show("data is null");
                }
            }

            @Override
            public void onFailed(int ecode, String strInfo) {
                // Only code -2 gets a message; any other failure is silent.
                if (ecode == -2) {
                    ToastUtil.show(LanguageManager.getInstance().getText(334));
                }
            }
        });
    }

    /**
     * Passes all profile values straight to DataSource.pushUserInfo in one call and refreshes the
     * cache only on a usable reply.
     */
    private void submit(String nickname_s, String gender_s, String birthday_s, String uid_s, String imagePath_s, int ishaveimage_s, String phoneNum_s) {
        DataSource.pushUserInfo(nickname_s, gender_s, birthday_s, uid_s, imagePath_s,ishaveimage_s,phoneNum_s, new ICallback<PushUserInfoBean>() {
            @Override
            public void onResponse(Call<PushUserInfoBean> call, Response<PushUserInfoBean> response) {
                super.onResponse(call, response);
                // A missing body or missing data ends here without a message, so the cache is not
                // refreshed.
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                upUserInfo();//更改用户信息
            }

            @Override
            public void onFailure(Call<PushUserInfoBean> call, Throwable throwable) {
                super.onFailure(call, throwable);
                // Failure shows the throwable's message.
                ToastUtil.show(getActivity(), throwable.getMessage());
            }

            @Override
            public void setListener(OnGetResponseTime listener) {
                super.setListener(listener);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each action except the phone row reports its own number through sendPoint before acting.
        switch (view.getId()) {
            case R.id.doAh://设置头像
                sendPoint(1);
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onClose() {
                        // Close takes the camera route. Without camera permission it asks for
                        // camera and storage under RC_CHOOSE_PHOTO, which
                        // onRequestPermissionsResult maps back to takePhoto.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_CHOOSE_PHOTO);
                        } else {
                            takePhoto();
                        }
                    }

                    @Override
                    public void onConfirm() {
                        // Confirm takes the gallery route. Without storage permission it asks
                        // under RC_TAKE_PHOTO, which onRequestPermissionsResult maps back to
                        // choosePhoto.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_TAKE_PHOTO);
                        } else {
                            choosePhoto();
                        }
                    }
                });
                confirmDialog.show();
                break;
            case R.id.dNVp://绑定手机号
                // The phone is edited locally and sent on the next back press; the dialog opens
                // with the current number.
                InputDialog dialog = new InputDialog(mActivity);
                dialog.setInitialText(phoneNum);
                dialog.setListener(new InputDialog.InputDialogListener() {
                    @Override
                    public void onConfirm(String userInput) {
                        // An empty entry keeps the old number in both phoneNum and the label.
                        if(!userInput.isEmpty()){
                            tv_bound.setText(userInput);
                            phoneNum = userInput;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
            case R.id.dAww://设置昵称
                sendPoint(2);
                NicknameDialog nicknameDialog = new NicknameDialog(getActivity());
                nicknameDialog.setNickname(tv_nickname.getText().toString());
                nicknameDialog.setListener(new NicknameDialog.Listener() {
                    @Override
                    public void onConfirm(String userInput) {
                        // Only the label changes, since submit reads the nickname from it; empty
                        // input keeps the old name.
                        if(!userInput.isEmpty()){
                            tv_nickname.setText(userInput);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                nicknameDialog.show();
                break;
            case R.id.dndW://设置生日
                sendPoint(3);
                // The picker opens on today's date, not on the stored birthday.
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String monthString;
                        String dayString;
                        //注意 month从0开始计数 所以要加1
                        if (month + 1 > 9){
                            monthString = month + 1 + "";
                        }else {
                            monthString = "0" + (month + 1);
                        }
                        if (dayOfMonth > 9){
                            dayString = dayOfMonth + "";
                        }else {
                            dayString = "0" + dayOfMonth;
                        }
                        String dateString;
                        dateString = "" + year + "-" + monthString + "-" + dayString;
                        // Stored in year-MM-dd form, which is what submit sends.
                        birthday = dateString;
                        tv_birthady.setText(dateString);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
            case R.id.dlMc://选择性别
                sendPoint(4);
                GenderDialog genderDialog = new GenderDialog(getActivity());
                genderDialog.setType(1);
                genderDialog.setListener(new GenderDialog.GenderDialogListener() {
                    @Override
                    public void onClose2() {
                        // The two buttons set the same code-to-text pairs that setClick uses for
                        // the cached gender.
                        gender = "2";
                        tv_gender.setText(LanguageManager.getInstance().getText(374));
                    }

                    @Override
                    public void onYes2() {
                        gender = "1";
                        tv_gender.setText(LanguageManager.getInstance().getText(454));
                    }
                });
                genderDialog.show();
                break;
            case R.id.ddco://切换账号
                sendPoint(5);
                // Opens the login page with argument "4" and closes this activity.
                UIHelper.openLoginPage(getActivity(), "4");
                getActivity().finish();
                break;
            case R.id.ddKS:
                sendPoint(6);
                LogoutDialog logoutDialog = new LogoutDialog(getActivity());
                logoutDialog.setOnLogoutListener(new LogoutDialog.OnLogoutListener() {
                    @Override
                    public void onLogout(int type, Object params) {
                        // Marks the session logged out and closes the screen; the dialog's type
                        // and params are not read.
                        UserManager.setLoggedOut(true);
                        getActivity().finish();
                    }
                });
                logoutDialog.show();
                break;
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The directory joins the package_name string and "photo" under the external storage root,
        // and is created on first use.
        final File sdDir = new File(Environment.getExternalStorageDirectory() + File.separator + ResourceUtil.getString(R.string.package_name) + "photo" + File.separator);//得到sd卡上的照片目录
        if (!sdDir.exists()) {//如果该目录不存在，就新建
            sdDir.mkdirs();
        }
        // The fixed name means each capture replaces the previous one.
        photoFile = new File(sdDir, "photo.jpeg"); //得到该文件图片

        // The camera gets a content Uri for the file from FileProvider7, while photoFile keeps the
        // File for the existence check on return.
        Uri imageUri = FileProvider7.getUriForFile(getActivity(), photoFile);//通过content Provider转换一下文件路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //指定照片存放在那个磁盘目录下
        this.imageUri = imageUri;
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    private void choosePhoto() {
        // Asks any app that handles the pick action for an image from external media; the result
        // comes back as RC_CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, null);//通过操作来得到系统中的数据
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//intent指定数据内容  返回图片
        startActivityForResult(intent, RC_CHOOSE_PHOTO);//请求相册activity
    }


    /**
     * resultCode is read only for the camera. Each other branch acts on the request code and on the
     * presence of data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                if (data == null) {
                    return;
                }
                // The picked image's content Uri goes straight to the cropper.
                startPhotoZoom(data.getData());

                break;
            case RC_PhotoZoom:
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The bitmap comes back inline in the "data" extra because startPhotoZoom asks
                    // for return-data.
                    Bitmap photo = extras.getParcelable("data");
                    long now = new Date().getTime();
                    // The file name uses the millisecond time, e.g. a time of 1700 gives
                    // "1700crop.jpg", so each crop gets a new file. The returned path is what the
                    // next submit sends.
                    urlpath = FileSizeFormatter.saveBitmap(getActivity(), now + "crop.jpg", photo);
                    image.setImageBitmap(photo);
                    ishaveimage = 1;
                    // Listeners get the new bitmap at once, before the server has it.
                    RxBus.getInstance().post(new UserInfoEvent("User_Head_info", photo));
                    System.out.println("----------路径----------");
                }

                break;
            case RC_TAKE_PHOTO:
                // This check also needs the camera to have actually written photo.jpeg.
                if (resultCode != Activity.RESULT_OK || photoFile == null || !photoFile.exists()) {
                    return;
                }
                // The cropper gets a file Uri of the capture, not the content Uri that was handed
                // to the camera.
                startPhotoZoom(Uri.fromFile(photoFile));
                System.out.println("----------路径----------");
                break;

        }
    }

    /**
     * Asks an app that handles the crop action for a square 100 by 100 crop of the image at uri.
     * The bitmap is returned inline, and the answer arrives as RC_PhotoZoom.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// 裁剪标志
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);//剪切的宽度为100像素
        intent.putExtra("outputY", 100);//剪切的高度为100像素
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RC_PhotoZoom);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The camera follows only when the camera permission was granted; the gallery pick needs no
     * permission of its own. The codes are crossed as noted in onClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                // Only the first result, the camera permission, gates the capture; the storage
                // permissions asked with it are not checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;

            case RC_TAKE_PHOTO:
                choosePhoto();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Numbers sent: 1 avatar, 2 nickname, 3 birthday, 4 gender, 5 switch account, 6 sign out.
     */
    private void sendPoint(int assignment) {
        StatisticsUtil.report(assignment);
    }
}
