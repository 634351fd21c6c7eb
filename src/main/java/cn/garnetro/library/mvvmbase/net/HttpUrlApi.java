/*
 * Holds the app's endpoint and page addresses as public static final strings, grouped by host;
 * most tool pages are formed by appending a relative path and query to TOOL_BASE_URL. Each value
 * is a compile-time constant, which Java copies into the classes that read it, so editing one
 * means recompiling those callers.
 */
package cn.garnetro.library.mvvmbase.net;

public class HttpUrlApi {
    public static final String BASE_URL = "https://app-api.example/";
    /**
     * 工具
     */
    public static final String TOOL_BASE_URL = "https://tools-server.example/";
    public static final String PAY_BASE_URL = "https://checkout.example/";
    public static final String ID_PHOTO_API_URL = "https://apicall.id-photo-verify.com/api/";
    /**
     * This repeats the ID_PHOTO_API_URL prefix as a literal instead of concatenating it, so
     * changing that host does not change this one.
     */
    public static final String ID_PHOTO_WATERMARK_URL = "https://apicall.id-photo-verify.com/api/take_pic_wm/";
    public static final String IMAGE_BASE_URL = "https://static-images.example/";
    public static final String BOOKKEEPING_PAGE_URL = "http://landing.example/idphoto/bookkeeping.html";
    public static final String CREDIT_CARD_ACTIVATION_URL = TOOL_BASE_URL + "xyk/xyklist.aspx?chaxuntype=kajihuo";
    public static final String CREDIT_CARD_PROGRESS_URL = TOOL_BASE_URL + "xyk/xyklist.aspx?chaxuntype=kajindu";
    public static final String PAYBACK_REMINDER_URL = TOOL_BASE_URL + "Reminder_PayBack/ReminderList?&apptype=android";
    /**
     * These URLs already carry a query, so any further parameter must be joined with & rather than
     * ?.
     */
    public static final String ANNUAL_INSPECTION_URL = TOOL_BASE_URL + "Html/NianJian/NianJian.html?1=1";
    public static final String CAR_INSURANCE_TOOL_URL = TOOL_BASE_URL + "Reminder_CheXian/CheXianTool?1=1&apptype=android";
    public static final String CAR_DAMAGE_URL = TOOL_BASE_URL + "Html/CheSun/index.html?1=1";
    public static final String CAR_INSURANCE_PRO_URL = TOOL_BASE_URL + "chexianpro.html?1=1";
    public static final String LOAN_REMINDER_URL = TOOL_BASE_URL + "Reminder_jiekuan/jiekuan?1=1&apptype=android";
    //车贷
    public static final String CAR_LOAN_CALCULATOR_URL = TOOL_BASE_URL + "jisuanqi/chedai.htm?";
    //房贷
    public static final String MORTGAGE_CALCULATOR_URL = TOOL_BASE_URL + "jisuanqi/fangdai.htm?";
    public static final String PERPETUAL_CALENDAR_URL = TOOL_BASE_URL + "Html/wannianli/wnl_index.html?comfrom=android&wnl_xingzuo=1";
    public static final String BAIDU_TRANSLATE_URL = "https://fanyi.baidu.com/";
    public static final String DAILY_ACCOUNT_URL = TOOL_BASE_URL + "DailyAccount/DailyAccount?apptype=android";
    public static final String LIFE_CARD_URL = TOOL_BASE_URL + "Html/Shenghuoka/life-card-management.html?comeform=android";
    public static final String RQWL_URL = TOOL_BASE_URL + "RQWL/RQWL?apptype=android";
    public static final String TRAFFIC_FINE_PAYMENT_NOTICE_URL = TOOL_BASE_URL + "Html/WeiZhangDaiJiao/WZDJ_jiaofeixuzhi.html";
    public static final String TRAFFIC_FINE_SERVICE_AGREEMENT_URL = TOOL_BASE_URL + "Html/WeiZhangDaiJiao/WZDJ_fuwuxieyi.html";
    public static final String TRAFFIC_VIOLATION_QA_URL = TOOL_BASE_URL + "carwzQAQ.aspx?classId=675";
    public static final String SAFE_PERIOD_URL = TOOL_BASE_URL + "Html/AnQuanQi/index.html";
    public static final String PRIVILEGES_URL = TOOL_BASE_URL + "Html/ledger/privileges.html";
    /**
     * The URL ends with an empty code parameter, so the value is appended directly; for example,
     * adding AB12 gives ...fx.aspx?code=AB12.
     */
    public static final String SHARE_CODE_URL = "https://mobile.example/fx.aspx?code=";
}
