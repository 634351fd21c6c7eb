// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.listener): told the result of init().
package com.chuanglan.shanyan_sdk.listener;

public interface ShanyanInitListener {

    void getInitStatus(int code, String result);
}
