/*
 * Login screen that holds two fragments in one container, SMS code login and password login, with
 * the code form added first. initView clears stored preferences and then adopts any fragments the
 * FragmentManager restored under their tags, so later switching acts on the fragments that are
 * actually on screen. Each switch method hides one fragment and adds or shows the other in a
 * single transaction. The fragments call back into showRoomType and hideShowKeyboard.
 */
package com.rensavex.property.module.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import com.syvara.core.utils.SPUtils;
import com.rensavex.property.R;
import com.rensavex.property.base.MyBaseActivity;

public class LoginActivity extends MyBaseActivity {
    private VerificationCodeLoginFragment verificationCodeLoginFragment = new VerificationCodeLoginFragment();
    private PwdLoginFragment pwdLoginFragment = new PwdLoginFragment();
    private static final String TAG_CODE_LOGIN = "verification_code_login";
    private static final String TAG_PWD_LOGIN = "pwd_login";

    public void hideShowKeyboard() { // 切换软键盘的显示与隐藏
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens unless the input method reports an active view; otherwise the keyboard's
        // state is flipped, so a hidden keyboard would be shown.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void initView() {
        // Every stored preference is wiped each time the screen is built, clearing whatever an
        // earlier login saved.
        SPUtils.getInstance().clear();
        // After recreation the manager already holds fragments under these tags; if they were not
        // adopted, the fields would point at unattached instances and a second code fragment would
        // be added.
        if (getSupportFragmentManager().findFragmentByTag(TAG_CODE_LOGIN) instanceof VerificationCodeLoginFragment) {
            verificationCodeLoginFragment = (VerificationCodeLoginFragment) getSupportFragmentManager().findFragmentByTag(TAG_CODE_LOGIN);
        }
        if (getSupportFragmentManager().findFragmentByTag(TAG_PWD_LOGIN) instanceof PwdLoginFragment) {
            pwdLoginFragment = (PwdLoginFragment) getSupportFragmentManager().findFragmentByTag(TAG_PWD_LOGIN);
        }
        // Only the code form is added up front; the password form is added on its first switch.
        if (!verificationCodeLoginFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, verificationCodeLoginFragment, TAG_CODE_LOGIN).commit();
        }
    }

    @Override
    public void initData() {
    }


    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void registerListener() {

    }

    /**
     * 切换到密码登录方式
     */
    public void switchToPwdLogin() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(verificationCodeLoginFragment);
        // A fragment that has already been added is shown again, not added a second time, so each
        // tag stays on one instance.
        if (!pwdLoginFragment.isAdded()) {
            transaction.add(R.id.container, pwdLoginFragment, TAG_PWD_LOGIN);
        } else {
            transaction.show(pwdLoginFragment);
        }
        transaction.commit();
    }

    /**
     * 切换到验证码登录方式
     */
    public void switchToVerificationCodeLogin() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(pwdLoginFragment);
        if (!verificationCodeLoginFragment.isAdded()) {
            transaction.add(R.id.container, verificationCodeLoginFragment, TAG_CODE_LOGIN);
        } else {
            transaction.show(verificationCodeLoginFragment);
        }
        transaction.commit();
    }

    /**
     * Maps the login result's room_view value to a count: "room_style_line_3" gives 3,
     * "room_style_line_2" gives 2, and null or any other value gives 4.
     */
    public int showRoomType(String key){
        if(key == null){
            return 4;
        }
        switch (key){
            case "room_style_line_3":
                return 3;
            case "room_style_line_2":
                return 2;
            default:
                return 4;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }
}
