/*
 * SMS code login in two stages. The send link checks the mobile number, disables itself and asks
 * LoginViewModel to send a code; the send result either starts a 60-second countdown or re-enables
 * the link. The login button checks the number and code, then first fetches the enterprises linked
 * to the number. With no enterprises a message is shown, with one the login runs directly, and
 * with several a picker lets the user choose the enterprise key passed to login. The login result
 * is stored through SPManger before MainActivity opens and every activity is finished.
 */
package com.rensavex.property.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavivio.core.net.base.BaseListData;
import com.rensavex.property.R;
import com.rensavex.property.base.MyBaseFragment;
import com.rensavex.property.data.bean.EnterpriseBean;
import com.rensavex.property.data.param.EnterpriseParam;
import com.rensavex.property.data.param.LoginSMSParam;
import com.rensavex.property.data.param.SMSSendParam;
import com.rensavex.property.databinding.FragmentVerificationCodeLoginBinding;
import com.rensavex.property.module.login.model.LoginViewModel;
import com.rensavex.property.module.main.MainActivity;
import com.rensavex.property.utils.SPManger;
import com.rensavex.property.weight.TitleBar;

/**
 * 验证快速登录，可跳转密码登录
 */
public class VerificationCodeLoginFragment extends MyBaseFragment {
    private FragmentVerificationCodeLoginBinding viewBinding;
    private LoginViewModel loginViewModel;

    @Override
    public void beforeInit() {
        super.beforeInit();
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        viewBinding = FragmentVerificationCodeLoginBinding.bind(view);
    }

    @Override
    public void initView(View view) {
        initTitleBar();
    }

    @Override
    public void subscribeLiveData() {
        super.subscribeLiveData();
        // A null result is handled like a failed send: the link is re-enabled with no countdown.
        loginViewModel.getSendSmsLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                hindLoading();
                if (success == null) {
                    endTimer();
                    return;
                }
                if (success) {
                    beginTimer();
                } else {
                    endTimer();
                }
            }
        });
        loginViewModel.getSmsLoginLiveData().observe(this, smsLoginVo -> {
            if (smsLoginVo != null) {
                hindLoading();
                // Same persistence as the password path, and the role type is again written only
                // when present.
                SPManger.INSTANCE.setLoginData(smsLoginVo);
                SPManger.INSTANCE.setKey(smsLoginVo.getKey());

                if (smsLoginVo.extend.roleType != null) {
                    SPManger.INSTANCE.saveRoleType(smsLoginVo.extend.roleType);
                }
                ToastUtils.showShort(R.string.login_success);
                SPManger.INSTANCE.saveHouseItemNumber(((LoginActivity) getActivity()).showRoomType(smsLoginVo.room_view));//设置itemGrid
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
                //切换到密码登录
                FragmentActivity activity = getActivity();
                if (activity instanceof LoginActivity) {
                    ((LoginActivity) activity).switchToPwdLogin();
                }
            }
        });
        viewBinding.mbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is kept here; trimming is applied only in the length check and when
                // the parameter is built.
                String mobile = viewBinding.etMobile.getText().toString();
                String code = viewBinding.etCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // A lower bound only: a trimmed length of 12 or more also passes.
                if (mobile.trim().length() < 11) {
                    ToastUtils.showShort("请输入11位的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }

                //获取企业id
                showLoading();
                // No login is sent yet; the enterprise list arrives at the listUserEnterprise
                // observer, which calls login.
                loginViewModel.getEnterprise(new EnterpriseParam(mobile.trim()));


            }
        });
        viewBinding.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = viewBinding.etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (mobile.trim().length() < 11) {
                    ToastUtils.showShort("请输入11位的手机号");
                    return;
                }
                showLoading();
                // The link stays disabled until the send result arrives, when beginTimer keeps it
                // disabled or endTimer re-enables it.
                viewBinding.tvSendCode.setText("正在发送");
                viewBinding.tvSendCode.setEnabled(false);
                loginViewModel.sendSms(new SMSSendParam(mobile.trim()));
            }
        });

        //监听企业id列表
        loginViewModel.listUserEnterprise.observe(this, (Observer<BaseListData<EnterpriseBean>>) data -> {
            // Loading is hidden before any check, so even a null list clears it.
            hindLoading();
            if (data == null) {
                return;
            }
            if (data.getRows().size() == 0) {
                ToastUtils.showShort("暂无企业");
                return;
            }
            if (data.getRows().size() == 1) {
                // The fields are read again when the list arrives, so any edits made while waiting
                // are what gets sent.
                String mobile = viewBinding.etMobile.getText().toString();
                String code = viewBinding.etCode.getText().toString();
                login(mobile, code, data.getRows().get(0).key);
                return;
            }
            ((LoginActivity) getActivity()).hideShowKeyboard();
            OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String mobile = viewBinding.etMobile.getText().toString();
                    String code = viewBinding.etCode.getText().toString();
                    // options1 is the chosen row's index in the list passed to setPicker, so it
                    // indexes the same rows.
                    login(mobile, code, data.getRows().get(options1).key);
                }
            }).setTitleText("请选择企业").setCancelText("取消").setSubmitText("确定")
                    .setCancelColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                    .setTitleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                    .setTextColorOut(ContextCompat.getColor(getActivity(), R.color.black))
                    .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                    .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary)).build();
            // Removes the default backgrounds of the picker's two buttons.
            pickerView.findViewById(R.id.btnSubmit).setBackground(null);
            pickerView.findViewById(R.id.btnCancel).setBackground(null);
            pickerView.setPicker(data.getRows());
            pickerView.show();

        });
    }

    /**
     * Repeats the input checks because its values are read again from the fields, and refuses to
     * send when the enterprise key is null or empty.
     */
    public void login(String mobile, String code, String id) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (mobile.trim().length() < 11) {
            ToastUtils.showShort("请输入11位的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        LoginSMSParam loginSMSParam = new LoginSMSParam(mobile.trim(), code);
        loginSMSParam.setEnterpriseId(id);
        if (loginSMSParam.getEnterpriseId() == null || loginSMSParam.getEnterpriseId().equals("")) {
            ToastUtils.showShort("企业id为空");
            return;
        }
        showLoading();
        loginViewModel.smsLogin(loginSMSParam);

    }

    @Override
    public void initData() {
        loginViewModel.getPublicKey();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending tick so the countdown stops touching the binding once the view is
        // gone.
        endTimer();
    }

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
        return R.layout.fragment_verification_code_login;
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }

    /**
     * Tied to the main looper, so every tick updates the label on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by beginTimer and each tick; beginTimer sets it back to 60 on every successful send.
     */
    private int currentCount = 60;
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing: the ticks show 59 down to 0, and on the next tick the
            // count reaches -1 and endTimer replaces the label at once.
            viewBinding.tvSendCode.setText(--currentCount + "s后重新发送");
            if (currentCount < 0) {
                endTimer();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The label shows 60 immediately and the first tick runs one second later.
     */
    private void beginTimer() {
        currentCount = 60;
        viewBinding.tvSendCode.setEnabled(false);
        viewBinding.tvSendCode.setText(currentCount + "s后重新发送");
        handler.postDelayed(timerRunnable, 1000);
    }

    /**
     * Called on a failed send, at the end of the countdown and on view destruction; it re-enables
     * the link and cancels the pending tick.
     */
    private void endTimer() {
        viewBinding.tvSendCode.setEnabled(true);
        viewBinding.tvSendCode.setText("重新发送");
        handler.removeCallbacks(timerRunnable);
    }
}
