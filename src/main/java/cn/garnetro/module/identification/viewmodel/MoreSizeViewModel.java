/*
 * Backs the more-size page, which lists every size in the moresize.json asset and searches them by
 * name. loadAllSizes and search both read and parse that asset on the io scheduler and get their
 * results on the main thread. search replaces the adapter rows with the matches and adds the query
 * to a comma-separated history kept under "id_photo_history". The commands close the page, reset
 * that history or post UI codes to the view. A row click requests camera and storage permission
 * and then opens the photo page with the chosen size.
 */
package cn.garnetro.module.identification.viewmodel;

import android.Manifest;
import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.entity.BaseIdPhoto;
import cn.garnetro.module.identification.model.entity.SizeEntity;
import cn.garnetro.module.identification.view.adapter.MoreSizeAdapter;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreSizeViewModel extends BaseViewModel {
    /**
     * Shared by loadAllSizes, search and the click listener, which reads rows by position.
     */
    public MoreSizeAdapter moreSizeAdapter = new MoreSizeAdapter();
    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand clearHistoryCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Storing an empty string resets the history that search adds to, and the code 2 event
            // is posted right after the reset.
            SpUtils.putString("id_photo_history", "");
            getUiEvent().postValue(new RxBusBaseMessage(2, ""));
        }
    });
    public BindingCommand clearSearchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Code 3 carries no data; it only tells the view to clear the search field.
            getUiEvent().postValue(new RxBusBaseMessage(3, ""));
        }
    });

    public MoreSizeViewModel(@NonNull Application application) {
        super(application);
    }

    public void search(final String param) {
        // Blank or whitespace-only input shows a toast and returns before any file is read. A null
        // param throws here when trim is called.
        if (param.trim().isEmpty()) {
            ToastUtils.show("请输入查询内容");
            return;
        }
        // just(null) only starts the chain. The asset read and the parse happen in the map steps,
        // which subscribeOn moves onto the io scheduler.
        Observable.just(null).map(o -> {
            return FileUtils.readAssetFile(getApplication(), "moresize.json");
        }).map(s -> {
            BaseIdPhoto<SizeEntity> baseIdPhoto = GsonUtil.fromJson(s, new TypeToken<BaseIdPhoto<SizeEntity>>() {
            });
            return baseIdPhoto.getDs();
        }).map(sizes -> {
            ArrayList<SizeEntity> matches = new ArrayList<>();
            for (SizeEntity item : sizes) {
                // Matching is a case-sensitive substring test on the name, and the param is not
                // trimmed. For example, "ab" matches "ab" and "xabx" but not "aB", and a query
                // with a trailing space matches only names that contain that space.
                if (item.getName().contains(param)) {
                    matches.add(item);
                }
            }
            return matches;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<SizeEntity>>() {
            @Override
            public void onStart() {
                super.onStart();
                // In RxJava onStart runs on the subscribing thread, before the io work begins.
                showLoading();
            }

            @Override
            public void onCompleted() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the loading indicator. No toast or event is posted, and the
                // adapter keeps its old rows.
                dismissLoading();
            }

            @Override
            public void onNext(ArrayList<SizeEntity> sizes) {


                //                把输入过的搜索关键词保存到历史记录
                String history = SpUtils.getString("id_photo_history");
                // The history is split on commas and each entry is compared whole, so every
                // keyword is stored once. For example, history "a,b" stays the same for param "b"
                // and becomes "a,b,c" for param "c".
                boolean inHistory = false;
                for (String keyword : history.split(",")) {
                    if (keyword.equals(param)) {
                        inHistory = true;
                    }
                }
                if (!inHistory) {
                    // An empty or blank history is replaced by the param alone, so the stored
                    // string does not start with a comma.
                    history = history.trim().isEmpty() ? param : history + "," + param;
                    SpUtils.putString("id_photo_history", history);
                }

                moreSizeAdapter.getData().clear();
                moreSizeAdapter.addData(sizes);
                moreSizeAdapter.notifyDataSetChanged();

                // Code 1 carries the number of matches as its payload, which is 0 when nothing
                // matched.
                getUiEvent().postValue(new RxBusBaseMessage(1, sizes.size()));

            }
        });


    }

    /**
     * 查询所有尺寸
     */
    public void loadAllSizes() {
        // This does the same read and parse as search but with no filter, and the rows are
        // appended to the adapter instead of replacing its contents.
        Observable.just(null).map(o -> {
            return FileUtils.readAssetFile(getApplication(), "moresize.json");
        }).map(s -> {
            BaseIdPhoto<SizeEntity> baseIdPhoto = GsonUtil.fromJson(s, new TypeToken<BaseIdPhoto<SizeEntity>>() {
            });
            return baseIdPhoto.getDs();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(sizeEntities -> {
                    moreSizeAdapter.addData(sizeEntities);
                    moreSizeAdapter.notifyDataSetChanged();
                }
        );
    }

    /**
     * 列表点击事件
     */
    public void initItemClickListener() {
        moreSizeAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.root_view) {
                Logger.e("点击方法 " + moreSizeAdapter.getData().get(position).getName() + " id = " + moreSizeAdapter.getData().get(position).getId());

                // Unlike the home page, this path does not check login before it opens the photo
                // page.
                RxPermissionUtils.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(result -> {
                    if (result) {
                        RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoTakePhoto").withParcelable("SizeEntity",
                                moreSizeAdapter.getData().get(position)).navigation();
                    } else {
                        ToastUtils.show("请打开权限");
                    }
                });
            }
        });
    }
}
