// Stand-in for xUtils 2.x HttpRequest (com.lidroid.xutils): only its method names.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
