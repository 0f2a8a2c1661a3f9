/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): a GET request. The text params go into the query string
 * of the url; file params cannot be sent this way and make the request fail through onError.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(StringCallback callback) {
        if (!fileParams.isEmpty()) throw new IllegalStateException("a GET request cannot carry file params");
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
            for (String value : e.getValue()) urlBuilder.addQueryParameter(e.getKey(), value);
        }
        return requestBuilder().url(urlBuilder.build()).get().build();
    }
}
