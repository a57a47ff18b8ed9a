package com.drarotix.caseapplication.net;

import com.drarotix.caseapplication.utils.Constants;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session token (SP TOKEN) as the "token" header and keeps the token that a response
 * returns in its "token" header.
 */
public class HttpInterceptor implements Interceptor {

    private static final String HEADER_TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SPUtils.getInstance().getString(Constants.TOKEN);
        if (!StringUtils.isEmpty(token)) {
            request = request.newBuilder().header(HEADER_TOKEN, token).build();
        }
        Response response = chain.proceed(request);
        String newToken = response.header(HEADER_TOKEN);
        if (!StringUtils.isEmpty(newToken)) {
            SPUtils.getInstance().put(Constants.TOKEN, newToken);
        }
        return response;
    }
}
