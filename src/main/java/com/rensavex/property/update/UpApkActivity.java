/*
 * Shows an app-update dialog built from an UpgradeDataBean passed in the launching Intent,
 * downloads the APK when the user accepts, and hands the file to the system installer. initView
 * reads the bean, wires the two buttons and, on confirm, requests storage permissions and then
 * starts an HttpSender download whose progress drives the bar and the percentage text. When the
 * download completes, a FileProvider URI for the saved file is sent in an ACTION_VIEW intent and
 * the activity closes; on error the confirm button is re-enabled for a retry. The download
 * Disposable is kept so onDestroy can cancel it, and back presses are ignored.
 */
package com.rensavex.property.update;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.syvara.core.app.base.BaseActivity;
import com.syvara.core.utils.DeviceUtils;
import com.syvara.core.utils.ToastUtils;
import com.rensavex.property.R;
import com.rensavex.property.data.bean.UpgradeDataBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import httpsender.HttpSender;
import httpsender.wrapper.entity.Progress;
import httpsender.wrapper.param.Param;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class UpApkActivity extends BaseActivity {
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Read from the bean; when true the cancel button stays hidden, including after a failed
     * download.
     */
    private Boolean forceUpdate;
    private TextView tv_update_yes;
    private TextView tv_update_no;
    private UpgradeDataBean dataBean;
    private TextView tv_speed;
    private ProgressBar mProgerssBar;
    /**
     * Set only once a download starts and null before then, which is why onDestroy checks it.
     */
    private Disposable downloadDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.upgrade_apk_dialog_layout;
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        //修改对话框的大小
        ConstraintLayout layout = findViewById(R.id.root);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Makes the root 80% of the screen width so the activity appears as a dialog; a 1080 px
        // wide screen gives 864 px.
        layoutParams.width = (int) (DeviceUtils.getScreenWidth(this) * 0.8);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Everything below depends on the extra keyed "data"; without it the activity closes at
        // once and skips the rest of setup.
        dataBean = (UpgradeDataBean) getIntent().getSerializableExtra("data");
        if (dataBean == null) {
            finish();
            return;
        }

        forceUpdate = dataBean.getForceUpdate();
        tv_update_yes = findViewById(R.id.tv_update_yes);
        tv_update_no = findViewById(R.id.tv_update_no);
        tv_speed = findViewById(R.id.tv_speed);
        mProgerssBar = findViewById(R.id.pb);

        // Forced updates offer no way out: cancel is hidden here, and back is ignored by
        // onBackPressed.
        if (forceUpdate) {
            tv_update_no.setVisibility(View.GONE);
        } else {
            tv_update_no.setVisibility(View.VISIBLE);

        }

        tv_update_no.setOnClickListener(v -> {
            finish();
        });

        tv_update_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RxPermissions(UpApkActivity.this)
                        .request(PERMISSIONS_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Goes on when every permission is granted, or otherwise when the
                                // app's external cache dir exists, since the APK is written there.
                                if (aBoolean || getExternalCacheDir() != null) {
                                    if (dataBean.getDownloadUrl() == null) {
                                        ToastUtils.showToast(UpApkActivity.this, "更新地址不能为空");
                                    } else {
                                        // Disabling the button and hiding cancel prevents a second
                                        // tap from starting a parallel download and keeps the user
                                        // from leaving mid-download.
                                        tv_update_yes.setText("下载中...");
                                        tv_update_yes.setEnabled(false);
                                        tv_update_no.setVisibility(View.GONE);
                                        // A millisecond timestamp names the file, so each attempt,
                                        // including a retry, writes to a new file such as <cache
                                        // dir>/<millis>.apk.
                                        String abPath = getExternalCacheDir() + "/" + System.currentTimeMillis() + ".apk";
                                        // Progress events are moved to the main thread so they can
                                        // update views; only the completed event passes the
                                        // filter, so the success callback runs once with the
                                        // result.
                                        downloadDisposable = HttpSender.download(Param.get(dataBean.getDownloadUrl()), abPath)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doOnNext(progress -> {
                                                    int value = progress.getProgress();//可获取进度百分比[0,100]
                                                    Log.e("进度", value + "");
                                                    // The value is a percentage from 0 to 100 and feeds
                                                    // both the bar and the text.
                                                    mProgerssBar.setProgress(value);//刷新显示
                                                    tv_speed.setText(value + "%");
                                                    progress.getCurrentSize();//当前已下载的文件大小
                                                    progress.getTotalSize();//要下载的文件总大小（即文件的大小）
                                                })
                                                .filter(Progress::isCompleted)
                                                .map(Progress::getResult)
                                                .subscribe(s -> {
                                                    //运行在主线程
                                                    Uri apkUri = FileProvider.getUriForFile(UpApkActivity.this, mContext.getPackageName() + ".fileprovider", new File(abPath));
                                                    // 通过Intent安装APK文件
                                                    Intent install = new Intent(Intent.ACTION_VIEW);
                                                    // NEW_TASK lets the installer start in its own task,
                                                    // and the read grant lets it open the content URI
                                                    // served under this package name plus .fileprovider.
                                                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                                    startActivity(install);
                                                    // Closing after starting the installer removes the
                                                    // dialog from the back stack.
                                                    finish();
                                                }, throwable -> {
                                                    //下载异常，运行在主线程
                                                    Log.e("进度", "", throwable);
                                                    // A retry goes through the same click listener, so
                                                    // it asks for permissions again and downloads to a
                                                    // new file.
                                                    tv_update_yes.setText("下载失败，点击重试");
                                                    tv_update_yes.setEnabled(true);
                                                    if (!forceUpdate) {
                                                        tv_update_no.setVisibility(View.VISIBLE);
                                                    }
                                                    ToastUtils.showToast(UpApkActivity.this, "下载失败");
                                                });
                                    }
                                }
                            }
                        });
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the download and its callbacks so they do not touch the views of a
        // destroyed activity.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
    }

    /**
     * The empty body means the back key never dismisses this screen, whether or not the update is
     * forced.
     */
    @Override
    public void onBackPressed() {

    }

}
