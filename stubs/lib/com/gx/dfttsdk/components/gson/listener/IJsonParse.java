package com.gx.dfttsdk.components.gson.listener;

import java.lang.reflect.Type;

/** Stand-in for the DFTT news SDK: the JSON parser the host app registers. */
public interface IJsonParse {
    <T> T fromJson(String json, Class<T> cls);

    <T> T fromJson(String json, Type type);

    String toJson(Object obj);
}
