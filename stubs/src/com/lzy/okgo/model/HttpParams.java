// Stand-in for OkGo's HttpParams (not served by any registry): only the members this app calls.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Text parameters keep one value per key, while files put under the same key pile up in order.
 */
public class HttpParams {

    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private final Map<String, List<File>> fileParams = new LinkedHashMap<String, List<File>>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public void put(String key, File file) {
        List<File> files = fileParams.get(key);
        if (files == null) {
            files = new ArrayList<File>();
            fileParams.put(key, files);
        }
        files.add(file);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, List<File>> getFileParams() {
        return fileParams;
    }
}
