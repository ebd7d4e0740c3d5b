/*
 * Shows the signed-in user's profile screen, filling the avatar, phone, name, project and role
 * from values read through SPManger. Two lazily created view models are linked in initView, so the
 * login view model can use the file view model for avatar uploads. When the fragment becomes
 * visible it asks for fresh user info, and the matching LiveData observer clears the loading state
 * and redraws the fields. A new avatar comes from the photo popup or from an activity result,
 * passes through uploadFile to the view model, and a successful update requests user info again.
 */
package com.rensavex.property.module.me

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.syvara.core.photo.photopicker.OnPhotoPickListener
import com.syvara.core.utils.glide.ImageLoader
import com.syvara.core.weight.SelectPhotoPop
import com.rensavex.property.R
import com.rensavex.property.base.MyBaseFragment
import com.rensavex.property.module.login.model.LoginViewModel
import com.rensavex.property.module.me.text.TextActivity
import com.rensavex.property.module.upfile.FileViewModel
import com.rensavex.property.net.NewWebLinkUtils
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.utils.SPManger
import kotlinx.android.synthetic.main.fragment_me.*

class MeFragment : MyBaseFragment() {

    // Scoped to this fragment through ViewModelProvider(this), so it lives as long as the
    // fragment, not the host activity.
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private val fileUploadModel: FileViewModel by lazy {
        ViewModelProvider(this).get(FileViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_me

    override fun showTitleBar() = false

    override fun initView(view: View) {
        // Pull gestures are turned off, yet the observer still calls finishRefresh after each
        // user-info result.
        smart_refresh_layout.setEnableLoadMore(false)
        smart_refresh_layout.setEnableRefresh(false)
        loginViewModel.setFileViewModel(fileUploadModel)
    }


    // Fires only when a fragment transaction shows or hides this fragment, not when it is first
    // added, and only the change to visible starts a fetch.
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            showLoading()
            loginViewModel.currentUserInfo()
        }
    }

    override fun registerListener() {
        smart_refresh_layout.setOnRefreshListener {
            loginViewModel.currentUserInfo()
        }
        ll_modify_pwd.setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.myhelp())
        }

        ll_modify_mobile.setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.btnset())
        }

        ll_couple_back.setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.coupleBack())
        }

        iv_qr.setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.qr())
        }

        ll_privacy.setOnClickListener {
            IntentUtils.loadWeb(NewWebLinkUtils.privacy())
        }

        ll_text.setOnClickListener {
            startActivity(Intent(activity, TextActivity::class.java))
        }
        civ_avatar.setOnClickListener {
            // setTotalPhoto(1) limits the picker to one photo. userCancel is ignored, so a
            // cancelled pick with a null or empty list is stopped by the guards in uploadFile.
            val selectPhotoPop = SelectPhotoPop(requireActivity(), object : OnPhotoPickListener {
                override fun onPhotoPick(userCancel: Boolean, list: MutableList<String>?) {
                    uploadFile(list)
                }

                override fun onPhotoCapture(path: String?) {
                    if (path == null) return
                    uploadFile(mutableListOf<String>(path))
                }
            })
            selectPhotoPop.setTotalPhoto(1)
            selectPhotoPop.showAtLocation(rootView)
        }

    }


    override fun subscribeLiveData() {
        super.subscribeLiveData()
        // initData reads SPManger rather than the response; the response only decides whether the
        // redraw runs.
        loginViewModel.currentUserInfoLiveData.observe(this) { response ->
            hindLoading()
            smart_refresh_layout.finishRefresh()
            if (response != null) {
                initData()
            }
        }

        // Any message is shown as a toast even when the call fails, but IntentUtils.logout runs
        // only on success.
        loginViewModel.logoutLiveData.observe(this) { response ->
            hindLoading()
            if (response != null) {
                response.message?.let { ToastUtils.showShort(it) }
            }
            if (response != null && response.isSuccess()) {
                IntentUtils.logout()
            }
        }

        // On success it asks for user info again, so the new avatar appears through the user-info
        // observer and initData.
        loginViewModel.updateAvatarLiveData.observe(this) {
            hindLoading()
            if (it.isSuccess()) {
                Toast.makeText(requireActivity(), "修改成功", Toast.LENGTH_SHORT).show()
                loginViewModel.currentUserInfo()
            } else {
                Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun initData() {
        ImageLoader.getInstance().display(SPManger.getUserAvatar(), civ_avatar)
        tv_mobile.text = SPManger.getUserPhone()
        tv_name.text = SPManger.getUserName()
        val projectName = SPManger.getProjectName()
        // When the stored project name is null or empty, the company text keeps its previous
        // value.
        if (!TextUtils.isEmpty(projectName)) {
            tv_company.text = projectName
        }

        roleName.text = SPManger.getUserPositionname()
    }


    // Only the first path is sent. A null or empty list returns before showLoading, so no spinner
    // appears without a request.
    fun uploadFile(paths: List<String>?) {
        if (paths == null) return
        if (paths.isEmpty()) return
        loginViewModel.uploadUserAvatar(paths[0])
        showLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Expects request code 1201 with an "image_path" extra. A missing extra becomes an empty
        // string, and because uploadFile checks only whether the list is empty, that string is
        // still sent.
        if (resultCode == Activity.RESULT_OK && requestCode == 1201) {
            uploadFile(
                mutableListOf(
                    data?.getStringExtra("image_path") ?: ""
                )
            )
        }
    }

}
