/*
 * Drives the login screen's network calls and exposes each outcome through MutableLiveData for the
 * UI to observe. Before sending an SMS code or logging in, it checks for a stored public key. If
 * none is stored it fetches one, which also stores the Token header, and then calls the same
 * method again. Request parameters go through encrypt and are posted as a string, and successful
 * logins and user-info loads write login state and user data to SPManger. Avatar changes run in
 * two stages: uploadUserAvatar hands the file to the attached FileViewModel, whose upload LiveData
 * then triggers updateUserAvatar to post the resulting key and URL.
 */
package com.rensavex.property.module.login.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.syvara.core.utils.SPUtils;
import com.quavivio.core.net.CommonSubscriber;
import com.quavivio.core.net.HogoNet;
import com.quavivio.core.net.base.BaseListData;
import com.quavivio.core.net.base.BaseResponse;
import com.quavivio.core.net.base.model.BaseViewModel;
import com.quavivio.core.net.callback.IResultCallback;
import com.rensavex.property.data.bean.CurrentUserInfoVo;
import com.rensavex.property.data.bean.EnterpriseBean;
import com.rensavex.property.data.bean.UploadFilesVO;
import com.rensavex.property.data.bean.UserSimpleVo;
import com.rensavex.property.data.param.EnterpriseParam;
import com.rensavex.property.data.param.LoginSMSParam;
import com.rensavex.property.data.param.PwdLoginParam;
import com.rensavex.property.data.param.SMSSendParam;
import com.rensavex.property.module.upfile.FileViewModel;
import com.rensavex.property.param.UserAvatar;
import com.rensavex.property.utils.SPManger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class LoginViewModel extends BaseViewModel {

    /**
     * Holds the key request still running so a new getPublicKey call can dispose it; set back to
     * null in onComplete.
     */
    private CommonSubscriber<String> getPublicKeySubscriber;

    private FileViewModel mFileViewModel;

    /**
     * Stored once as a field because each evaluation of a method reference yields a new object;
     * removeObserver in onCleared needs this same instance to detach it.
     */
    private final Observer<UploadFilesVO> fileUploadObserver = this::updateUserAvatar;

    public void setFileViewModel(FileViewModel mFileViewModel) {
        this.mFileViewModel = mFileViewModel;
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it; each upload emission from this FileViewModel calls updateUserAvatar.
        mFileViewModel.getFileUploadMutLiveData().observeForever(fileUploadObserver);
    }

    public LoginViewModel() {
    }

    @Override
    protected void onCleared() {
        // Null when setFileViewModel was never called, in which case no observer was registered.
        if (mFileViewModel != null) {
            mFileViewModel.getFileUploadMutLiveData().removeObserver(fileUploadObserver);
        }
        super.onCleared();
    }

    /**
     * 获取公匙
     */
    public void getPublicKey() {
        // Fetches without a callback, so the only results are the stored key and token.
        getPublicKey(null);
    }

    /**
     * 获取公匙
     */
    public void getPublicKey(IResultCallback<String> callback) {
        //每次清除SP
        SPUtils.getInstance().clear();
        // Disposes an earlier key request still running so only the newest response is stored.
        if (getPublicKeySubscriber != null) {
            getPublicKeySubscriber.dispose();
        }
        getPublicKeySubscriber = HogoNet.INSTANCE.get("v1/frameworks/systems/user/security",
                new CommonSubscriber<String>(callback) {
                    @Override
                    protected void onSuccess(Response<String> response, BaseResponse baseResponse, String s) {
                        super.onSuccess(response, baseResponse, s);
                        // The response body is the key; the token comes from the Token response
                        // header, which Headers.get returns as null when absent.
                        SPManger.INSTANCE.savePublicKey(s);
                        String token = response.headers().get("Token");
                        SPManger.INSTANCE.saveToken(token);
                    }

                    @Override
                    protected void onFail(BaseResponse baseResponse, String message, String s) {
                        super.onFail(baseResponse, message, s);
                        // A null message ends handling without a toast.
                        if (message == null){
                            return;
                        }
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Cleared so a later call does not dispose a subscriber that has already
                        // finished.
                        getPublicKeySubscriber = null;
                    }
                }, mCompositeDisposable);
    }

    /**
     * Receives the SMS send result; null is posted when the key fetch or parameter encryption
     * fails.
     */
    private MutableLiveData<Boolean> sendSmsLiveData = new MutableLiveData<>();

    /**
     * 发送短信验证码
     *
     * @param smsSendParam
     */
    public void sendSms(final SMSSendParam smsSendParam) {
        // With no stored public key, the key is fetched first and sendSms runs again with the same
        // parameters on success; on failure the LiveData gets null.
        if (TextUtils.isEmpty(SPManger.INSTANCE.getPublicKey())) {
            getPublicKey(new IResultCallback<String>() {
                @Override
                public void onSuccess(Response<String> response, BaseResponse<Object> baseResponse, String s) {
                    sendSms(smsSendParam);
                }

                @Override
                public void onFail(BaseResponse baseResponse, String message, String s) {
                    sendSmsLiveData.postValue(null);
                }
            });
            return;
        }
        String paramStr = null;
        try {
            // Any exception from encrypt leaves paramStr null, which the check below reports as a
            // parameter error.
            paramStr = encrypt(smsSendParam);
        } catch (Exception e) {

        }
        if (paramStr == null) {
            ToastUtils.showShort("参数错误");
            sendSmsLiveData.postValue(null);
            return;
        }
        HogoNet.INSTANCE.post("v1/frameworks/systems/user/send/verification/code", paramStr,
                new CommonSubscriber<Boolean>(sendSmsLiveData) {
                    @Override
                    protected void onSuccess(Response<String> response, BaseResponse baseResponse, Boolean aBoolean) {
                        super.onSuccess(response, baseResponse, aBoolean);
                        // Shows the server's message after a successful send when one is present.
                        if (baseResponse != null && baseResponse.getMessage() != null) {
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(BaseResponse baseResponse, String message, Boolean aBoolean) {
                        super.onFail(baseResponse, message, aBoolean);
                        ToastUtils.showShort(message);
                    }
                },
                mCompositeDisposable);
    }

    /**
     * Shared by smsLogin and pwdLogin, so an observer of getSmsLoginLiveData receives the result
     * of either login.
     */
    private MutableLiveData<UserSimpleVo> smsLoginLiveData = new MutableLiveData<>();

    /**
     * Public, unlike the other LiveData fields, so callers observe it directly instead of through
     * a getter.
     */
    public MutableLiveData<BaseListData<EnterpriseBean>> listUserEnterprise = new MutableLiveData<>();

    public void getEnterprise(EnterpriseParam paran) {
        // Unlike the login calls, this passes the parameter object directly rather than an
        // encrypted string, and it does not check for a public key.
        HogoNet.INSTANCE.get("v1/user/listUserEnterprise", paran
            , new CommonSubscriber<BaseListData<EnterpriseBean>>(listUserEnterprise) {
                @Override
                protected void onSuccess(Response<String> response, BaseResponse baseResponse, BaseListData<EnterpriseBean> enterpriseBeanBaseListData) {
                    super.onSuccess(response, baseResponse, enterpriseBeanBaseListData);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }
            , mCompositeDisposable);

    }

    public void smsLogin(LoginSMSParam smsParam) {
        // Same key-first retry as sendSms: fetch the key if none is stored, run smsLogin again on
        // success, and post null on failure.
        if (TextUtils.isEmpty(SPManger.INSTANCE.getPublicKey())) {
            getPublicKey(new IResultCallback<String>() {
                @Override
                public void onSuccess(Response<String> response, BaseResponse<Object> baseResponse, String s) {
                    smsLogin(smsParam);
                }

                @Override
                public void onFail(BaseResponse baseResponse, String message, String s) {
                    smsLoginLiveData.postValue(null);
                }
            });
            return;
        }
        String paramStr = null;
        try {
            paramStr = encrypt(smsParam);
        } catch (Exception e) {

        }
        if (paramStr == null) {
            smsLoginLiveData.postValue(null);
            ToastUtils.showShort("参数错误");
            return;
        }
        HogoNet.INSTANCE.post("v1/frameworks/systems/user/enterprise/login", paramStr,
                new CommonSubscriber<UserSimpleVo>(smsLoginLiveData) {
                    @Override
                    protected void onSuccess(Response<String> response, BaseResponse baseResponse, UserSimpleVo userSimpleVo) {
                        super.onSuccess(response, baseResponse, userSimpleVo);
                        // Login state and user fields are saved only when the server reports
                        // success and returns a user; extend must then be non-null, because its
                        // roleList is read directly.
                        if (baseResponse != null && baseResponse.isSuccess() && userSimpleVo != null) {
                            SPManger.INSTANCE.saveLoginState(true);
                            SPManger.INSTANCE.saveUserName(userSimpleVo.getNickname());
                            SPManger.INSTANCE.saveUserKey(userSimpleVo.key);
                            SPManger.INSTANCE.saveRoleList(userSimpleVo.extend.roleList);
                        }
                        // A null user with a server message shows that message, while a successful
                        // login with a user shows nothing.
                        if (userSimpleVo == null && baseResponse != null && baseResponse.getMessage() != null) {
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(BaseResponse baseResponse, String message, UserSimpleVo userSimpleVo) {
                        super.onFail(baseResponse, message, userSimpleVo);
                        ToastUtils.showShort(message);
                    }
                }, mCompositeDisposable);
    }

    /**
     * 密码登录
     *
     * @param smsParam
     */
    public void pwdLogin(PwdLoginParam smsParam) {
        // Follows smsLogin step for step, including the endpoint and the smsLoginLiveData target;
        // only the parameter type differs.
        if (TextUtils.isEmpty(SPManger.INSTANCE.getPublicKey())) {
            getPublicKey(new IResultCallback<String>() {
                @Override
                public void onSuccess(Response<String> response, BaseResponse<Object> baseResponse, String s) {
                    pwdLogin(smsParam);
                }

                @Override
                public void onFail(BaseResponse baseResponse, String message, String s) {
                    smsLoginLiveData.postValue(null);
                }
            });
            return;
        }
        String paramStr = null;
        try {
            paramStr = encrypt(smsParam);
        } catch (Exception e) {

        }
        if (paramStr == null) {
            smsLoginLiveData.postValue(null);
            ToastUtils.showShort("参数错误");
            return;
        }
        HogoNet.INSTANCE.post("v1/frameworks/systems/user/enterprise/login", paramStr,
                new CommonSubscriber<UserSimpleVo>(smsLoginLiveData) {
                    @Override
                    protected void onSuccess(Response<String> response, BaseResponse baseResponse, UserSimpleVo userSimpleVo) {
                        super.onSuccess(response, baseResponse, userSimpleVo);
                        if (baseResponse != null && baseResponse.isSuccess() && userSimpleVo != null) {
                            SPManger.INSTANCE.saveLoginState(true);
                            SPManger.INSTANCE.saveUserName(userSimpleVo.getNickname());
                            SPManger.INSTANCE.saveUserKey(userSimpleVo.key);
                            SPManger.INSTANCE.saveRoleList(userSimpleVo.extend.roleList);
                        }
                        if (userSimpleVo == null && baseResponse != null && baseResponse.getMessage() != null) {
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(BaseResponse baseResponse, String message, UserSimpleVo userSimpleVo) {
                        super.onFail(baseResponse, message, userSimpleVo);
                        ToastUtils.showShort(message);
                    }
                }, mCompositeDisposable);
    }

    private MutableLiveData<CurrentUserInfoVo> currentUserInfoLiveData = new MutableLiveData<>();
    private CommonSubscriber<CurrentUserInfoVo> currentUserInfoSubscriber;

    public void currentUserInfo() {
        // Disposes a user-info request still running so only the newest response updates the
        // LiveData and the stored user info.
        if (currentUserInfoSubscriber != null) {
            currentUserInfoSubscriber.dispose();
        }
        currentUserInfoSubscriber = HogoNet
                .INSTANCE.post("v1/business/common/user/info",
                        new CommonSubscriber<CurrentUserInfoVo>(currentUserInfoLiveData) {
                            @Override
                            protected void onSuccess(Response<String> response, BaseResponse baseResponse, CurrentUserInfoVo userInfoVo) {
                                super.onSuccess(response, baseResponse, userInfoVo);
                                // A null user shows the server message if there is one and returns
                                // before anything is saved, so the stored login state is left as
                                // it was.
                                if (userInfoVo == null) {
                                    if (baseResponse != null && baseResponse.getMessage() != null) {
                                        ToastUtils.showShort(baseResponse.getMessage());
                                    }
                                    return;
                                }
                                // A successful user-info load also marks the user as logged in,
                                // alongside storing the full user info.
                                SPManger.INSTANCE.saveLoginState(true);
                                SPManger.INSTANCE.saveUserInfo(userInfoVo);
                            }

                            @Override
                            protected void onFail(BaseResponse baseResponse, String message, CurrentUserInfoVo currentUserInfoVo) {
                                super.onFail(baseResponse, message, currentUserInfoVo);
                                ToastUtils.showShort(message);
                            }
                        }
                        , mCompositeDisposable);
    }

    private MutableLiveData<BaseResponse<Object>> logoutLiveData = new MutableLiveData<>();

    public void logout() {
        // The anonymous subscriber adds no overrides, so the result reaches logoutLiveData only
        // through the base subscriber; this method clears no stored login data.
        HogoNet.INSTANCE.post("v1/frameworks/systems/user/logout",
                new CommonSubscriber<BaseResponse<Object>>(logoutLiveData) {
                },
                mCompositeDisposable);
    }

    public MutableLiveData<BaseResponse<Object>> updateAvatarLiveData = new MutableLiveData<>();

    /**
     * setFileViewModel must be called first. The single file is uploaded, and updateUserAvatar
     * (observing the upload LiveData since setFileViewModel) runs on its emission.
     */
    public void uploadUserAvatar(String url) {
        // Wraps the single path in a list because fileUpload takes a list of paths.
        List<String> list = new ArrayList<>();
        list.add(url);
        mFileViewModel.fileUpload(list);

    }

    private void updateUserAvatar(UploadFilesVO fileVo) {
        // A null result or empty rows are ignored; otherwise only the first row is used, so if an
        // upload returned two rows, row 0's key and source URL become the avatar and row 1 is
        // dropped.
        if (fileVo != null && fileVo.getRows() != null && fileVo.getRows().size() > 0) {
            UserAvatar param = new UserAvatar(fileVo.getRows().get(0).getKey()
                    , fileVo.getRows().get(0).getSourceUrl());
            HogoNet.INSTANCE.post("v1/user/update/user/avatar", param,
                    new CommonSubscriber<BaseResponse<Object>>(updateAvatarLiveData) { },
                    mCompositeDisposable);
        }
    }

    public MutableLiveData<Boolean> getSendSmsLiveData() {
        return sendSmsLiveData;
    }

    /**
     * Carries the results of both smsLogin and pwdLogin.
     */
    public MutableLiveData<UserSimpleVo> getSmsLoginLiveData() {
        return smsLoginLiveData;
    }

    public MutableLiveData<CurrentUserInfoVo> getCurrentUserInfoLiveData() {
        return currentUserInfoLiveData;
    }

    public MutableLiveData<BaseResponse<Object>> getLogoutLiveData() {
        return logoutLiveData;
    }
}
