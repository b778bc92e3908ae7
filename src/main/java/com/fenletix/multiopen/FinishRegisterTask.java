/*
 * Registration finishes exactly like login, so every argument goes straight to FinishLoginTask and
 * nothing is overridden.
 */
package com.fenletix.multiopen;

//注册成功：与登录成功相同
class FinishRegisterTask extends FinishLoginTask {
    FinishRegisterTask(LoginActivity activity, String tel, String password, String verifycode, String codeid,
                       String seckey, String clientid, String fr, String url) {
        super(activity, tel, password, verifycode, codeid, seckey, clientid, fr, url);
    }
}
