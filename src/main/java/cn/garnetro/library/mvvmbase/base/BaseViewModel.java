/*
 * Base view model for pages. Calls made on it from any thread become events delivered on the main
 * thread, which BaseActivity and BaseFragment observe to show a loading dialog or to finish. When
 * a subclass calls init(), it builds its data model by reflection from its BaseModel type
 * argument. onCleared is forwarded to an overridable onDestroy hook.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.config.AppManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * View model of a BaseActivity/BaseFragment. The page shows or hides its loading dialog and
 * finishes when asked through these events; page-specific events go through getUiEvent().
 * All of them may be called from any thread.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel {
    protected M model;
    private final SingleLiveEvent<RxBusBaseMessage> uiEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates model from M, the BaseModel type argument found on the class hierarchy, with its
     * (Application) constructor. Does nothing when no such argument is given (raw subclass).
     */
    @SuppressWarnings("unchecked")
    protected void init() {
        // Walks from the runtime class up to, but not including, BaseViewModel. For class B
        // extends A where A extends BaseViewModel<LoginModel>: B's superclass is raw and skipped,
        // then A's yields LoginModel, built as new LoginModel(application).
        for (Class<?> c = getClass(); c != BaseViewModel.class && c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                // Type variables, such as the M of a generic subclass, are not Class instances and
                // are skipped. The first BaseModel class found wins.
                if (arg instanceof Class && BaseModel.class.isAssignableFrom((Class<?>) arg)) {
                    Application application = getApplication();
                    try {
                        model = (M) ((Class<?>) arg).getConstructor(Application.class).newInstance(application);
                    } catch (Exception e) {
                        // A model class without a public (Application) constructor, or one whose
                        // constructor throws, fails here.
                        throw new IllegalStateException("cannot create " + arg, e);
                    }
                    return;
                }
            }
        }
    }

    /**
     * The view model class a page (BaseActivity or BaseFragment) names as its second type
     * argument; BaseViewModel itself for raw pages.
     */
    @SuppressWarnings("unchecked")
    static Class<BaseViewModel> classOfPage(Class<?> page) {
        Type type = page.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            // args[1] is the VM of BaseActivity<V, VM>. A type variable in that position, or no
            // type arguments at all, falls back to BaseViewModel.
            if (args.length > 1 && args[1] instanceof Class) {
                return (Class<BaseViewModel>) args[1];
            }
        }
        return BaseViewModel.class;
    }

    public SingleLiveEvent<RxBusBaseMessage> getUiEvent() {
        return uiEvent;
    }

    public SingleLiveEvent<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent;
    }

    public void showLoading() {
        // Uses postValue, so loading may be requested from a background thread; SingleLiveEvent
        // delivers true and false in the order they were posted.
        loadingEvent.postValue(true);
    }

    public void dismissLoading() {
        loadingEvent.postValue(false);
    }

    /**
     * Finishes the page that observes this view model.
     */
    public void finish() {
        finishEvent.postValue(null);
    }

    /**
     * The activity on top of the app's stack (the last BaseActivity created and not destroyed).
     */
    public Activity getActivity() {
        return AppManager.INSTANCE.currentActivity();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        onDestroy();
    }

    /**
     * Hook for subclasses, called from onCleared.
     */
    public void onDestroy() {
    }
}
