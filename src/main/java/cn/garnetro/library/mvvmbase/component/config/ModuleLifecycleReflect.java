package cn.garnetro.library.mvvmbase.component.config;

/**
 * <pre>
 *     @desc   : module生命周期反射调用工具类
 * </pre>
 */
public class ModuleLifecycleReflect {

    // base 默认module
    private static final String baseModuleInitClassName = "cn.garnetro.library.mvvmbase.component.base.BaseModuleInit";
    // 用户登录 module
    private static final String userLoginModuleInitClassName = "cn.garnetro.login.UserLoginModuleInit";

    // 第三方jar包管理
    private static final String thirdLibModuleInitClassName = "cn.garnetro.thirdlib.ThirdLibModuleInit";


    // 需要反射调用的模块
    public static String[] moduleInitClassNames = {baseModuleInitClassName, userLoginModuleInitClassName, thirdLibModuleInitClassName};
}
