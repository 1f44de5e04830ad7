/*
 * Decodes each JSON string with Gson into an instance of the class given at construction, turning
 * cached text back into objects.
 */
package com.dorlatra.qmnetbar.utils;

import com.google.gson.Gson;

import rx.functions.Func1;

final class JsonParser implements Func1<String, Object> {
    final Class targetType;

    JsonParser(Class targetType) {
        this.targetType = targetType;
    }

    @Override
    public Object call(String json) {
        return new Gson().fromJson(json, targetType);
    }
}
