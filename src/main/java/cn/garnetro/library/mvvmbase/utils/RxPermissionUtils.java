/*
 * Requests runtime permissions lazily: nothing happens until the Observable is subscribed. Then it
 * emits true at once if all are already granted, checked against the current Activity or else the
 * application context. It emits false when there is no live FragmentActivity to ask from.
 * Otherwise it adds a PermissionFragment whose PublishSubject becomes the result stream, completed
 * with a single Boolean once the system answers.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import org.litepal.LitePalApplication;

import cn.garnetro.library.mvvmbase.config.AppManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * 运行时权限请求：向当前 Activity 申请，结果以 Boolean 发出（全部授予为 true）
 */
public class RxPermissionUtils {

    private static final String FRAGMENT_TAG = "RxPermissionUtils";
    /**
     * Fixed request code; the fragment ignores results carrying any other code.
     */
    private static final int REQUEST_CODE = 42;

    private RxPermissionUtils() {
    }

    public static Observable<Boolean> request(final String... permissions) {
        // defer moves the Activity lookup and the grant check to subscription time, so each
        // subscription sees the current state and adds its own fragment.
        Observable<Boolean> observable = Observable.defer(() -> {
            Activity activity = AppManager.INSTANCE.currentActivity();
            Context context = activity != null ? activity : LitePalApplication.getContext();
            if (isGranted(context, permissions)) {
                return Observable.just(true);
            }
            // Activities do not forward the result, so a headless fragment asks and receives it.
            if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
                // An Activity without support fragments, or one that is finishing, cannot host the
                // fragment, so this counts as denied.
                return Observable.just(false);
            }
            // Fields are set directly rather than through arguments, so a fragment the system
            // recreates has them null; onCreate handles that case.
            PermissionFragment fragment = new PermissionFragment();
            fragment.permissions = permissions;
            // The fragment is then added with commitAllowingStateLoss, which does not throw if the
            // Activity has already saved its state.
            fragment.subject = PublishSubject.create();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            return fragment.subject;
        });
        // Fragment transactions need the main thread.
        return Looper.myLooper() == Looper.getMainLooper() ? observable : observable.subscribeOn(AndroidSchedulers.mainThread());
    }

    private static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Headless fragment: asks in onCreate, emits once in onRequestPermissionsResult, then removes
     * itself.
     */
    public static class PermissionFragment extends Fragment {

        private String[] permissions;
        private PublishSubject<Boolean> subject;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept across rotation so the pending answer still reaches the subscriber.
            setRetainInstance(true);
            if (subject == null) {
                // Restored by the system with nobody waiting.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An interrupted request has no results and counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            remove();
            if (subject != null) {
                // The subject is cleared before emitting, so a repeated callback cannot emit
                // twice.
                PublishSubject<Boolean> s = subject;
                subject = null;
                s.onNext(granted);
                s.onCompleted();
            }
        }

        private void remove() {
            // getFragmentManager is null once the fragment is detached, and then there is nothing
            // to remove.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
