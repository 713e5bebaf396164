// Stand-in for Fast Android Networking (com.androidnetworking, not served by the registry), written for
// this project from the app's calls; not the maker's code.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
