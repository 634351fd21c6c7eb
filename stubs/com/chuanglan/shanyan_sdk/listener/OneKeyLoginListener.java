// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.listener): told the result of LoginStart().
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

    /** Code 1000 with the token JSON on success; any other code is a failure. */
    void getPhoneCode(int code, String result);
}
