/*
 * Companion table of ARouter paths for fragments, grouped in nested classes like the activity
 * table; RouterManager.navigateToFragment builds a route from one of these strings and casts the
 * result to a support Fragment.
 */
package cn.garnetro.library.mvvmbase.component.router;

/**
 * <pre>
 *     @desc   :  利用arouter  对各个 fragment的跳转进行统一管理 注意以下`路径`不重复
 * </pre>
 */
public class RouterFragmentPath {
    /**
     * Fragment prefixes add an f to the activity ones, /mainf against /main, keeping fragment
     * routes in their own ARouter group; homePath, for example, resolves to /mainf/Home.
     */
    public static class Main {
        // 主模块
        private static final String basePath = "/mainf";
        // 主页
        public static final String homePath = basePath + "/Home";
        // 我的
        public static final String minePath = basePath + "/Mine";
        // 课程
        public static final String coursePath = basePath + "/Course";
        // 发现
        public static final String discoverPath = basePath + "/Discover";
        //服务
        public static final String servicePath = basePath + "/Service";
        //音乐
        public static final String xmMusicPath = basePath + "/Xm_music";


        // 发现标签fragment
        public static final String discoverNewPath = basePath + "/discover_new";
        // 发现子标签fragment
        public static final String discoverNewItemPath = basePath + "/discover_new_item";
        //生活
        public static final String lifePath = basePath + "/life";
        //工作
        public static final String workPath = basePath + "/work";
        //汽车
        public static final String carPath = basePath + "/car";
        //财富
        public static final String financePath = basePath + "/finance";
    }

    /**
     * Segments here are lower-case, /idphotof/home and /idphotof/mine, while the activity IdPhoto
     * group uses capitalized Pager names.
     */
    public static class IdPhoto {
        //根路径--证件照
        private static final String basePath = "/idphotof";

        // 首页
        public static final String homePath = basePath + "/home";

        // 我的
        public static final String minePath = basePath + "/mine";
    }

    public static class Target {
        //根路径
        private static final String basePath = "/targetf";

        //目标任务
        public static final String pagerTargetTaskPath = basePath + "/PagerTargetTask";

        //打卡
        public static final String pagerPunchClockPath = basePath + "/PagerPunchClock";
    }


    /**
     * Spelled Recgnize, unlike the activity table's Recognize, so callers must use this exact
     * class name; its only path is /recf/PagerHome.
     */
    public static class Recgnize {
        //根路径--识别
        private static final String basePath = "/recf";

        // 首页
        public static final String pagerHomePath = basePath + "/PagerHome";
    }
}
