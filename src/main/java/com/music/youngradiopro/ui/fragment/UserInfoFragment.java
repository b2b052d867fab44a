/*
 * Lets a logged-in user view and edit a profile screen: avatar, nickname, gender, birthday and
 * phone, plus logout and a button that opens the login page. onViewCreated finds the views and
 * fills the labels, then onActivityCreated binds click handlers and fills the fields from the
 * account cached in SyncHelper. Edits change the TextViews and the fields sex, birthday, phone,
 * avatarPath and isUseNatureImg. Avatar changes go camera or gallery, then the system crop
 * activity, then onActivityResult. useLazyLoad sends all fields through submitLure, and on success
 * uploadUserInfo refetches the profile, caches it and posts a USER_INFO_CHANGED event.
 */
package com.music.youngradiopro.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import analytics.JsonUtils;
import analytics.ToastUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.LureBean;
import com.music.youngradiopro.data.bean.TokenInfoBean;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.data.event.ThumbnailEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.model.UserInfoResponse;
import com.music.youngradiopro.ui.dialogs.ChoiceDialog;
import com.music.youngradiopro.ui.dialogs.ConfirmPromptDialog;
import com.music.youngradiopro.ui.dialogs.ImageChoiceDialog;
import com.music.youngradiopro.ui.dialogs.InputDialog;
import com.music.youngradiopro.ui.dialogs.RewriteInputDialog;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileProvider7;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StoragePaths;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.shapps.mintubeapp.utils.EventDispatcher;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These codes serve both as activity request codes and as permission request codes, so
     * onRequestPermissionsResult can reopen the camera or gallery by the same number.
     */
    public static final int REQUEST_PICK_IMAGE = 2;
    public static final int REQUEST_CROP = 3;
    public static final int REQUEST_CAPTURE = 4;
    LinearLayout nicknameLayout;
    LinearLayout genderLayout;
    LinearLayout phoneLayout;
    LinearLayout birthdayLayout;
    TextView nicknameText;
    TextView emailText;
    TextView birthdayText;
    TextView genderValueText;

    IconImageView avatarView;

    TextView logoutText;
    TextView openPageText;
    TextView phoneText;
    TextView nicknameLabel;
    TextView genderLabel;
    TextView birthdayLabel;
    TextView emailLabel;
    TextView phoneLabel;
    TextView titleLabel;
    /**
     * The cached account read in bindClickListeners; it seeds the editable fields below, and when
     * it is null they keep their defaults.
     */
    private UserInfoBean userAccountInfo;

    /**
     * Gender code sent to the server: "1" after onConfirmed in the gender dialog, "2" after
     * onCancelled, otherwise copied from the cached account's user_gender.
     */
    private String sex = "1";
    /**
     * Path of the saved cropped bitmap; it stays empty until a crop result arrives, and it is sent
     * as the avatar argument of submitLure.
     */
    private String avatarPath = "";
    private String birthday = "";
    private String phone = "";
    /**
     * Target file for the camera shot. Only openCamera sets it, and the REQUEST_CAPTURE branch
     * reads it back.
     */
    private File avatarFile;
    private Uri avatarUri;
    /**
     * Sent as the flag argument of submitLure; 0 until a cropped avatar has been saved, then 1.
     */
    private int isUseNatureImg = 0;


    /**
     * Prepares an empty file under the temp play directory and asks a camera app to write the
     * photo into it; the result comes back as REQUEST_CAPTURE.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The directory is the temp play path plus this package name plus "photo", so the capture
        // and the later crop both resolve the same location.
        File imageFileDirectory = new File(StoragePaths.getTempPlayDirPath() + File.separator + App.getAppContext().getPackageName() + File.separator + "photo" + File.separator);
        if (!imageFileDirectory.exists()) {
            imageFileDirectory.mkdirs();
        }

        // The file name comes from ConstantStrings. An existing file of that name is deleted and
        // recreated, so each capture starts from an empty file.
        avatarFile = new File(imageFileDirectory, ConstantStrings.decryptAes("", ""));
        try {
            if (avatarFile.exists()) {
                avatarFile.delete();
            }
            avatarFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            avatarUri = FileProvider7.getUriForFile(getActivity(), avatarFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
        }
        intent.putExtra(ConstantStrings.decryptAes("", ""), Bitmap.CompressFormat.JPEG.toString());
        // The photo is not returned as data; onActivityResult finds it through avatarFile.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    /**
     * Fetches the server profile for the current uid and stores it with SyncHelper together with
     * token fields copied from the cached account, then posts a ThumbnailEvent so other screens
     * refresh.
     */
    private void uploadUserInfo() {
        final String userId = SyncHelper.getCurrentUid();
        ApiRequests.requestUserInfo(userId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String reason) {
                // Only failure code -2 shows a toast; any other failure ends silently.
                if (code == -2) {
                    ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                UserInfoResponse responseBean = JsonUtils.fromJson(response, UserInfoResponse.class);
                if (responseBean.data != null) {
                    UserInfoBean userAccount = SyncHelper.getUserInfo();
                    TokenInfoBean explainUidBean = new TokenInfoBean();
                    // With no cached account, explainUidBean keeps a null data field and is saved
                    // that way.
                    if (userAccount != null) {
                        TokenInfoBean.DataBean explainUidDataBean = new TokenInfoBean.DataBean();
                        explainUidDataBean.uid = userId;
                        explainUidDataBean.fid = userAccount.fid;
                        explainUidDataBean.master = userAccount.master;
                        explainUidDataBean.val = userAccount.val;
                        explainUidDataBean.pid = userAccount.pid;
                        explainUidBean.data = explainUidDataBean;
                    }
                    SyncHelper.saveUserInfo(explainUidBean, responseBean.data);
                    // Listeners receive the fresh profile object under
                    // EventCodes.USER_INFO_CHANGED.
                    EventDispatcher.getInstance().post(new ThumbnailEvent(EventCodes.USER_INFO_CHANGED, responseBean.data));
                } else {
                    // A response that parses but has no data shows a toast and leaves the cache
                    // unchanged.
                    ToastUtils.showShortToast(ConstantStrings.decryptAes("", ""));
                }
            }
        });
    }

    /**
     * Opens the system picker for external images; the chosen Uri returns under REQUEST_PICK_IMAGE
     * and is passed to cropImage.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bootpredictvl;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean useLazyLoad() {
        // Submit the edited profile when the user is logged in
        if (nicknameText != null && birthdayText != null && SyncHelper.isLoggedIn()) {
            // The null checks skip the submit when the views have not been bound yet. Every edited
            // value goes out together, including unchanged fields and avatarPath, which is empty
            // when no new avatar was cropped.
            String uid = SyncHelper.getCurrentUid();
            submitLure(nicknameText.getText().toString(), sex, birthday, uid, avatarPath, isUseNatureImg, phone);
        }
        return super.useLazyLoad();
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventReporter.reportShow();
        // Must run after onViewCreated has assigned the views, because it sets listeners on them
        // and writes cached values into them.
        bindClickListeners();
    }


    /**
     * Runs the avatar pipeline in order: a gallery pick or camera capture goes into cropImage, and
     * the crop result is saved and shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A cancelled pick returns null data, so no crop starts.
                if (data != null) {
                    cropImage(data.getData());
                }
                break;
            case REQUEST_CROP:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The bitmap key comes from ConstantStrings; cropImage sets return-data so
                        // the crop activity returns the bitmap in the extras.
                        Bitmap bitmap = bundle.getParcelable(ConstantStrings.decryptAes("", ""));

                        // The file name is the current time in milliseconds plus a suffix from
                        // ConstantStrings, so successive crops get distinct names.
                        String filePath = new Date().getTime() + ConstantStrings.decryptAes("", "");

                        avatarPath = FileUtils.saveBitmapToPhotos(getActivity(), filePath, bitmap);

                        avatarView.setImageBitmap(bitmap);
                        // Marks that a new avatar exists, so the next submitLure sends flag 1 with
                        // avatarPath.
                        isUseNatureImg = 1;
                    }
                }
                break;
            case REQUEST_CAPTURE:
                // The resultCode is not checked here, and avatarFile is the file openCamera
                // prepared.
                cropImage(FileProvider7.getUriForFile(getActivity(), avatarFile));
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        ChoiceDialog choiceDialog;
        // View ids map to actions: avatar, nickname, gender, birthday, logout, login page and
        // phone. Each action except phone first reports a click code from 1 to 6.
        switch (v.getId()) {
            case R.id.iv_aqo7:
                reportClick(1);
                choiceDialog = new ChoiceDialog(getActivity());
                choiceDialog.setListener(new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onPositive() {
                        // The positive choice is the camera. Without CAMERA permission it requests
                        // camera plus storage permissions under REQUEST_PICK_IMAGE, which
                        // onRequestPermissionsResult maps back to openCamera.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 检查权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{
                                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_PICK_IMAGE);
                        } else {
                            openCamera();
                        }
                    }

                    @Override
                    public void onNegative() {
                        // The negative choice is the gallery. Its permission request uses
                        // REQUEST_CAPTURE, which onRequestPermissionsResult maps to openGallery.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 检查权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CAPTURE);
                        } else {
                            openGallery();
                        }
                    }
                });
                choiceDialog.show();
                break;

            case R.id.btn_aAY3:
                reportClick(2);
                final InputDialog inputDialog = new InputDialog(getActivity());
                // The dialog starts from the nickname on screen; an empty confirmation leaves it
                // unchanged, and the new name is only sent at the next useLazyLoad.
                inputDialog.setInitialText(nicknameText.getText().toString());
                inputDialog.setListener(new InputDialog.InputDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String text) {
                        if (!text.isEmpty()) {
                            nicknameText.setText(text);
                        }
                    }
                });
                inputDialog.show();
                break;
            case R.id.fl_aJb7:
                reportClick(4);
                ImageChoiceDialog imageChoiceDialog = new ImageChoiceDialog(getActivity());
                // The dialog highlights the current code; its two callbacks set sex and the
                // matching label from config keys 374 and 454, the same pairing bindClickListeners
                // uses.
                imageChoiceDialog.setSelectedSlot(sex);
                imageChoiceDialog.setCallback(new ImageChoiceDialog.ChoiceCallback() {
                    @Override
                    public void onCancelled() {
                        sex = "2";
                        genderValueText.setText(ConstantStrings.getInstance().getConfigValue(374));
                    }

                    @Override
                    public void onConfirmed() {
                        sex = "1";
                        genderValueText.setText(ConstantStrings.getInstance().getConfigValue(454));
                    }
                });
                imageChoiceDialog.show();
                break;
            case R.id.rv_apw0:
                reportClick(3);
                // The picker opens on today's date, not the stored birthday.
                Calendar ca = Calendar.getInstance();
                int mYear = ca.get(Calendar.YEAR);
                int mMonth = ca.get(Calendar.MONTH);
                int mDay = ca.get(Calendar.DAY_OF_MONTH);
                // Date picker dialog
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        // DatePicker months are zero-based, so one is added, and month and day are
                        // zero-padded to two digits: year 2001, month 0, day 5 gives "2001-01-05".
                        birthday = "" + year +
                            "-" + ((month+1)>9?(month+1):("0"+(month+1))) +
                            "-" + ((day)>9?(day):("0"+(day)));
                        birthdayText.setText(birthday);
                    }
                }, mYear, mMonth, mDay);
                dialog.show();
                break;
            //退出登录
            case R.id.btn_adz7:
                reportClick(6);
                ConfirmPromptDialog logoutDialog = new ConfirmPromptDialog(getActivity());
                logoutDialog.setResultCallback(new ConfirmPromptDialog.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Object data) {
                        // Any result from the confirm dialog clears the session and closes the
                        // host activity.
                        SyncHelper.clearUserSession(true);
                        getActivity().finish();
                    }
                });
                logoutDialog.show();
                break;
            case R.id.fl_adQ3:
                reportClick(5);
                // Opens the login page with keyword "4", then closes this activity.
                UIHelper.openLoginPageWithKeyword(getActivity(), "4");
                getActivity().finish();
                break;
            case R.id.rl_aqj6:
                // The phone dialog starts from the stored phone; a non-empty submission updates
                // both the field and the TextView.
                RewriteInputDialog iDialog = new RewriteInputDialog(hostActivity);
                iDialog.setInitialText(phone);
                iDialog.setListener(new RewriteInputDialog.InputListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSubmit(String text) {
                        if (!text.isEmpty()) {
                            phoneText.setText(text);
                            phone = text;
                        }
                    }
                });
                iDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Routes by request code only, reusing the codes set in the avatar dialog:
        // REQUEST_PICK_IMAGE reopens the camera, REQUEST_CAPTURE reopens the gallery.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                openCamera();
                break;

            case REQUEST_CAPTURE:
                openGallery();
                break;
            default:
                break;
        }

    }

    private void reportClick(int pageType) {
        EventReporter.reportClick(pageType);
    }

    /**
     * Besides wiring clicks, this fills the screen from SyncHelper's cached account; with no
     * cached account the views keep their layout text and the fields keep their defaults.
     */
    private void bindClickListeners() {
        nicknameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        openPageText.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        // The avatar loads from user_face, with a bundled drawable as the placeholder.
        userAccountInfo = SyncHelper.getUserInfo();
        if (userAccountInfo != null) {
            ImageLoader.loadUrl(getActivity(), avatarView, userAccountInfo.user_face, R.drawable.signconsultslsh);
            nicknameText.setText(userAccountInfo.user_name);
            String genderText = "";
            // Gender "2" and "1" map to config texts 374 and 454; any other value shows an empty
            // label.
            if(TextUtils.equals(userAccountInfo.user_gender,"2")){
                genderText = ConstantStrings.getInstance().getConfigValue(374);
            }else if(TextUtils.equals(userAccountInfo.user_gender,"1")){
                genderText = ConstantStrings.getInstance().getConfigValue(454);
            } else {
                genderText = "";
            }
            genderValueText.setText(genderText);//性别
            // The server values overwrite the defaults, so an unchanged submit sends back the same
            // gender, phone and birthday.
            sex = userAccountInfo.user_gender;
            phone = userAccountInfo.phone;
            birthdayText.setText(userAccountInfo.user_birth);//出生日期
            emailText.setText(userAccountInfo.email);//e-mail
            phoneText.setText(userAccountInfo.phone);//phone
            birthday = userAccountInfo.user_birth;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view is found by its layout id; onClick switches on the layout ids, so those ids
        // and these lookups must match.
        nicknameLayout = view.findViewById(R.id.btn_aAY3);
        genderLayout = view.findViewById(R.id.fl_aJb7);
        phoneLayout = view.findViewById(R.id.rl_aqj6);
        birthdayLayout = view.findViewById(R.id.rv_apw0);
        avatarView = view.findViewById(R.id.ll_aHw9);
        birthdayText = view.findViewById(R.id.btn_apN0);

        genderValueText = view.findViewById(R.id.btn_akg6);
        nicknameText = view.findViewById(R.id.ll_aqK8);
        emailText = view.findViewById(R.id.iv_aEb4);
        openPageText = view.findViewById(R.id.fl_adQ3);
        logoutText = view.findViewById(R.id.btn_adz7);
        phoneText = view.findViewById(R.id.ll_aaD8);
        titleLabel = view.findViewById(R.id.fl_aby3);
        nicknameLabel = view.findViewById(R.id.btn_aAq1);
        genderLabel = view.findViewById(R.id.btn_aqA8);
        birthdayLabel = view.findViewById(R.id.btn_aEP3);
        emailLabel = view.findViewById(R.id.iv_aQR5);
        phoneLabel = view.findViewById(R.id.rl_aPd1);

        // Labels must be set after the lookups above, since setLabels writes into those views.
        setLabels();

    }


    /**
     * Every label text is read from ConstantStrings by number.
     */
    protected void setLabels() {
        titleLabel.setText(ConstantStrings.getInstance().getConfigValue(945));

        logoutText.setText(ConstantStrings.getInstance().getConfigValue(333));
        openPageText.setText(ConstantStrings.getInstance().getConfigValue(497));

        nicknameLabel.setText(ConstantStrings.getInstance().getConfigValue(793));
        genderLabel.setText(ConstantStrings.getInstance().getConfigValue(305));
        birthdayLabel.setText(ConstantStrings.getInstance().getConfigValue(227));
        emailLabel.setText(ConstantStrings.getInstance().getConfigValue(553));
        phoneLabel.setText(ConstantStrings.getInstance().getConfigValue(409));
    }


    //提交账号编辑资料
    private void submitLure(String nickname, String sex, String birthdate, String uid,
                            String avatar, int flag, String mobile) {
        // Sends the profile edit through the data-layer ApiRequests, not the mvc one used by
        // uploadUserInfo.
        com.music.youngradiopro.data.ApiRequests.loadLure(nickname, sex, birthdate, uid,
            avatar, flag, mobile, new SafeCallback<LureBean>() {
                @Override
                public void handleResponse(retrofit2.Call<LureBean> call, retrofit2.Response<LureBean> response) {
                    // Only a body with non-null data triggers the refetch; an empty body is
                    // dropped silently.
                    if (response.body() != null && response.body().data != null) {
                        uploadUserInfo();
                    }
                }

                @Override
                public void handleFailure(retrofit2.Call<LureBean> call, Throwable t) {
                    // Transport failures show the throwable's message as a toast.
                    ToastUtil.show(getActivity(), t.getMessage());
                }
            });
    }

    //剪切图片
    public void cropImage(Uri uri) {
        //调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Sends the image to the system crop action with a 1:1 aspect ratio and a 100x100 output.
        intent.setDataAndType(uri, "image/*");
        //设置裁剪
        intent.putExtra("crop", "true");
        //裁剪宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪输出的图片的宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        // setFlags replaces all flags with read permission, so the crop app can open content Uris
        // from FileProvider or the gallery.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // return-data makes the crop app return the bitmap in the result extras instead of writing
        // a file, which the REQUEST_CROP branch relies on.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }
}
