/*
 * Search screen with fixed hot tags and saved history tags. It runs a search in the view model
 * when the user presses Enter or taps a tag. It then switches between the tag area and the result
 * list using the result count the view model sends back through its UI event stream. History is
 * read through SpUtils under the key id_photo_history as one comma-separated string, and the row
 * is rebuilt whenever the view model asks for it. A bus subscription made in initData is released
 * in onDestroy.
 */
package cn.garnetro.module.identification.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.library.mvvmbase.utils.ui.EdittextUtils;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivitySearchSizeBinding;
import cn.garnetro.module.identification.viewmodel.MoreSizeViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Reached through the route path in the annotation; the binding and view model types come from the
 * BaseActivity generics, and the activity itself is the key listener for the search field.
 */
@Route(path = "/idphoto/PagerIdphotoSearchSize")
public class SearchSizeActivity extends BaseActivity<IdphotoActivitySearchSizeBinding, MoreSizeViewModel> implements View.OnKeyListener {

    /**
     * Created in subscribeRxBus and kept only so onDestroy can unsubscribe; null until initData
     * has run.
     */
    private Subscription subscription;

    @Override
    public int initContentView(Bundle savedInstanceState) {

        // Injects route arguments into this activity before the layout id is handed back.
        ARouter.getInstance().inject(this);
        return R.layout.idphoto_activity_search_size;
    }

    @Override
    public void initData() {
        super.initData();
        // The view model's item click wiring is set first, then the hot tags and saved history
        // fill the tag area before any UI event is observed.
        viewModel.initItemClickListener();
        addDefaultTags();
        loadHistoryTags();
        // Each UI event is an RxBusBaseMessage: code 1 holds the result count as its object, code
        // 2 asks for the history row to be rebuilt, and code 3 clears the search box; other codes
        // do nothing.
        viewModel.getUiEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                RxBusBaseMessage msg = (RxBusBaseMessage) o;
                switch (msg.getCode()) {
                    case 1:
                        // The count is parsed from the object's string form, so 5 and "5" both
                        // give 5; a non-numeric value throws NumberFormatException.
                        int count = Integer.valueOf(msg.getObject().toString());
                        // Any hit puts the result list in place of the tags; zero hits brings the
                        // tags back with the hot section hidden and the no-result text shown.
                        if (count > 0) {
                            binding.tagLayout.setVisibility(View.GONE);
                            binding.rvSize.setVisibility(View.VISIBLE);
                        } else {
                            binding.rvSize.setVisibility(View.GONE);
                            binding.tagLayout.setVisibility(View.VISIBLE);
                            binding.llHot.setVisibility(View.GONE);
                            binding.tvNoSearch.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        loadHistoryTags();
                        break;
                    case 3:
                        binding.etSearch.setText("");
                        break;

                }
            }
        });
        binding.etSearch.setFilters(new InputFilter[]{EdittextUtils.getInputFilter()});
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows whether the box holds any character at all, so a single
                // typed space already shows it.
                if (!s.toString().isEmpty()) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });
        binding.etSearch.setOnKeyListener(this);
        // Touching the tag area hides the keyboard; returning false leaves the touch unconsumed,
        // so taps on tags still register.
        binding.tagLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
        subscribeRxBus();
    }

    private void subscribeRxBus() {
        // Listens on bus channel 0; every code except 3501 falls through with no effect.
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
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter's key-up searches, so one press fires one search rather than two; the text is
        // trimmed and a blank query is dropped.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            String query = binding.etSearch.getText().toString().trim();
            if (!query.isEmpty()) {
                viewModel.search(query);
            }
        }
        // Returning false leaves the key unconsumed, so the field still gets its normal handling
        // of Enter.
        return false;
    }

    private void loadHistoryTags() {
        // Clearing first stops repeated calls after code 2 events from stacking duplicate tags.
        binding.historyTagLayout.removeAllViews();
        String historyTags = SpUtils.getString("id_photo_history");
        // The walk runs from the last entry back, so the most recently appended tag shows first:
        // "a,b,,c" gives c, b, a, and the blank entry is skipped.
        String[] tags = historyTags.split(",");
        for (int i = tags.length - 1; i >= 0; i--) {
            if (!tags[i].trim().isEmpty()) {
                binding.historyTagLayout.addView(createTagView(tags[i], "#cccccc", "#333333"));
            }
        }
        // An empty or all-blank store adds no children, which swaps the history block for its
        // empty view.
        if (binding.historyTagLayout.getChildCount() == 0) {
            binding.historyEmptyView.setVisibility(View.VISIBLE);
            binding.historyLayout.setVisibility(View.GONE);
        } else {
            binding.historyEmptyView.setVisibility(View.GONE);
            binding.historyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Added once from initData; the first three tags use one colour for both border and text, the
     * rest a grey border with dark text.
     */
    private void addDefaultTags() {
        binding.hotTagLayout.addView(createTagView("教师资格", "#ff3333", "#ff3333"));
        binding.hotTagLayout.addView(createTagView("特岗教师", "#ff6600", "#ff6600"));
        binding.hotTagLayout.addView(createTagView("注册会计师", "#ffcc00", "#ffcc00"));

        binding.hotTagLayout.addView(createTagView("公务员", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("护士", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("国考", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("二级建造师", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("执业医师", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("签证", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("普通话", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("英语四六级", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("计算机等级", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("413", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("五寸", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("自考", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("英语三级", "#cccccc", "#333333"));
        binding.hotTagLayout.addView(createTagView("英语AB级", "#cccccc", "#333333"));
    }

    /**
     * Hides the keyboard only when some view has focus, is attached to a window, and the input
     * method is active; HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED in place.
     */
    protected void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            if (view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Builds one rounded tag; padding, text size, corner radius and margins are given in dp and
     * converted with DensityUtils, while the stroke is a fixed 2 px. Both colours must be strings
     * Color.parseColor accepts, such as "#cccccc", or it throws IllegalArgumentException.
     */
    public TextView createTagView(String text, String borderColor, String textColor) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setPadding(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 5));
        textView.setGravity(Gravity.CENTER);
        // The size is already in pixels, so COMPLEX_UNIT_PX is used; giving it as sp would scale
        // it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(context, 12));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 30));
        gradientDrawable.setStroke(2, Color.parseColor(borderColor));
        textView.setBackgroundDrawable(gradientDrawable);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtils.dp2px(context, 10);
        params.rightMargin = DensityUtils.dp2px(context, 15);
        textView.setLayoutParams(params);

        // A tap copies the tag into the search box, puts the cursor after its last character and
        // searches with the tag text untrimmed.
        RxViewUtils.clicks(textView, () -> {
            binding.etSearch.setText(text);
            binding.etSearch.setSelection(text.length());
            viewModel.search(text);
        });
        return textView;
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initData subscribed; unsubscribing stops the bus
        // from calling finish on, or holding, a destroyed activity.
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }
}
