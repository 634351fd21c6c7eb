/*
 * Plain holder for the login answer: eight string fields with getters only and no setters or
 * constructor arguments, so the fields are set only from parsed JSON.
 */
package cn.garnetro.userinfo.pojo;

/**
 * Answers of the login calls; the decrypted JSON is a LoginBean.
 */
public class UserLoginEntity {

    public static class LoginBean {
        /**
         * result and msg describe the answer itself and are not among the values saveLoginInfo
         * stores.
         */
        private String result;
        private String msg;
        private String token;
        private String userid;
        private String phone;
        private String nickname;
        private String account;
        /**
         * Stored under the avatar_url key by saveLoginInfo.
         */
        private String headimgurl;

        public String getResult() {
            return result;
        }

        public String getMsg() {
            return msg;
        }

        public String getToken() {
            return token;
        }

        public String getUserid() {
            return userid;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAccount() {
            return account;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
