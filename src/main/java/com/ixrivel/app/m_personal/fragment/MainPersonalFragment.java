/*
 * Personal tab screen. Its header shows the logged-in user's nickname and avatar, or a login
 * prompt, and is refreshed on each onResume. Its rows open account-related screens, and most of
 * them send a logged-out user to login verification first. Tapping the avatar while logged in runs
 * a chain: the image picker returns one cropped image, onActivityResult hands it to the uploader,
 * and the uploader's success string is posted as the new avatar. Only that request's success
 * updates the header and the saved user.
 */
package com.ixrivel.app.m_personal.fragment;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.entity.User;
import com.ixrivel.app.m_personal.activity.AddressListActivity;
import com.ixrivel.app.m_personal.activity.CollectActivity;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_personal.activity.MessageActivity;
import com.ixrivel.app.m_personal.activity.PersonInfoActivity;
import com.ixrivel.app.m_personal.activity.SettingActivity;
import com.ixrivel.app.m_shop.activity.AccountActivity;
import com.ixrivel.app.m_shop.activity.ContactUsActivity;
import com.ixrivel.app.m_shop.activity.ReturnBackActivity;
import com.ixrivel.app.publics.AliOssUploader;
import com.ixrivel.app.publics.ImagePickerGlideLoader;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback2.StringCallback;
import com.ixrivel.app.util.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.model.Response;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class MainPersonalFragment extends BaseV4Fragment {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.rl_favour)
    RelativeLayout rlFavour;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.rl_device_back)
    RelativeLayout rlDeviceBack;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_profile)
    RelativeLayout rlProfile;

    @Override
    protected void initView() {
        // The status bar spacer is sized to the activity's status bar height so the header content
        // starts below it.
        statusBar.getLayoutParams().height=((BaseActivity)getActivity()).getStatusBarHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the header picks up a login or profile change made in
        // another screen.
        if(isLoggedIn() && getUser()!=null){
            btnLogin.setText(getUser().getNickname());
            // An empty avatar string falls back to the bundled default image, cropped to a circle.
            if(!TextUtils.isEmpty(getUser().getAvatar())){
                ImageLoader.loadAvatar(activity, getUser().getAvatar(),ivHead);
            }else{
                Glide.with(activity).load(R.drawable.bbq_tou_xiang).bitmapTransform(new CropCircleTransformation(getActivity())).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivHead);
            }

            // The status text is hidden only when the user is logged in and a stored user exists.
            // A logged-in state without a user object shows the logged-out header.
            tvStatus.setVisibility(View.GONE);
        }else{
            tvStatus.setVisibility(View.VISIBLE);
            btnLogin.setText(getString(R.string.str_login));
            Glide.with(activity).load(R.drawable.bbq_tou_xiang).bitmapTransform(new CropCircleTransformation(getActivity())).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivHead);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main_personal;
    }


    @OnClick({R.id.iv_head, R.id.btn_login, R.id.rl_msg, R.id.rl_favour, R.id.rl_address, R.id.rl_contact, R.id.rl_device_back, R.id.rl_account, R.id.btn_setting,R.id.rl_profile})
    public void onViewClicked(View view) {
        // Contact and settings open without a login, and the login button does nothing once the
        // user is logged in. Every other target sends a logged-out user to
        // LoginVerificationActivity instead.
        switch (view.getId()) {
            case R.id.iv_head:
                if(!isLoggedIn()){
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    // A logged-in avatar tap starts the avatar-change flow rather than opening a
                    // screen.
                    openImagePicker();
                }
                break;
            case R.id.btn_login:
                if(!isLoggedIn()){
                    navigateTo(LoginVerificationActivity.class);
                }
                break;
            case R.id.rl_msg:
                if(!isLoggedIn()){
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    navigateTo(MessageActivity.class);
                }
                break;
            case R.id.rl_favour:
                if(!isLoggedIn()){
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    navigateTo(CollectActivity.class);
                }
                break;
            case R.id.rl_address:
                if(!isLoggedIn()){
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    navigateTo(AddressListActivity.class);
                }
                break;
            case R.id.rl_contact:
                navigateTo(ContactUsActivity.class);
                break;
            case R.id.rl_device_back:
                if(!isLoggedIn()){
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    navigateTo(ReturnBackActivity.class);
                }
                break;
            case R.id.rl_account:
                if(!isLoggedIn()){
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    navigateTo(AccountActivity.class);
                }
                break;
            case R.id.btn_setting:
                navigateTo(SettingActivity.class);
                break;
            case R.id.rl_profile:
                if(!isLoggedIn()){
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    navigateTo(PersonInfoActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void openImagePicker(){
        // configure the shared picker, then open the image grid
        com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerGlideLoader());
        imagePicker.setShowCamera(true);
        // Only one image can be picked: multi mode is off and the selection limit is 1, which
        // handleImageResult relies on when it takes the first item.
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The crop frame and the saved output are both 400 by 400, so the uploaded avatar is
        // square.
        imagePicker.setFocusWidth(400);
        imagePicker.setFocusHeight(400);
        imagePicker.setSelectLimit(1);
        imagePicker.setOutPutX(400);
        imagePicker.setOutPutY(400);
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        // The result comes back to onActivityResult under IntentKeys.REQUEST_CODE.
        startActivityForResult(intent, IntentKeys.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code combined with the picker's items result is handled. Any other
        // result code, such as a cancelled pick, or a null intent does nothing.
        if (requestCode == IntentKeys.REQUEST_CODE) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    // The picked items arrive as a serializable list under EXTRA_RESULT_ITEMS.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    handleImageResult(images.get(0));
                }
            }
        }
    }



    private void handleImageResult(ImageItem image){
        // The upload runs first, and the string the uploader reports on success is what
        // uploadAvatar sends as the avatar value.
        AliOssUploader.uploadImage((BaseActivity) getActivity(), image, new StringCallback() {
            @Override
            public void onSuccess(String response) {
               uploadAvatar(response);
            }

            @Override
            public void onFailure(String errorMsg) {
                // When the upload fails, the error text is shown as a toast and no profile request
                // is made.
                showToast(errorMsg);
            }
        });
    }




    /**
     * The avatar view and the saved user change only after the profile request reaches onSuccess(). After
     * onError() they keep the old avatar.
     */
    public void uploadAvatar(final String avatar){
        // The profile URL embeds the user id: for id 42 it is baseUrl + "/users/42/profile", and
        // avatar is the only parameter.
        com.lzy.okgo.OkGo.<Result>post(ApiUrls.getInstance().baseUrl+"/users/"+getUserId()+"/profile").params("avatar",avatar)
                .execute(new JsonCallback<Result>() {
            @Override
            public void onSuccess(Response<Result> response) {
                // The new avatar is drawn from the same string that was sent to the server,
                // without reloading the user.
                ImageLoader.loadAvatar(activity,avatar,ivHead);
                // The stored user gets the new avatar and is saved through MyApplication, so the
                // saved copy carries it too.
                User user = getUser();
                user.setAvatar(avatar);
                MyApplication.getInstance().saveUser(user);
            }

            @Override
            public void onError(Response<Result> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView fills the @BindView fields and wires onViewClicked to
        // the inflated view. Without it the fields stay null and clicks are not routed here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
