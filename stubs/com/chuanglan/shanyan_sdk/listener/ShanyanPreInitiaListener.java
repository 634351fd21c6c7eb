// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.listener): told the result of PreInitiaStart().
package com.chuanglan.shanyan_sdk.listener;

public interface ShanyanPreInitiaListener {

    void getPreInitiaStatus(int code, String result);
}
