/*
 * Rebuilds OkGo's common headers from the current user, so it must be called again whenever the
 * user logs in or out.
 */
package com.ixrivel.app.util;

import com.common.lib.util.text.StringUtils;
import com.ixrivel.app.entity.User;
import com.ixrivel.app.publics.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

/**
 * The headers that tell the server who asks, sent with every request.
 */
public class RequestHeaders {

    /**
     * Clears the common headers and, while a user is logged in, puts "uid" and "token".
     */
    public static void refresh() {
        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        // Clearing first means a logged-out user sends no stale uid or token.
        headers.clear();
        User user = MyApplication.getInstance().getCurrentUser();
        if (user != null && !StringUtils.isEmpty(user.getToken())) {
            headers.put("uid", String.valueOf(user.getId()));
            headers.put("token", user.getToken());
        }
    }
}
