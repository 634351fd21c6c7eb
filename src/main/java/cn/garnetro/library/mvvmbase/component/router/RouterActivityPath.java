/*
 * Central table of ARouter destination strings for activities. Each nested class holds one group
 * and builds every public path from a group prefix; callers such as RouterManager.buildPath pass
 * these strings to ARouter, which looks them up among routes registered with @Route. Because
 * concatenations of constants are themselves compile-time constants, the fields can be used inside
 * annotation values. Paths are matched as exact, case-sensitive strings, so two fields with equal
 * text would name the same route.
 */
package cn.garnetro.library.mvvmbase.component.router;

/**
 * <pre>
 *     desc  :利用arouter  对各个activity的跳转进行统一管理
 *     注意,以下的字符串不能重复
 * </pre>
 */
public class RouterActivityPath {
    /**
     * Plain int markers kept beside the paths; no path in this file is built from them.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /*
    base模块
     */
    public static class Main {
        /**
         * ARouter takes the first path segment as the route group by default, so every path below
         * lands in group main; the prefix stays private so only full paths are exposed.
         */
        private static final String basePath = "/main";
        //主界面
        public static final String mainPath = basePath + "/Main";
        //容器界面
        public static final String containerPath = basePath + "/container";
        // 用户建议
        public static final String userSuggestPath = basePath + "/user_suggest";
    }

    /*
    web模块
     */
    public static class Web {
        /**
         * Unlike the other groups, the prefix is public; it holds only the group segment, while
         * webviewPath gives the full two-level path /web/webview.
         */
        public static final String webPath = "/web";
        // webview界面
        public static final String webviewPath = webPath + "/webview";
    }


    /**
     * Its only path is /guide/pager_guide, separate from Target.guidePath, which is /target/guide.
     */
    public static class Guide {
        private static final String basePath = "/guide";
        //引导界面
        public static final String pagerGuidePath = basePath + "/pager_guide";
    }

    /**
     * These paths differ only in the last segment, for example /login/PagerLogin against
     * /login/PagerYzmLogin; RouterManager.navigateToLoginWithPhone targets pagerLoginPath.
     */
    public static class Login {
        private static final String basePath = "/login";
        //登录的界面
        public static final String pagerLoginPath = basePath + "/PagerLogin";
        //通过验证码登录的界面
        public static final String pagerYzmLoginPath = basePath + "/PagerYzmLogin";
        //登录--注册 补充信息 界面
        public static final String pagerLoginSupplementPath = basePath + "/PagerLoginSupplement";
    }

    public static class Express {
        private static final String basePath = "/express";
        //输入查询页面
        public static final String pagerQueryPath = basePath + "/PagerQuery";
        //选择快递公司
        public static final String pagerCompanyPath = basePath + "/PagerCompany";
        //查询结果
        public static final String pagerResultPath = basePath + "/PagerResult";
    }

    public static class Notify {
        private static final String basePath = "/notify";
        //通知页面
        public static final String pagerNotifyPath = basePath + "/PagerNotify";
        //通知列表页面
        public static final String pagerNotifyListPath = basePath + "/PagerNotifyList";
    }


    //证件照片活动
    public static class IdPhoto {
        /**
         * The prefix here is /idphoto while the fragment table uses /idphotof, so this feature's
         * activity and fragment routes stay in separate groups.
         */
        private static final String basePath = "/idphoto";
        //证件照首页
        public static final String pagerIdphotoMainPath = basePath + "/PagerIdphotoMain";
        //拍摄照片
        public static final String pagerIdphotoTakePhotoPath = basePath + "/PagerIdphotoTakePhoto";
        //查看尺寸
        public static final String pagerIdphotoMoreSizePath = basePath + "/PagerIdphotoMoreSize";
        //搜索尺寸
        public static final String pagerIdphotoSearchSizePath = basePath + "/PagerIdphotoSearchSize";
        //水印照片
        public static final String pagerIdphotoWaterPhotoPath = basePath + "/PagerIdphotoWaterPhoto";
        //拍照说明
        public static final String pagerIdphotoTakePhotoIntroducePath = basePath + "/PagerIdphotoTakePhotoIntroduce";
        //订单支付界面
        public static final String pagerIdphotoPayOrderPath = basePath + "/PagerIdphotoPayOrder";
        //订单详情界面
        public static final String pagerIdphotoOrderDetailPath = basePath + "/PagerIdphotoOrderDetail";
        //个人信息详情界面
        public static final String pagerUserDetailPath = basePath + "/PagerUserDetail";
        //联系客服界面
        public static final String pagerLianxikefuPath = basePath + "/PagerLianxikefu";

        //隐私协议界面
        public static final String privatePolicyPath = basePath + "/PrivatePolicy";

    }

    /**
     * mainPath here resolves to /target/main and differs from Main.mainPath, /main/Main, in group
     * as well as case, so field names can repeat across nested classes without clashing.
     */
    public static class Target {
        private static final String basePath = "/target";
        //主界面
        public static final String mainPath = basePath + "/main";
        //guide
        public static final String guidePath = basePath + "/guide";
        // setting
        public static final String setPath = basePath + "/set";

        //创建目标--分类
        public static final String pagerClassifyPath = basePath + "/PagerClassify";
        //创建目标首页界面
        public static final String pagerCreateTargetPath = basePath + "/PagerCreateTarget";
        //创建目标--添加情况
        public static final String pagerAddSituationPath = basePath + "/PagerAddSituation";
        //目标详情
        public static final String targetDetailPath = basePath + "/TargetDetail";
        //心境列表
        public static final String moodListPath = basePath + "/MoodList";
        //查看心情
        public static final String moodDetailPath = basePath + "/MoodDetail";
        // 选择定位
        public static final String selectLocationPath = basePath + "/SelectLocation";
        // 查看素材
        public static final String showMaterialPath = basePath + "/ShowMaterial";
    }

    /**
     * The group prefix is /rec, so mainPath becomes /rec/Main; the fragment side uses /recf.
     */
    public static class Recognize {
        private static final String basePath = "/rec";

        //识别主界面
        public static final String mainPath = basePath + "/Main";

        //识别界面
        public static final String recUiPath = basePath + "/Rec_ui";

        //识别信息详情
        public static final String recInfoDetailPath = basePath + "/Rec_info_detail";

        //我收藏的界面
        public static final String userCollectPath = basePath + "/UserCollect";

        //百科
        public static final String pagerBaikePath = basePath + "/PagerBaike";
    }

    /**
     * Each field appends a capitalized page segment; editVoicePath, for example, resolves to
     * /recordtools/EditVoice.
     */
    public static class Recordtools {
        private static final String basePath = "/recordtools";

        //编辑语音
        public static final String editVoicePath = basePath + "/EditVoice";

        //搜索语音
        public static final String searchVoicePath = basePath + "/SearchVoice";

        //录音首页
        public static final String recordHomePath = basePath + "/RecordHome";

        //访谈录制
        public static final String interviewRecordingPath = basePath + "/InterviewRecording";

        //编年史编写
        public static final String chronicleWritingPath = basePath + "/ChronicleWriting";

        //语音详情
        public static final String voiceDetailPath = basePath + "/VoiceDetail";
    }
}
