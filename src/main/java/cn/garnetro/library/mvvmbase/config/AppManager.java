/*
 * Tracks activities and fragments in two static stacks that callers fill with push methods and
 * empty with remove methods, and the most recent push counts as the current entry. The finish
 * methods only call finish() and leave the stack as it is, except finishAllActivities, which
 * clears it afterward. finishAllActivitiesSafely wraps that call and catches its failures.
 */
package cn.garnetro.library.mvvmbase.config;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.Stack;

/**
 * Activity与Fragment栈管理类
 */
public enum AppManager {

    /**
     * INSTANCE only carries the instance methods; the stacks are static, so all state is shared no
     * matter how it is reached.
     */
    INSTANCE;

    /**
     * Created lazily on the first push and null until then, which hasActivities and
     * getActivityByClass check for.
     */
    private static Stack<Activity> activityStack;
    private static Stack<Fragment> fragmentStack;

    public static Stack<Activity> getActivityStack() {
        // Returns the live stack itself, so changes made by callers affect the manager.
        return activityStack;
    }

    public static Stack<Fragment> getFragmentStack() {
        return fragmentStack;
    }

    public void pushActivity(Activity activity) {
        if (null == activityStack) {
            activityStack = new Stack<>();
        }
        // add appends at the end, so lastElement is the newest push; pushing the same activity
        // twice keeps two entries.
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        if (!hasActivities()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 从栈中移除指定的Activity
     */
    public void removeActivity(Activity activity) {
        if (null != activity) {
            // Stack.remove drops only the first equal occurrence.
            activityStack.remove(activity);
        }
    }

    /**
     * 根据类结束Activity
     *
     * @param cls Activity的类
     */
    public void finishActivityByClass(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                // Iteration runs from the oldest entry, so only the oldest instance of cls is
                // finished, and it stays on the stack until removeActivity is called.
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishCurrentActivity() {
        finishActivity(activityStack.lastElement());
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // The isFinishing check skips activities that are already closing, so finish() is not
        // called on them twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    // 获取指定的Activity
    public Activity getActivityByClass(Class<?> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // The size is read once before the loop, and finishActivity does not change the stack
        // itself.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                finishActivity(activityStack.get(i));
            }
        }
        // Clearing after the loop drops the references to the finished activities.
        activityStack.clear();
    }

    public boolean hasActivities() {
        // False both before the first push and after the stack has been emptied.
        return activityStack != null && !activityStack.isEmpty();
    }

    public boolean hasFragments() {
        return fragmentStack != null && !fragmentStack.isEmpty();
    }

    /**
     * 获取栈中最后一个Fragment
     */
    public Fragment currentFragment() {

        return null != fragmentStack ? fragmentStack.lastElement() : null;
    }

    /**
     * 添加一个Fragment到栈
     */
    public void pushFragment(Fragment fragment) {
        if (null == fragmentStack) {
            fragmentStack = new Stack<>();
        }
        fragmentStack.add(fragment);
    }

    /**
     * 从栈中移除一个Fragment
     */
    public void removeFragment(Fragment fragment) {
        if (null != fragment) {
            fragmentStack.remove(fragment);
        }
    }

    /**
     * 安全的结束所有Activity
     */
    public void finishAllActivitiesSafely() {
        try {
            finishAllActivities();
        } catch (Exception e) {
            // The stack is cleared even when finishing fails, so no finished entries remain. It is
            // still null when nothing was pushed.
            if (null != activityStack) {
                activityStack.clear();
            }
            e.printStackTrace();
        }
    }
}
