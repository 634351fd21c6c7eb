/*
 * Shows the customer-service contacts and turns a tap on each row into an action. loadData
 * requests type "getcustomservice" off the main thread. On a "suc" reply it fills serviceContacts
 * with phone, ext, QQ, QQ group and a fixed account name, then builds the list. A row's position
 * picks its action: dial, open a QQ chat, open a QQ group card, or copy the account to the
 * clipboard and offer to open WeChat. The order of the adds in onNext and the case numbers in
 * onItemClick must stay in step.
 */
package cn.garnetro.module.identification.view.activity;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garnetro.module.identification.BR;
import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.absrecyclerview.MultiItemTypeAdapter;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivityLianxiKefuBinding;
import cn.garnetro.module.identification.model.api.IdphotoNetService;
import cn.garnetro.module.identification.model.entity.KefuEntity;
import cn.garnetro.module.identification.view.adapter.CustomServiceAdapter;
import cn.garnetro.module.identification.viewmodel.IdPhotoMineFragmentViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 联系客服
 */
@Route(path = "/idphoto/PagerLianxikefu")
public class ContactCustomServiceActivity extends BaseActivity<IdphotoActivityLianxiKefuBinding, IdPhotoMineFragmentViewModel> {
    /**
     * Built on the first WeChat prompt and reused after that.
     */
    private MaterialDialog dialog;
    private ClipboardManager clipboardManager;
    /**
     * Index decides the row's action: 0 phone, 1 ext, 2 QQ, 3 QQ group, 4 account name.
     */
    private List<String> serviceContacts = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.idphoto_activity_lianxi_kefu;
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public void initData() {
        binding.titlebar.tvTitle.setText("联系客服");
        binding.titlebar.ivBack.setOnClickListener(view -> {
            finish();
        });
        // The clipboard is fetched here and used by the position 4 click, so initData must run
        // before any item is tapped.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void loadData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "getcustomservice");
        RetrofitClient.getInstance(context).create(IdphotoNetService.class)
                .keepAccounts(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<KefuEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Every failure gets the same network toast, whatever its real cause.
                        dismissLoading();
                        ToastUtils.show("网络未连接,请检查网络!");
                    }

                    @Override
                    public void onNext(KefuEntity kefuEntity) {
                        // Only the exact string "suc" counts as success; any other result shows a
                        // retry toast and leaves the list unbuilt.
                        if (kefuEntity.getResult().equals("suc")) {
                            String phone = kefuEntity.getTele();
                            String ext = kefuEntity.getExt();
                            String qq = kefuEntity.getQQ();
                            String qqGroup = kefuEntity.getQQQ();
                            // The order of these five adds fixes the click mapping. For example,
                            // QQ becomes position 2 and opens a chat.
                            serviceContacts.add(phone);
                            serviceContacts.add(ext);
                            serviceContacts.add(qq);
                            serviceContacts.add(qqGroup);
                            // Fixed fifth entry, which position 4 copies to the clipboard.
                            serviceContacts.add("demo_official_account");
                            // The adapter is created only after data arrives, so no list appears
                            // before a successful reply.
                            setupRecyclerView();
                        } else {
                            ToastUtils.show("获取失败，请重试");
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shows the loader before the request starts; onCompleted and onError both
                        // hide it.
                        showLoading();
                    }
                });
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MultiItemTypeAdapter<String> adapter = new CustomServiceAdapter(context, R.layout.idphoto_item_lianxi_kefu, serviceContacts);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Logger.e("position  : " + position);
                switch (position) {
                    // Positions 0 and 1 both dial. Hyphens are removed first, so "400-123-456"
                    // becomes "tel:400123456".
                    case 1:
                    case 0:
                        new IntentUtils.Builder(context)
                                .setAction(Intent.ACTION_DIAL)
                                .setData(Uri.parse("tel:" + serviceContacts.get(position).replace("-", "")))
                                .build()
                                .start(true);
                        break;
                    case 2:
                        // A null number does nothing, so the tap is silently ignored.
                        String qq = serviceContacts.get(position);
                        if (qq != null) {
                            openQqChat(qq);
                        }
                        break;
                    case 3:
                        String qqGroup = serviceContacts.get(position);
                        if (qqGroup != null) {
                            // Builds a QQ group-card URI with the group number as uin.
                            String intentUrl = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + qqGroup +
                                    "&card_type=group&source=qrcode";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl));
                            // Checks that some app can handle the URI before starting it, so
                            // startActivity is not called with an unresolvable intent; otherwise a
                            // toast asks the user to install QQ.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                ToastUtils.show("QQ未安装,请先安装QQ");
                            }
                        }

                        break;
                    case 4:
                        // Proceeds only if WeChat is installed. It then copies the account name
                        // and shows the follow prompt, which tells the user to paste it into
                        // WeChat's search box.
                        UMShareAPI umShareAPI = UMShareAPI.get(context);
                        if (umShareAPI.isInstall(ContactCustomServiceActivity.this, SHARE_MEDIA.WEIXIN)) {
                            String wechat = serviceContacts.get(position);
                            if (wechat != null) {
                                clipboardManager.setText(wechat);
                                showFollowDialog();
                            }
                        } else {
                            ToastUtils.show("微信未安装,请先安装微信");
                        }
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 调起微信
     */
    private void openWeChat() {
        // Starts WeChat's launcher activity by explicit component name. Any exception, such as the
        // app being absent, is caught and turns into a toast telling the user to open it by hand.
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("未找到微信页面，请手动打开.");
        }
    }

    private void openQqChat(String qq) {
        // Builds a view intent for a QQ chat with the given number as uin, without starting it, so
        // it can be resolved first.
        Intent intent = new IntentUtils.Builder(context)
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq))
                .build()
                .getIntent();
        // Same resolve-then-start check as the group card: with no handler, only the install toast
        // is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.show("QQ未安装,请先安装QQ");
        }
    }


    private void showFollowDialog() {
        // Reuses the existing dialog if one was built earlier, instead of creating another.
        if (dialog != null)
            dialog.show();
        else {
            dialog = new MaterialDialog(ContactCustomServiceActivity.this)
                    .setTitle("前往微信")
                    .setMessage("公众号复制成功,进入微信后可直接在搜索框长按粘贴公众号进行关注!\n")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("立即关注", v -> {
                        // Dismisses first and then launches WeChat, so the dialog is closed before
                        // the activity leaves the screen.
                        dialog.dismiss();
                        openWeChat();
                    })
                    .setNegativeButton("取消", v -> {
                        dialog.dismiss();
                    });
            dialog.show();
        }
    }
}
