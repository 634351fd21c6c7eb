/*
 * Preview screen shown before payment. It reads an original and a beautified photo set, a pixel
 * size and a size entity from the intent, and shows the size in pixels and millimetres. It lists
 * the original set's file names in a horizontal picker whose selection drives the large
 * watermarked preview. The selected position lives in selectedIndex and indexes both sets, so
 * their file lists must line up entry for entry. The view model returns the price and the pay
 * request through UI events and toggle changes through styleEvent, and the pay request builds the
 * order route from the current selection and stored price.
 */
package cn.garnetro.module.identification.view.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.HttpUrlApi;
import cn.garnetro.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.garnetro.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.garnetro.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivityShowWaterPhotoBinding;
import cn.garnetro.module.identification.model.entity.SizeEntity;
import cn.garnetro.module.identification.model.entity.WatermrkedPhoto;
import cn.garnetro.module.identification.viewmodel.PayOrderViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

@Route(path = "/idphoto/PagerIdphotoWaterPhoto")
public class ShowWaterPhotoActivity extends BaseActivity<IdphotoActivityShowWaterPhotoBinding, PayOrderViewModel> {

    /**
     * Image view of the currently marked picker row; the click handler unmarks it before marking
     * the new one, so one row stays marked at a time.
     */
    private ImageView selectedImageView;
    /**
     * Position in the original set's file_name list, also used for the beautified set and both
     * print lists; starting at 0 makes the first row the initial selection.
     */
    private int selectedIndex = 0;
    /**
     * Last price delivered by UI event code 3; null until that event arrives, and passed as is to
     * the pay order route.
     */
    private String price;
    /**
     * Picker rows: a copy of the original set's file names, filled once in initData.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private WatermrkedPhoto.ResultBean originalPhoto;
    private WatermrkedPhoto.ResultBean beautifiedPhoto;
    private SizeEntity sizeEntity;
    private Subscription subscription;

    @Override
    public int initContentView(Bundle savedInstanceState) {

        ARouter.getInstance().inject(this);
        return R.layout.idphoto_activity_show_water_photo;
    }

    @Override
    public void initData() {
        super.initData();
        binding.titleBar.tvTitle.setText("预览");
        binding.setSpare("");
        // The size entity is only forwarded to the pay route; WaterPhoto1 is used as the original
        // set, WaterPhoto5 as the beautified set, and size must hold width then height in pixels.
        sizeEntity = getIntent().getParcelableExtra("SizeEntity");
        originalPhoto = getIntent().getParcelableExtra("WaterPhoto1");
        beautifiedPhoto = getIntent().getParcelableExtra("WaterPhoto5");
        ArrayList<Integer> size = getIntent().getIntegerArrayListExtra("size");
        // The price comes back later as UI event code 3.
        viewModel.loadPrice();
        // The four toggles start from the view model's current flags, and styleEvent keeps them in
        // step afterwards.
        binding.tvTop.setSelected(viewModel.firstPanelChecked.get());
        binding.tvBottom.setSelected(viewModel.secondPanelChecked.get());
        binding.tvLeft.setSelected(viewModel.originalChecked.get());
        binding.tvRight.setSelected(viewModel.beautyChecked.get());
        int width = size.get(0);
        int height = size.get(1);
        // pixels to millimetres at 300 dpi
        int width_mm = Math.round(width * 25.4f / 300);
        int height_mm = Math.round(height * 25.4f / 300);
        // For example 413 px gives 413 × 25.4 / 300 = 34.97, shown as 35 mm, and 579 px gives
        // 49.02, shown as 49 mm.
        binding.tvWidthPx.setText(width + "px");
        binding.tvWidthMm.setText(width_mm + "mm");
        binding.tvHeightPx.setText(height + "px");
        binding.tvHeightMm.setText(height_mm + "mm");
        // Code 3 carries the price as its object and code 2 asks to go to payment; other codes are
        // ignored.
        viewModel.getUiEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                RxBusBaseMessage msg = (RxBusBaseMessage) o;
                switch (msg.getCode()) {
                    case 3:
                        String price = msg.getObject().toString();
                        binding.setSpare(price);
                        ShowWaterPhotoActivity.this.price = price;
                        break;
                    case 2:
                        String watermarkedName;
                        String unwatermarkedName;
                        String watermarkedPrintName = "";
                        String unwatermarkedPrintName = "";
                        // The set follows the beauty toggle at the moment of the request. The
                        // plain and watermarked names must exist at selectedIndex, while each
                        // print name stays an empty string when its list is missing or too short.
                        if (viewModel.beautyChecked.get()) {
                            unwatermarkedName = beautifiedPhoto.getFile_name().get(selectedIndex);
                            watermarkedName = beautifiedPhoto.getFile_name_wm().get(selectedIndex);
                            if (beautifiedPhoto.getFile_name_print_wm() != null && beautifiedPhoto.getFile_name_print_wm().size() > selectedIndex) {
                                watermarkedPrintName = beautifiedPhoto.getFile_name_print_wm().get(selectedIndex);
                            }
                            if (beautifiedPhoto.getFile_name_print() != null && beautifiedPhoto.getFile_name_print().size() > selectedIndex) {
                                unwatermarkedPrintName = beautifiedPhoto.getFile_name_print().get(selectedIndex);
                            }
                        } else {
                            unwatermarkedName = originalPhoto.getFile_name().get(selectedIndex);
                            watermarkedName = originalPhoto.getFile_name_wm().get(selectedIndex);
                            if (originalPhoto.getFile_name_print_wm() != null && originalPhoto.getFile_name_print_wm().size() > selectedIndex) {
                                watermarkedPrintName = originalPhoto.getFile_name_print_wm().get(selectedIndex);
                            }
                            if (originalPhoto.getFile_name_print() != null && originalPhoto.getFile_name_print().size() > selectedIndex) {
                                unwatermarkedPrintName = originalPhoto.getFile_name_print().get(selectedIndex);
                            }
                        }
                        // The pay order page gets the watermarked and unwatermarked names, their
                        // print variants, the stored price and the size entity taken from the
                        // intent.
                        RouterManager.getInstance()
                                .buildPath("/idphoto/PagerIdphotoPayOrder")
                                .withString("zjz", watermarkedName)
                                .withString("zjzPrint", watermarkedPrintName)
                                .withString("wushuiyin", unwatermarkedName)
                                .withString("wushuiyinPrint", unwatermarkedPrintName)
                                .withString("price", ShowWaterPhotoActivity.this.price)
                                .withParcelable("SizeEntity", sizeEntity)
                                .withString("view.Title", "支付订单")
                                .navigation(context);
                        break;
                }
            }
        });

        // Only the original set's names feed the picker; the beautified set is reached through the
        // same index.
        imageList.addAll(originalPhoto.getFile_name());
        if (originalPhoto.getFile_name().size() < 3 && originalPhoto.getFile_name().size() != 4) {
            originalPhoto.getFile_name().size();
        }


        // Horizontal list with one row per file name, each showing a colour label and swatch.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(new CommonAdapter<String>(context, R.layout.idphoto_layout_item_image_select, imageList) {
            @Override
            protected void convert(ViewHolder holder, String fileName, int position) {
                // Labels are matched by substring in order, so blue22 and blue42 must be tested
                // before the looser blue2: "x_blue22" also contains "blue2". A name matching no
                // branch leaves the row's text and background as they were.
                if (fileName.contains("blue32")) {
                    holder.setText(R.id.tv_select, "浅蓝");
                    holder.setBackgroundRes(R.id.iv_select, R.drawable.idphoto_background_iv_bule);
                } else if (fileName.contains("blue22") || fileName.contains("blue42")) {
                    holder.setText(R.id.tv_select, "深蓝");
                    holder.setBackgroundRes(R.id.iv_select, R.drawable.idphoto_background_iv_bule2);
                } else if (fileName.contains("blue2")) {
                    holder.setText(R.id.tv_select, "蓝色");
                    holder.setBackgroundRes(R.id.iv_select, R.drawable.idphoto_background_iv_bule1);
                } else if (fileName.contains("white2")) {
                    holder.setText(R.id.tv_select, "白色");
                    holder.setBackgroundRes(R.id.iv_select, R.drawable.idphoto_background_iv_white);
                } else if (fileName.contains("red2")) {
                    holder.setText(R.id.tv_select, "红色");
                    holder.setBackgroundRes(R.id.iv_select, R.drawable.idphoto_background_iv_red);
                } else if (fileName.contains("grey2")) {
                    holder.setText(R.id.tv_select, "灰色");
                    holder.setBackgroundRes(R.id.iv_select, R.drawable.idphoto_background_iv_gary);
                }

                // Binding the selected position (0 at first) marks it and loads its preview, which
                // sets the initial image; a recycled row bound to another position is unmarked.
                holder.getView(R.id.iv_select).setSelected(false);
                if (position == selectedIndex) {
                    selectedImageView = (ImageView) holder.getView(R.id.iv_select);
                    selectedImageView.setSelected(true);
                    loadPreviewImage(fileName);
                }


                // A tap moves the mark to this row and loads its preview; loadPreviewImage then
                // updates selectedIndex, so a later pay request uses this row.
                RxViewUtils.clicks(holder.itemView, () -> {
                    if (selectedImageView != null) {
                        selectedImageView.setSelected(false);
                    }
                    selectedImageView = (ImageView) holder.getView(R.id.iv_select);
                    selectedImageView.setSelected(true);
                    loadPreviewImage(fileName);
                });
            }
        });

        // A null style means the top and bottom toggles changed, which only refreshes their
        // selection; a non-null style refreshes the original and beauty toggles and reloads the
        // preview for that style.
        viewModel.styleEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String style) {
                if (style == null) {
                    binding.tvTop.setSelected(viewModel.firstPanelChecked.get());
                    binding.tvBottom.setSelected(viewModel.secondPanelChecked.get());
                } else {
                    binding.tvLeft.setSelected(viewModel.originalChecked.get());
                    binding.tvRight.setSelected(viewModel.beautyChecked.get());
                    showImageByType(style);
                }
            }
        });
        subscribeRxBus();
    }

    private void subscribeRxBus() {
        // Listens on bus channel 0; every code except 3501 is ignored.
        subscription = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class)
                .subscribe(new Action1<RxBusBaseMessage>() {
                    @Override
                    public void call(RxBusBaseMessage message) {
                        switch (message.getCode()) {
                            // close this page when the finish message is posted
                            case 3501:
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the bus from calling finish on, or holding, a destroyed activity;
        // the field is null if initData never ran.
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Maps the file name back to its position in the original set with indexOf, which returns the
     * first match. It then loads the watermarked file at that position from the set chosen by the
     * beauty toggle, prefixed with ID_PHOTO_WATERMARK_URL.
     */
    private void loadPreviewImage(String fileName) {
        selectedIndex = originalPhoto.getFile_name().indexOf(fileName);
        if (viewModel.beautyChecked.get()) {
            Glide.with(context).load(HttpUrlApi.ID_PHOTO_WATERMARK_URL + beautifiedPhoto.getFile_name_wm().get(selectedIndex)).into(binding.ivPhoto);
        } else {
            Glide.with(context).load(HttpUrlApi.ID_PHOTO_WATERMARK_URL + originalPhoto.getFile_name_wm().get(selectedIndex)).into(binding.ivPhoto);
        }
    }

    /**
     * Loads the watermarked image at selectedIndex from the original set for "yuantu" or the
     * beautified set for "meiyan"; any other string leaves the preview unchanged.
     */
    private void showImageByType(String style) {
        switch (style) {
            case "yuantu":
                Glide.with(context).load(HttpUrlApi.ID_PHOTO_WATERMARK_URL + originalPhoto.getFile_name_wm().get(selectedIndex)).into(binding.ivPhoto);
                break;
            case "meiyan":
                Glide.with(context).load(HttpUrlApi.ID_PHOTO_WATERMARK_URL + beautifiedPhoto.getFile_name_wm().get(selectedIndex)).into(binding.ivPhoto);
                break;
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {
        private WatermrkedPhoto.ResultBean photo;

        public ViewPagerAdapter(WatermrkedPhoto.ResultBean photo) {
            this.photo = photo;
        }

        @Override
        public int getCount() {
            return photo.getFile_name_wm().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.idphoto_viewpager_item, null);
            ImageView icon = view.findViewById(R.id.iv_icon);
            Glide.with(context).load(HttpUrlApi.ID_PHOTO_WATERMARK_URL + photo.getFile_name_wm().get(position)).into(icon);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    private void bindPhotoAt(WatermrkedPhoto.ResultBean photo, int index) {
    }

    private void bindPhoto(WatermrkedPhoto.ResultBean photo) {
    }
}
