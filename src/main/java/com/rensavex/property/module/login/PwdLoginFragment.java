/*
 * Password login form. The login button checks the mobile number and password, shows loading and
 * passes a PwdLoginParam to LoginViewModel. The fragment observes the view model's login result
 * stream. On a non-null result it stores the key, login data, role type and grid item count
 * through SPManger, starts a request for an IM signature, opens MainActivity and finishes all
 * activities. A null result only hides loading. The switch link asks the host LoginActivity to
 * show the code form.
 */
package com.rensavex.property.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavivio.core.net.CommonSubscriber;
import com.quavivio.core.net.HogoNet;
import com.quavivio.core.net.base.BaseResponse;
import com.rensavex.property.R;
import com.rensavex.property.base.MyBaseFragment;
import com.rensavex.property.data.param.PwdLoginParam;
import com.rensavex.property.databinding.FragmentPwdLoginBinding;
import com.rensavex.property.module.login.model.LoginViewModel;
import com.rensavex.property.module.main.MainActivity;
import com.rensavex.property.utils.SPManger;
import com.rensavex.property.weight.TitleBar;

import retrofit2.Response;

public class PwdLoginFragment extends MyBaseFragment {
    private FragmentPwdLoginBinding viewBinding;
    private LoginViewModel loginViewModel;


    @Override
    public void beforeInit() {
        super.beforeInit();
        // Scoped to this fragment, so its view model is separate from the one in the code login
        // fragment.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        viewBinding = FragmentPwdLoginBinding.bind(view);
    }

    @Override
    public void initView(View view) {
        initTitleBar();
    }

    @Override
    public void subscribeLiveData() {
        super.subscribeLiveData();
        loginViewModel.getSmsLoginLiveData().observe(this, smsLoginVo -> {
            if (smsLoginVo != null) {
                hindLoading();
                SPManger.INSTANCE.setKey(smsLoginVo.getKey());
                // Stored as in the SMS path: the main screen reads these.
                SPManger.INSTANCE.setLoginData(smsLoginVo);
                // The role type is saved only when the result carries one; otherwise nothing is
                // written for it.
                if (smsLoginVo.extend.roleType != null) {
                    SPManger.INSTANCE.saveRoleType(smsLoginVo.extend.roleType);
                }
                // Casts the host to LoginActivity, so this fragment must live in that activity;
                // the stored count is 2, 3 or 4.
                SPManger.INSTANCE.saveHouseItemNumber(((LoginActivity) getActivity()).showRoomType(smsLoginVo.room_view));
                // The request runs asynchronously while the code below starts MainActivity at
                // once; the signature is stored whenever the success callback fires.
                HogoNet.INSTANCE.post("v1/tencent/im/active/sign", new CommonSubscriber<Object>() {

                    @Override
                    protected void onSuccess(
                            @Nullable Response<String> response,
                            @Nullable BaseResponse result,
                            @NonNull Object data
                    ) {
                        super.onSuccess(response, result, data);
                        Log.d("", response.message());
                        // The response payload is kept as text via toString.
                        SPManger.INSTANCE.setSig(data.toString());
                    }
                });

                ToastUtils.showShort(R.string.login_success);
                startActivity(new Intent(getActivity(), MainActivity.class));
                ActivityUtils.finishAllActivities();
            } else {
                hindLoading();
            }
        });
    }

    @Override
    public void registerListener() {
        viewBinding.tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到验证码登录
                FragmentActivity activity = getActivity();
                if (activity instanceof LoginActivity) {
                    ((LoginActivity) activity).switchToVerificationCodeLogin();
                }
            }
        });
        viewBinding.mbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = viewBinding.etMobile.getText().toString().trim();
                // The password is sent as typed, with spaces kept, unlike the trimmed mobile
                // number.
                String pwd = viewBinding.etPwd.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // Only a lower bound: 12 or more characters also pass. The length is measured on
                // the trimmed text, which is also the text that is sent.
                if (mobile.length() < 11) {
                    ToastUtils.showShort("请输入11位的手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }

                // Loading stays visible until the login result stream emits.
                showLoading();
                loginViewModel.pwdLogin(new PwdLoginParam(mobile, pwd));

            }
        });
    }

    @Override
    public void initData() {
        loginViewModel.getPublicKey();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the back arrow and puts a close icon on the right that finishes the host activity;
     * skipped when the base class supplies no title bar.
     */
    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar == null) {
            return;
        }
        titleBar.setBottomLineVisible(false);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftShow(false);
        titleBar.setRightImage(R.drawable.ic_big_x);
        titleBar.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pwd_login;
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }


}
