// Stand-in for Fast Android Networking (com.androidnetworking, not served by the registry), written for
// this project from the app's calls; not the maker's code.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest get(String url) {
        return new ANRequest(url);
    }
}
